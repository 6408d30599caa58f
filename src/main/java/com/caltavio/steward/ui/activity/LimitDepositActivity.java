/*
 * Shows the current store's deposit balance and usable credit, read from the locally stored store
 * record. It also offers bank, Alipay and WeChat entries. Pull-to-refresh fetches the store list,
 * saves it and posts GetStoreSuccessEvent. The activity subscribes to that event through EventBus,
 * so any store refresh re-runs initView and redraws both figures. Registration happens in initView
 * and is released in onDestroy.
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.GetStoreSuccessEvent;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@ContentViewId(R.layout.activity_limit_deposit)
public class LimitDepositActivity extends BaseActivity {
    @Bind(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @Bind(R.id.tv_usable_limit)
    TextView tvUsableLimit;
    @Bind(R.id.ll_wechat)
    LinearLayout llWechat;
    @Bind(R.id.ll_alipay)
    LinearLayout llAlipay;
    @Bind(R.id.ll_bank)
    LinearLayout llBank;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    @Override
    protected void initView(int operateId) {
        // initView runs again on every refresh and event. This check keeps the activity from
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Store store = Store.getCurrentStore();
        // Both figures come from Store.getCurrentStore(), so they change only after the stored
        // store record has been saved again.
        tvAccountBalance.setText(String.valueOf(MathUtils.penny2dollar(store.getDeposit_account_balance())));
        tvUsableLimit.setText(String.valueOf(MathUtils.penny2dollar(store.getCurrent_credit_amount())));
    }

    @Subscribe
    public void onEvent(GetStoreSuccessEvent event) {
        // This re-reads the stored store after any GetStoreSuccessEvent, whether it was posted by
        // this screen or another. The argument 0 matches the one used after a refresh.
        initView(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the registration made in initView, so the destroyed activity no longer
        // receives store events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        llBank.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View view) {
                ActivityUtils.startActivity(getActivity(), BankCardDepositActivity.class);
            }
        });
        llAlipay.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View view) {
                SuperToastUtils.showError("功能暂未开放，敬请期待");
                final String url = "/api/Swiftpass/app-pay";
                if (TextUtils.isEmpty(url)) return;
            }
        });
        llWechat.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View view) {
                String order = "ED" + DateUtils.millisecondTime()
                        + Store.getCurrentStore().getGid();
                ActivityUtils.startActivity(getActivity(), WxPayActivity.class);
            }
        });
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, before the request completes.
                srlRefresh.setRefreshing(false);
                Call<BaseResult<List<Store>>> call = ApiClient.getApi().getStore();
                call.enqueue(new ApiDialogCallback<List<Store>>(getActivity()) {
                    @Override
                    public void success(BaseResult<List<Store>> result) {
                        if (result.isSuccess()) {
                            try {
                                // A failed save is only printed. The event and the redraw below
                                // still run, reading whatever store data is already stored.
                                DatabaseUtils.bulkSave(Store.class, result.getBody());
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            //通知相关页面更新主界面
                            if (EventBus.getDefault().hasSubscriberForEvent(GetStoreSuccessEvent.class)) {
                                GetStoreSuccessEvent getStoreSuccessEvent = new GetStoreSuccessEvent();
                                EventBus.getDefault().post(getStoreSuccessEvent);
                            }
                            initView(0);
                        } else {
                            SuperToastUtils.showError(result.getMsg());
                        }
                    }
                });
            }
        });
    }
}
