/*
 * Builds and caches one Retrofit instance that turns API interfaces such as DriverApi into
 * services returning RxJava observables. getInstance creates it lazily, createService asks it for
 * a service, and reset drops it so the next getInstance builds a new client.
 */
package com.dx.ybb_driver_android.http;

import com.dx.ybb_driver_android.api.ApiConfig;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private Retrofit retrofit;

    public static RetrofitClient instance;

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * Each timeout is 1000 seconds, and BASIC logging prints only request and response lines.
     * ApiConfig.driverBaseUrl is read here once, so a changed base URL takes effect only after
     * reset.
     */
    private RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .writeTimeout(1000, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();
        retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(ApiConfig.driverBaseUrl).client(client).build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public static void reset(){
        instance=null;
    }
}
