/*
 * Same lazy, synchronized singleton as RetrofitFactory but built without the token interceptor, so
 * its requests carry no token header unless a service method declares one; it uses the same
 * RetrofitService interface and reads BaseUrl once, on the first getInstence call.
 */
package com.evnezo.hookup.bdsm.retrifit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory1 {

    private static RetrofitFactory1 instance;

    private RetrofitService service;

    private RetrofitFactory1() {
        service = new Retrofit.Builder()
                .baseUrl(HttpUtils1.BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public static synchronized RetrofitFactory1 getInstence() {
        if (instance == null) {
            instance = new RetrofitFactory1();
        }
        return instance;
    }

    public RetrofitService API() {
        return service;
    }
}
