/*
 * Downloads the payment methods and replaces the local Payment table with them; server refusals,
 * HTTP errors and network failures are shown as toasts, and nothing is returned to the caller.
 */
package com.caltavio.steward.logic;

import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.table.Payment;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付业务逻辑类
 */
public class PaymentLogic {

    /**
     * 获取支付方式列表
     */
    public static void getPayment() {
        Call<BaseResult<List<Payment>>> call = ApiClient.getApi().getPayment();
        call.enqueue(new ApiCallback<BaseResult<List<Payment>>>(call.getClass()) {
            @Override
            public void success(Call<BaseResult<List<Payment>>> call, Response<BaseResult<List<Payment>>> response, BaseResult<List<Payment>> result) {
                if (result.isSuccess()) {
                    // The table is emptied before the bulk save, so only the methods in this reply
                    // remain afterwards.
                    DatabaseUtils.clearTable(Payment.class);
                    DatabaseUtils.bulkSave(Payment.class, result.getBody());
                } else {
                    SuperToastUtils.showError(result.getMsg());
                }
            }

            @Override
            public void error(Call<BaseResult<List<Payment>>> call, Response<BaseResult<List<Payment>>> response) {
                // Non-success HTTP replies show their status code.
                SuperToastUtils.showError("错误码：" + response.code());
            }

            @Override
            public void failure(Call<BaseResult<List<Payment>>> call, Throwable t) {
                // Network failures show the throwable's message.
                SuperToastUtils.showFailure(t.getMessage());
            }
        });
    }


}
