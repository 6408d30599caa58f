/*
 * Adds the stored token as the Authorization header, plus a platform header carrying the app
 * version, to every outgoing request when a token exists; otherwise the request passes through
 * unchanged. If the first attempt throws, it sends the request once more, adding Connection: close
 * on API levels above 13 so the retry does not reuse a connection.
 */
package com.caltavio.steward.api;

import android.os.Build;
import android.text.TextUtils;

import com.caltavio.steward.ui.activity.MainActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor进行拦截策略
 */
public class ApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response;
        try {
            // The token is read fresh at each use, so a token set or cleared between the first
            // attempt and the retry takes effect on the retry.
            if (!TextUtils.isEmpty(ApiClient.getToken())) {//有token时带上Authorization
                Request authorised = originalRequest.newBuilder()
                        .header("Authorization", ApiClient.getToken())
                        .header("platform","Android-"+ MainActivity.versionName)
                        .build();
                response = chain.proceed(authorised);
            } else {
                response = chain.proceed(originalRequest);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (!TextUtils.isEmpty(ApiClient.getToken())) {
                //请求失败后重试，SDK_INT > 13时不复用连接
                if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                    Request authorised = originalRequest.newBuilder()
                            .header("Authorization", ApiClient.getToken())
                            .header("Connection", "close")
                            .header("platform","Android-"+ MainActivity.versionName)
                            .build();
                    response = chain.proceed(authorised);
                } else {
                    Request authorised = originalRequest.newBuilder()
                            .header("Authorization", ApiClient.getToken())
                            .header("platform","Android-"+ MainActivity.versionName)
                            .build();
                    response = chain.proceed(authorised);
                }
            } else {
                response = chain.proceed(originalRequest);
            }
        }
        return response;
    }
}
