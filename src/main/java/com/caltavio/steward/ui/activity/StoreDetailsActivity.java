/*
 * Shows the current store's profile and credit figures and lets the user switch to another store.
 * initView registers with EventBus and binds the text views, initData fills them from
 * Store.getCurrentStore(), and the button opens StoreQueryActivity. A SelectStoreEvent from that
 * screen is passed to StoreLogic.convertStore. The ConvertStoreEvent that follows reruns initData
 * so the page shows the new store, and the subscription ends in onDestroy.
 */
package com.caltavio.steward.ui.activity;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ConvertStoreEvent;
import com.caltavio.steward.event.SelectStoreEvent;
import com.caltavio.steward.logic.StoreLogic;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.MathUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 门店详情：当前门店的信息，可切换门店
 */
@ContentViewId(R.layout.activity_store_details)
public class StoreDetailsActivity extends BaseActivity {
    private TextView tvStoreName;
    private TextView tvAbbreviation;
    private TextView tvBranchId;
    private TextView tvType;
    private TextView tvMobile;
    private TextView tvAddress;
    private TextView tvWarehouse;
    private TextView tvAccountBalance;
    private TextView tvTotalLimit;
    private TextView tvUsableLimit;

    @Override
    protected void initView(int contentViewId) {
        setTitle("门店详情");
        // The activity is registered here and unregistered in onDestroy, so both onEvent methods
        // receive events for its whole life, including while the store query screen is on top.
        EventBus.getDefault().register(this);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvAbbreviation = (TextView) findViewById(R.id.tv_abbreviation);
        tvBranchId = (TextView) findViewById(R.id.tv_branch_id);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvWarehouse = (TextView) findViewById(R.id.tv_warehouse);
        tvAccountBalance = (TextView) findViewById(R.id.tv_account_balance);
        tvTotalLimit = (TextView) findViewById(R.id.tv_total_limit);
        tvUsableLimit = (TextView) findViewById(R.id.tv_usable_limit);
        // 与我的页卡的门店名做共享元素动画
        if (Build.VERSION.SDK_INT >= 21) {
            // This name must equal the one set on the store-name view of the other screen, or the
            // shared-element transition does not run. The API exists only on Lollipop (21) and up.
            tvStoreName.setTransitionName("storeName");
        }
    }

    @Override
    protected void initData() {
        // The current store is read on every call, so calling this again after a switch refreshes
        // every field. The code assumes a current store exists.
        Store store = Store.getCurrentStore();
        tvStoreName.setText(store.getName());
        tvAbbreviation.setText("门店简称：" + store.getAbbreviation());
        tvBranchId.setText("门店编号：" + store.getBranch_id());
        tvType.setText("门店类型：" + (store.isFranchise() ? "加盟店" : "直营店"));
        tvMobile.setText("联系电话：" + store.getMobile());
        tvAddress.setText("门店地址：" + store.getAddress());
        tvWarehouse.setText("发货仓：" + store.getWarehouse_name());
        // All three money fields pass through MathUtils.penny2dollar before the 元 suffix is added.
        tvAccountBalance.setText("押金余额：" + MathUtils.penny2dollar(store.getDeposit_account_balance()) + "元");
        tvTotalLimit.setText("总额度：" + MathUtils.penny2dollar(store.getInitial_credit_amount()) + "元");
        tvUsableLimit.setText("可用额度：" + MathUtils.penny2dollar(store.getCurrent_credit_amount()) + "元");
    }

    @Override
    protected void addViewListener() {
        findViewById(R.id.btn_convert_store).setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                ActivityUtils.startActivity(getActivity(), StoreQueryActivity.class);
            }
        });
    }

    /**
     * 门店选择界面选中门店后切换
     */
    @Subscribe
    public void onEvent(SelectStoreEvent event) {
        // This only starts the switch; the page is redrawn when the resulting ConvertStoreEvent
        // arrives.
        StoreLogic.convertStore(getActivity(), event.getStore());
    }

    @Subscribe
    public void onEvent(ConvertStoreEvent event) {
        // Re-reads the store that is now current and overwrites every text view.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
