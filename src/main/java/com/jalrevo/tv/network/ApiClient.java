/*
 * Builds one Retrofit ApiService over OkHttp with a signing interceptor, full-body logging, Gson
 * parsing and RxJava2 call adapters, and hands it out through static accessors. getInstance
 * creates the client lazily, while init always replaces it, so an ApiService obtained before init
 * keeps using the old base URL.
 */
package com.jalrevo.tv.network;

import com.jalrevo.tv.utils.SharedPreferencesUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 唯一的 Retrofit 客户端。服务器地址取自本地设置(NetworkConfig.BASE_URL_KEY)，
 * 修改后在下一次 init() 时生效。
 */
public class ApiClient {

    /**
     * Accessed through the synchronized init and getInstance, which share the class lock.
     */
    private static ApiClient instance;
    private final ApiService apiService;

    private ApiClient(String baseUrl) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new LogInterceptorLogger());
        // BODY logs headers and full request and response bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Interceptors run in the order they are added, so the logger sees the request after
        // SignInterceptor has handled it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .addInterceptor(loggingInterceptor)
                .build();
        // Retrofit rejects a base URL whose path does not end in "/". SetUrlDialog adds that slash
        // to the values it saves.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    //按当前的服务器地址设置重新创建客户端
    public static synchronized ApiClient init() {
        String baseUrl = (String) SharedPreferencesUtils.get(NetworkConfig.BASE_URL_KEY, NetworkConfig.DEFAULT_BASE_URL);
        instance = new ApiClient(baseUrl);
        return instance;
    }

    //当前客户端，还没有时创建
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    public ApiService service() {
        return apiService;
    }

    /**
     * getClient, getApi and getApiService are the same shortcut for getInstance().service().
     */
    public static ApiService getClient() {
        return getInstance().service();
    }

    public static ApiService getApi() {
        return getInstance().service();
    }

    public static ApiService getApiService() {
        return getInstance().service();
    }
}
