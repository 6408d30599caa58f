/*
 * Splits a Retrofit callback into three outcomes for subclasses: success, error and failure.
 */
package com.caltavio.steward.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * api回调：2xx 且有内容 → success；其它 HTTP 结果 → error；网络、解析错误或取消 → failure。
 */
public abstract class ApiCallback<T> implements Callback<T> {

    /**
     * 发起请求的类
     */
    private Class clz;

    public ApiCallback(Class clz) {
        this.clz = clz;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful means a status from 200 to 299; a 2xx reply with no body, such as 204, goes
        // to error along with 4xx and 5xx replies.
        if (response.isSuccessful() && response.body() != null) {
            success(call, response, response.body());
        } else {
            error(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure(call, t);
    }

    public abstract void success(Call<T> call, Response<T> response, T result);

    public abstract void error(Call<T> call, Response<T> response);

    public abstract void failure(Call<T> call, Throwable t);
}
