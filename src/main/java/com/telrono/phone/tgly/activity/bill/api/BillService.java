/*
 * Retrofit GET to getAppUserScoreList that returns one page of a user's score ledger, chosen by
 * uid and page p, as a BillBean Observable.
 */
package com.telrono.phone.tgly.activity.bill.api;

import com.telrono.phone.tgly.activity.bill.bean.BillBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface BillService {
    @GET("getAppUserScoreList")
    Observable<BillBean> getBillHttp(@Query("uid") int uid,
                                              @Query("p") int page);
}
