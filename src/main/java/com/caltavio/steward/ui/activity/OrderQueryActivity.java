/*
 * Shows the order query screen as five swipeable tabs. A FragmentPagerAdapter builds one fragment
 * per title in TAB_ARRAY, the ViewPager pages through them, and the sliding tab strip is linked to
 * that pager. initView wires these together and then opens the tab chosen by the caller through an
 * intent extra. An options menu item opens the image cache screen.
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.ui.fragment.order.OrderActivitiesFragment;
import com.caltavio.steward.ui.fragment.order.OrderPreQueryFragment;
import com.caltavio.steward.ui.fragment.order.OrderQueryFragment;
import com.caltavio.steward.ui.fragment.order.OrderReceiveQueryFragment;
import com.caltavio.steward.ui.fragment.order.OrderReturnQueryFragment;
import com.caltavio.steward.ui.view.SlidingTabLayout;
import com.caltavio.steward.utils.ActivityUtils;

/**
 * 订单查询
 */
@ContentViewId(R.layout.activity_order_query)
public class OrderQueryActivity extends BaseActivity {
    /** 订单活动申报，订单预货，订单查询，收货查询，退货查询*/
    public static final String[] TAB_ARRAY = {"活动申报", "预货", "订货", "收货", "退货"};
    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Intent extra key holding the tab index to open; valid values are 0 to 4, in TAB_ARRAY order.
     */
    public static final String TABLE_INDEX = "OrderQueryActivity.TABLE_INDEX";

    @Override
    protected void initView(int savedInstanceState) {
        SlidingTabAdapter slidingTabAdapter = new SlidingTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(slidingTabAdapter);
        // A limit of 4 keeps all four other pages alive beside the current one, so with five tabs
        // no page's view is destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        // Linked after setAdapter, so the pager already has its pages when the strip is attached.
        stl.setViewPager(viewPager);
        // Without the extra the index defaults to 2, the 订货 tab; for example, an extra of 3 opens
        // 收货.
        int tableIndex = getIntent().getIntExtra(TABLE_INDEX, 2);//默认订货
        viewPager.setCurrentItem(tableIndex);
    }

    public class SlidingTabAdapter extends FragmentPagerAdapter{
        public SlidingTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come straight from TAB_ARRAY, so a position outside 0 to 4 throws
            // ArrayIndexOutOfBoundsException.
            return TAB_ARRAY[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The branch order must match TAB_ARRAY; any position of 4 or above falls into the
            // final branch and gets the return query fragment.
            if(position == 0){
                return OrderActivitiesFragment.newInstance();
            }else if(position == 1){
                return OrderPreQueryFragment.newInstance();
            }else if(position == 2){
                return OrderQueryFragment.newInstance();
            }else if(position == 3){
                return OrderReceiveQueryFragment.newInstance();
            }else{
                return OrderReturnQueryFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // The page count follows the title array length, five here, so adding a title also
            // needs a matching branch in getItem.
            return TAB_ARRAY.length;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_complaint_image, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_image) {
            // Returning true marks the image action as handled; every other item goes to the
            // superclass.
            ActivityUtils.startActivity(getActivity(), ImageCacheActivity.class);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
