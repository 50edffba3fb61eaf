/*
 * Declares two Retrofit GET calls, each returning an RxJava Observable of its parsed bean:
 * getUserPlayHistory with query parameters uid and p for the page, and getVirMoney with uid alone.
 */
package com.telrono.phone.tgly.activity.main.api;

import com.telrono.phone.tgly.activity.main.bean.HistoryBean;
import com.telrono.phone.tgly.activity.score.bean.VirmBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface FragmentMyLoginHistoryService {
    /**
     * 历史记录
     * @param uid 要获取用户的id
     * @param p 页码
     */
    @GET("getUserPlayHistory")
    Observable<HistoryBean> getFragmentMyLoginHistoryHttp(@Query("uid") int uid,@Query("p") int p);

    /**
     * 获取虚拟币
     */
    @GET("getVirMoney")
    Observable<VirmBean> getVirm(@Query("uid") int uid);
}
