/*
 * Shows store orders in six swipeable tabs under a SlidingTabLayout, one tab per order state plus
 * one for all orders, and offers a scan action in the menu. TITLE_ARRAY gives both the tab labels
 * and the page count. The adapter's switch maps each position to its fragment, so the titles and
 * the switch must keep the same order.
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderAllFragment;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderCompleteFragment;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderOtherFragment;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderWaitConfirmFragment;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderWaitDeliveryFragment;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderWaitReceiverFragment;
import com.caltavio.steward.ui.view.SlidingTabLayout;
import com.caltavio.steward.utils.ActivityUtils;

/**
 * 门店订单：按状态分页卡
 */
@ContentViewId(R.layout.activity_store_order)
public class StoreOrderActivity extends BaseActivity {

    /**
     * 页卡title
     */
    public static final String[] TITLE_ARRAY = new String[]{"待接单", "待收货", "待配送", "已完成", "其他", "全部"};

    @Override
    protected void initView(int contentViewId) {
        setTitle("门店订单");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        SlidingTabLayout stl = (SlidingTabLayout) findViewById(R.id.stl);
        viewPager.setAdapter(new SlidingTabAdapter(getSupportFragmentManager()));
        // The limit equals the page count, so every tab's fragment stays alive once it has been
        // created and swiping back does not rebuild its list.
        viewPager.setOffscreenPageLimit(TITLE_ARRAY.length);
        stl.setViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_store_order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the scan item; any other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.action_scan) {
            // 扫描待收货订单的运单号
            ActivityUtils.startActivity(getActivity(), ReceiveScanActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class SlidingTabAdapter extends FragmentPagerAdapter {
        public SlidingTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes TITLE_ARRAY directly: position 2 gives "待配送", matching
            // getItem(2), which returns the wait-delivery fragment.
            return TITLE_ARRAY[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
            // Position 5, the last tab, falls to default and gets the all-orders fragment.
            switch (position) {
                case 0:
                    return StoreOrderWaitConfirmFragment.newInstance();
                case 1:
                    return StoreOrderWaitReceiverFragment.newInstance();
                case 2:
                    return StoreOrderWaitDeliveryFragment.newInstance();
                case 3:
                    return StoreOrderCompleteFragment.newInstance();
                case 4:
                    return StoreOrderOtherFragment.newInstance();
                default:
                    return StoreOrderAllFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return TITLE_ARRAY.length;
        }
    }
}
