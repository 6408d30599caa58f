/*
 * Hosts the four main tabs as fragments inside one container, switched by hiding and showing,
 * driven by a RadioGroup whose child index picks the fragment and title. On start it records the
 * app version name, opens a message detail when launched with a message_id extra, loads user
 * settings and checks for updates. While registered on EventBus it rebuilds the analysis tab when
 * any of the three function sync events arrives, and opens a message on a push notification click
 * event. The menu item opens the message list.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.FunctionSyncFinishEvent;
import com.caltavio.steward.event.JPushNotificationClickEvent;
import com.caltavio.steward.event.RoleFunctionSyncFinishEvent;
import com.caltavio.steward.event.StaffFunctionSyncEvent;
import com.caltavio.steward.logic.FuncLogic;
import com.caltavio.steward.logic.UpdateLogic;
import com.caltavio.steward.model.UserSet;
import com.caltavio.steward.ui.fragment.MainAnalyseFragment;
import com.caltavio.steward.ui.fragment.MainMineFragment;
import com.caltavio.steward.ui.fragment.MainOrderFragment;
import com.caltavio.steward.ui.fragment.MainRealTimeFragment;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面：实时、分析、订货、我的四个页卡
 */
@ContentViewId(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * 版本名，请求头 platform 使用
     */
    public static String versionName;

    /**
     * Titles indexed by tab position; TAB_ANALYSE is the analysis tab's position in both this
     * array and fragments.
     */
    public static final String[] TITLE_ARRAY = new String[]{"实时数据", "数据分析", "订货", "我的"};
    private static final int TAB_ANALYSE = 1;

    private RadioGroup rgTab;
    private Fragment[] fragments;
    /**
     * Index of the visible tab into fragments and TITLE_ARRAY; it starts at 0, so the real-time
     * tab shows first.
     */
    private int current;

    @Override
    protected void initView(int contentViewId) {
        versionName = DeviceUtils.getVersionName(this);
        EventBus.getDefault().register(this);
        // 主界面没有返回键
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        rgTab = (RadioGroup) findViewById(R.id.rg_tab);

        fragments = new Fragment[]{MainRealTimeFragment.newInstance(), MainAnalyseFragment.newInstance(),
                MainOrderFragment.newInstance(), MainMineFragment.newInstance()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment is added once and all but current are hidden, so later tab switches keep
        // each fragment's state instead of recreating it.
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.fl_content, fragments[i]);
            if (i != current) transaction.hide(fragments[i]);
        }
        transaction.commit();
        setTitle(TITLE_ARRAY[current]);
    }

    @Override
    protected void initData() {
        // 从推送打开时直接进入消息详情
        int messageId = getIntent().getIntExtra("message_id", -1);
        if (messageId != -1) {
            openMessage(messageId);
        }
        UserSet.loadUserSet();
        UpdateLogic.update(this);
    }

    @Override
    protected void addViewListener() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button id is turned into its child position, which assumes the
                // RadioGroup children are ordered like fragments and TITLE_ARRAY.
                int index = group.indexOfChild(group.findViewById(checkedId));
                getSupportFragmentManager().beginTransaction().hide(fragments[current]).show(fragments[index]).commit();
                current = index;
                setTitle(TITLE_ARRAY[index]);
            }
        });
        // 订货页卡每次点击都打开订货界面
        findViewById(R.id.rb_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(getActivity(), OrderActivity.class);
            }
        });
    }

    private void openMessage(int messageId) {
        Bundle bundle = new Bundle();
        bundle.putInt(MessageDetailsActivity.DATA_ID, messageId);
        ActivityUtils.startActivity(getActivity(), MessageDetailsActivity.class, bundle);
    }

    /**
     * 权限数据同步完成后重建分析页卡
     */
    private void refreshAnalyse() {
        // getStaffFunctionMap(true) runs first, so the replacement analysis fragment is created
        // only after that call returns.
        FuncLogic.getStaffFunctionMap(true);
        Fragment old = fragments[TAB_ANALYSE];
        fragments[TAB_ANALYSE] = MainAnalyseFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .remove(old).add(R.id.fl_content, fragments[TAB_ANALYSE]);
        // The new fragment stays hidden unless the analysis tab is the one showing, keeping
        // visibility in step with current.
        if (current != TAB_ANALYSE) transaction.hide(fragments[TAB_ANALYSE]);
        // commitAllowingStateLoss lets the swap go through even if a sync event arrives after the
        // activity state was saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Subscribe
    public void onEvent(FunctionSyncFinishEvent event) {
        refreshAnalyse();
    }

    @Subscribe
    public void onEvent(RoleFunctionSyncFinishEvent event) {
        refreshAnalyse();
    }

    @Subscribe
    public void onEvent(StaffFunctionSyncEvent event) {
        refreshAnalyse();
    }

    @Subscribe
    public void onEvent(JPushNotificationClickEvent event) {
        openMessage(event.getMessage_id());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_message) {
            ActivityUtils.startActivity(getActivity(), MessageListActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the finished activity stops receiving sync
        // and push events.
        EventBus.getDefault().unregister(this);
    }
}
