package com.evnezo.hookup.bdsm.retrifit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory2 {

    private static RetrofitFactory2 instance;

    private RetrofitService service;

    private RetrofitFactory2() {
        service = new Retrofit.Builder()
                .baseUrl(HttpUtils1.BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public static synchronized RetrofitFactory2 getInstence() {
        if (instance == null) {
            instance = new RetrofitFactory2();
        }
        return instance;
    }

    public RetrofitService API() {
        return service;
    }
}
