/*
 * Shows the details of one limit account change passed in through the intent, and can fetch extra
 * details to append below it. onCreate sets the layout, looks up the views and calls init. init
 * fills the fixed rows from the AccountLog and, when requested, starts a network call. On success
 * that call hands the AccountLogDetails to the subclass's getFootView and adds the returned view
 * to llRoot. Subclasses only supply that footer; everything above it is shared.
 */
package com.caltavio.steward.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.model.AccountLog;
import com.caltavio.steward.model.AccountLogDetails;
import com.caltavio.steward.utils.MathUtils;

import retrofit2.Call;

/*比如账户变更记录详情和提现详情，且子类都是用与扩展显示*/
public abstract class BaseLimitLogDetailsActivity extends BaseActivity {

    /**
     * Intent extra key holding the AccountLog; init reads it with getSerializableExtra and casts
     * it, so the caller must put a Serializable AccountLog under this key.
     */
    public static final String DATA_KEY = "BaseLimitLogDetailsActivity.DATA_KEY";
    /**
     * Intent extra key for whether to fetch the extra details and keep the amount block; when
     * absent, init treats it as true.
     */
    public static final String DATA_BOOLEAN = "BaseLimitLogDetailsActivity.DATA_BOOLEAN";

    protected AccountLog accountLog;
    protected boolean isInit;

    @Bind(R.id.tv_payment_name)
    TextView tvPaymentName;
    @Bind(R.id.tv_change_amount)
    TextView tvChangeAmount;
    @Bind(R.id.tv_oldLimit)
    TextView tvOldLimit;
    @Bind(R.id.tv_newLimit)
    TextView tvNewLimit;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_created_at)
    TextView tvCreatedAt;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_order_real_amount)
    TextView tvOrderRealAmount;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Has no binding annotation, so only the findViewById call in onCreate assigns it; init hides
     * it when isInit is false.
     */
    LinearLayout llAmount;
    @Bind(R.id.tv_memo)
    TextView tvMemo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the lookups below, otherwise findViewById returns null for
        // each id.
        setContentView(R.layout.activity_limit_log_details);

        tvPaymentName = (TextView) findViewById(R.id.tv_payment_name);
        tvChangeAmount = (TextView) findViewById(R.id.tv_change_amount);
        tvOldLimit = (TextView) findViewById(R.id.tv_oldLimit);
        tvNewLimit = (TextView) findViewById(R.id.tv_newLimit);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvCreatedAt = (TextView) findViewById(R.id.tv_created_at);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tvOrderRealAmount = (TextView) findViewById(R.id.tv_order_real_amount);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        llAmount = (LinearLayout) findViewById(R.id.ll_amount);
        tvMemo = (TextView) findViewById(R.id.tv_memo);

        setTitle("额度收支详情");

        // init runs last because it writes into all the views found above.
        init();
    }

    private void init() {
        // Without this extra, accountLog is null and the first getter call below throws a
        // NullPointerException.
        accountLog = (AccountLog) getIntent().getSerializableExtra(DATA_KEY);
        isInit = getIntent().getBooleanExtra(DATA_BOOLEAN, true);
        tvPaymentName.setText(accountLog.getPayment_name());
        // The stored amount goes through MathUtils.penny2dollar before display, and its sign
        // decides both the prefix and the color.
        double change = MathUtils.penny2dollar(accountLog.getAmount());
        // Zero counts as a gain: 0 shows as "+0.0" in green, while a negative value such as -1.5
        // already carries its minus sign and shows as "-1.5" in red.
        if (change >= 0) {
            tvChangeAmount.setText("+" + change);
            tvChangeAmount.setTextColor(getResources().getColor(R.color.greenFont));
        } else {
            tvChangeAmount.setText("" + change);
            tvChangeAmount.setTextColor(getResources().getColor(R.color.redFont));
        }

        tvOldLimit.setText(MathUtils.penny2dollar(accountLog.getOriginal_value()) + "元");
        tvNewLimit.setText(MathUtils.penny2dollar(accountLog.getPresent_value()) + "元");
        tvStoreName.setText(accountLog.getStore_name());
        tvOrderNo.setText(accountLog.getFK_recharge_gid());
        tvCreatedAt.setText(accountLog.getCreated_at());
        tvMemo.setText(accountLog.getMemo());

        // When details are not wanted, the amount block is hidden and no request is made, so
        // getFootView is never called and tvOrderRealAmount keeps its layout text.
        if (!isInit) {
            llAmount.setVisibility(View.GONE);
        } else {
            // The details request is keyed by the log's payment gid and recharge gid; the same
            // recharge gid is what tvOrderNo shows.
            Call<BaseResult<AccountLogDetails>> accountLogDetailsCall = ApiClient.getApi().
                    getAccountLogDetails(accountLog.getFK_payment_gid(), accountLog.getFK_recharge_gid());
            accountLogDetailsCall.enqueue(new ApiDialogCallback<AccountLogDetails>(getActivity()) {
                @Override
                public void success(BaseResult<AccountLogDetails> accountLogDetails) {
                    // The footer is built and the real amount set only inside success, so both
                    // appear only after a successful response.
                    View view = getFootView(accountLogDetails.getBody());
                    /*订单实付金额*/
                    tvOrderRealAmount.setText(MathUtils.penny2dollar(accountLogDetails.getBody().getOrder_amount()) + "元");
                    // Appending the footer can shift the scroll position, which is why the scroll
                    // reset follows the addView call.
                    llRoot.addView(view);
                    /*滚回顶部*/
                    scrollView.scrollTo(0, 0);
                }
            });
        }

    }

    /*填充底部视图*/
    public abstract View getFootView(AccountLogDetails accountLogDetails);
}
