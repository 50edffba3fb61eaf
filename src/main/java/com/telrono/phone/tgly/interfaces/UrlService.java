package com.telrono.phone.tgly.interfaces;

import com.telrono.phone.tgly.activity.main.bean.FragmentRecommendBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface UrlService {
    /**
     * The recommend feed: banner and one row per category.
     */
    @GET("getAppRecommend")
    Observable<FragmentRecommendBean> getFragmentRecommendHttp(@Query("type") int type);
}
