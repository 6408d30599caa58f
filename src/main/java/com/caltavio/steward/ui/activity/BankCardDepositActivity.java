/*
 * Records an offline bank-card deposit for the franchisee. initView binds the form fields,
 * initData fills the payment spinner from the locally stored Payment rows kept in paymentList, and
 * submit validates the input, converts the amount and sends the deposit request with the current
 * time in whole seconds and the current user's gid. On success the store is fetched again through
 * StoreLogic, and the screen closes once the dialog is dismissed.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.logic.StoreLogic;
import com.caltavio.steward.table.Payment;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 银行卡充值：登记线下转账的金额、支付方式、流水号和备注
 */
@ContentViewId(R.layout.activity_bank_card_deposit)
public class BankCardDepositActivity extends BaseActivity {
    private EditText etAmount;
    private Spinner spPayment;
    private EditText etPayNumber;
    private EditText etMemo;

    /**
     * Built in the same order as the spinner entries in initData, so a spinner position indexes
     * straight into this list to find the chosen payment's gid.
     */
    private List<Payment> paymentList;

    @Override
    protected void initView(int contentViewId) {
        setTitle("银行卡充值");
        etAmount = (EditText) findViewById(R.id.et_amount);
        spPayment = (Spinner) findViewById(R.id.sp_payment);
        etPayNumber = (EditText) findViewById(R.id.et_pay_number);
        etMemo = (EditText) findViewById(R.id.et_memo);
    }

    @Override
    protected void initData() {
        paymentList = DatabaseUtils.findListAll(Payment.class);
        List<String> names = new ArrayList<>();
        for (Payment payment : paymentList) {
            names.add(payment.getName());
        }
        spPayment.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    @Override
    protected void addViewListener() {
        findViewById(R.id.btn_submit).setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Only the amount and the transaction number are required; an empty memo is sent as an
        // empty string.
        if (TextUtils.isEmpty(etAmount)) {
            SuperToastUtils.showError("请输入充值金额");
            return;
        }
        if (TextUtils.isEmpty(etPayNumber)) {
            SuperToastUtils.showError("请输入交易流水号");
            return;
        }
        // The typed amount is parsed as a double and passed through MathUtils.dollar2penny, and
        // the resulting int is what the request sends as amount.
        int amount = MathUtils.dollar2penny(Double.parseDouble(etAmount.getText().toString()));
        // The selected spinner position is used directly as the paymentList index, relying on the
        // matching order set up in initData.
        String paymentGid = paymentList.get(spPayment.getSelectedItemPosition()).getGid();
        // 接口返回原始 BaseResult，用原始类型 Call 交给 ApiDialogCallback
        Call call = ApiClient.getApi().depositFranchiseeLimit(System.currentTimeMillis() / 1000, amount,
                paymentGid, etPayNumber.getText().toString(), UserAuth.getCurrentUserAuth().getGid(), etMemo.getText().toString());
        // ApiDialogCallback gets the in-progress and success texts; success refreshes the store so
        // its limit reflects the deposit.
        call.enqueue(new ApiDialogCallback<Object>(getActivity(), "正在提交", "提交成功") {
            @Override
            public void success(BaseResult<Object> result) {
                // 刷新门店额度
                StoreLogic.getStore();
            }

            @Override
            public void dialogDismiss() {
                super.dialogDismiss();
                // Finishing waits for the dialog to close and happens only after a successful
                // call, so a failed submit leaves the form filled for another try.
                if (isSuccess()) {
                    ActivityUtils.finishActivity(getActivity());
                }
            }
        });
    }
}
