/*
 * Builds, once per process, the Retrofit service whose requests carry the user's token. An OkHttp
 * interceptor adds the token header to each outgoing request, Gson turns replies into beans, and
 * the RxJava 2 adapter lets service methods return observables. getInstance creates the factory on
 * its first call under the class lock, and API() hands out that same service afterwards.
 */
package com.evnezo.hookup.bdsm.retrifit;

import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    private static RetrofitFactory instance;

    private RetrofitService service;

    private RetrofitFactory() {
        // Requests without a token header get the stored one, so the server knows the user.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The token is read from SharedPreferencesUtil on every request, not once,
                        // so a token saved after login or cleared at logout counts from the next
                        // call; with nothing stored the header is an empty string, and a token
                        // header the service method set itself is kept.
                        if (request.header("token") == null) {
                            request = request.newBuilder()
                                    .header("token", (String) SharedPreferencesUtil.getData("token", ""))
                                    .build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // BaseUrl is read only here, so changing HttpUtils1.BaseUrl after the first getInstance
        // call does not reach this service.
        service = new Retrofit.Builder()
                .baseUrl(HttpUtils1.BaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public static synchronized RetrofitFactory getInstance() {
        if (instance == null) {
            instance = new RetrofitFactory();
        }
        return instance;
    }

    public RetrofitService API() {
        return service;
    }
}
