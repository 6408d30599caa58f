/*
 * Takes a top-up amount in yuan, confirms it, and then starts a WeChat app payment. A click checks
 * that the field is not empty, parses the amount and shows a dialog with the deposit balance
 * before and after. On confirm, submit sends the amount in fen with the user's gid. A successful
 * reply supplies a token_id, which is handed to PayPlugin. Failed or unsuccessful replies are
 * dropped without any message.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.PayRes;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.TextUtils;
import com.caltavio.steward.utils.ViewUtils;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 微信支付页面
 */
@ContentViewId(R.layout.activity_wx_pay)
public class WxPayActivity extends BaseActivity {

    @Bind(R.id.btn_ok)
    Button mBtnSubmit;
    @Bind(R.id.et_amount)
    EditText mEditPayNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(int savedInstanceState) {
        super.initView(savedInstanceState);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty shows its own error, so an empty field simply stops here.
                if(!isEmpty()){
                    double amount;
                    // Text that is not a number, such as "1..2", gets the same error and ends the
                    // click.
                    try {
                        amount = Double.parseDouble(mEditPayNum.getText().toString());
                    } catch (NumberFormatException e) {
                        ViewUtils.setError(mEditPayNum, "请输入充值金额");
                        return;
                    }
                    Store store = Store.getCurrentStore();
                    String amountText = "【" + amount + "元】到【" + store.getName() + "】\n\n";
                    // The balance is kept in fen, so the typed yuan amount is converted to fen,
                    // added, and the sum converted back for display.
                    double newBalance = store.getDeposit_account_balance() + MathUtils.dollar2penny(amount);
                    newBalance = MathUtils.penny2dollar(newBalance);

                    String balanceText = "【" + MathUtils.penny2dollar(store.getDeposit_account_balance())
                            + "元】——>【" + newBalance + "元】";

                    // Only "确定" goes on to submit; "等等" just closes the dialog.
                    DialogUtils.showNormal(getActivity(), "确认信息", "您将充值\n" + amountText + "余额将\n" + balanceText, "确定", "等等"
                            , new DialogUtils.DialogListener() {
                                @Override
                                public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    submit();
                                }

                                @Override
                                public void onClickCancel(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                }
            }
        });
    }

    private void submit() {
        // The field is parsed again, so the amount sent is whatever the field holds when the user
        // confirms.
        int totalFee = MathUtils.dollar2penny(Double.parseDouble(mEditPayNum.getText().toString()));
        // The request carries the typed amount in fen and the current user's gid.
        Call<BaseResult<PayRes>> call = ApiClient.getApi().pay(totalFee, UserAuth.getCurrentUserAuth().getGid());
        call.enqueue(new retrofit2.Callback<BaseResult<PayRes>>() {
            @Override
            public void onResponse(Call<BaseResult<PayRes>> call, Response<BaseResult<PayRes>> response) {
                // The payment starts only for a non-null body whose result string is "true"; other
                // replies and onFailure do nothing.
                if(response.body() != null && response.body().getResult().equals("true")){
                    PayRes res = response.body().getBody();
                    RequestMsg msg = new RequestMsg();
                    msg.setTokenId(res.getToken_id());
                    // The server's token_id and the WeChat app trade type are all that PayPlugin
                    // receives apart from the app id.
                    msg.setTradeType(MainApplication.WX_APP_TYPE);
                    msg.setAppId("YOUR_WX_APP_ID");
                    PayPlugin.unifiedAppPay(getActivity(),msg);
                }

            }

            @Override
            public void onFailure(Call<BaseResult<PayRes>> call, Throwable t) {

            }
        });
    }

    /**
     * Returns true for an empty field and marks that field with an error as a side effect.
     */
    private boolean isEmpty() {
        boolean empty = false;

        if (TextUtils.isEmpty(mEditPayNum)) {
            ViewUtils.setError(mEditPayNum, "请输入充值金额");
            empty = true;
        }

        return empty;

    }
}
