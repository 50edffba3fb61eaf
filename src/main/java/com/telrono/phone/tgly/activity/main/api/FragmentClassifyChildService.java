package com.telrono.phone.tgly.activity.main.api;

import com.telrono.phone.tgly.activity.main.bean.ClassifyChildBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit service for one category page. cid, uid and p go out as query parameters.
 */
public interface FragmentClassifyChildService {
    /**
     * 获取子类页面数据
     * @param cId 要获取分类的ID
     * @param uid 用户ID
     * @param page 页码
     */
    @GET("getAppModuleData")
    Observable<ClassifyChildBean> getClassifyChildHttp(@Query("cid") int cId, @Query("uid")int uid, @Query("p") int page);

}
