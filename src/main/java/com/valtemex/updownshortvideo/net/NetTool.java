/*
 * Builds the app's single Retrofit client on first use and hands out the same Api afterwards.
 * getApi is synchronized, so two threads cannot each build one.
 */
package com.valtemex.updownshortvideo.net;

import com.valtemex.updownshortvideo.MyApp;
import com.valtemex.updownshortvideo.utils.DeviceIdUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetTool {
    /** Java system property that holds the server's base address (ending in "/"). */
    public static final String BASE_URL_PROPERTY = "com.valtemex.updownshortvideo.api";

    private static Api api;

    public static synchronized Api getApi() {
        // The base address is read only at this first build, so setting the property later does
        // not change the client. It falls back to a local address when unset. The interceptor
        // works out the device id again for each request, so MyApp's instance must be set before
        // the first call.
        if (api == null) {
            // The server keys the caller's account by the device id sent with every request.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("deviceid", DeviceIdUtil.getDeviceId(MyApp.getInstance()))
                            .build()))
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
