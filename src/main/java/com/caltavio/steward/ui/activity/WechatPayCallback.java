/*
 * Handles the server's reply to a payment request. When the body's result equals the string
 * "true", it builds a RequestMsg from the returned token id and the WeChat app trade type. It then
 * hands that message to PayPlugin.unifiedAppPay on the activity's screen. Any other body, and any
 * network failure, produce no action.
 */
package com.caltavio.steward.ui.activity;

import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.model.PayRes;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WechatPayCallback implements Callback<BaseResult<PayRes>> {
    final LimitDepositActivity activity;

    WechatPayCallback(LimitDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseResult<PayRes>> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<BaseResult<PayRes>> call, Response<BaseResult<PayRes>> response) {
        if (response.body() != null && response.body().getResult().equals("true")) {
            PayRes res = response.body().getBody();
            RequestMsg msg = new RequestMsg();
            msg.setTokenId(res.getToken_id());
            msg.setTradeType(MainApplication.WX_APP_TYPE);
            msg.setAppId("YOUR_WECHAT_APP_ID");
            PayPlugin.unifiedAppPay(activity.getActivity(), msg);
        }
    }
}
