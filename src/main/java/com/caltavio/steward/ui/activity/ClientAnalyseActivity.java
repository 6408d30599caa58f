/*
 * Shows member analytics as swipeable tabs: a ViewPager under a SlidingTabLayout holds one
 * ClientDetailFragment per metric plus a ClientHotFragment last. The action-bar subtitle follows
 * the selected page, and is also set when a ClientInfoEvent arrives whose type matches the visible
 * tab's title. The activity is registered on EventBus from initView until onDestroy, so events
 * reach it only during that span.
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ClientInfoEvent;
import com.caltavio.steward.ui.fragment.client.ClientDetailFragment;
import com.caltavio.steward.ui.fragment.client.ClientHotFragment;
import com.caltavio.steward.ui.view.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员分析：新增会员、消费金额、充值金额、消费次数四个指标页和热销商品页
 */
@ContentViewId(R.layout.activity_client_analyse)
public class ClientAnalyseActivity extends BaseActivity {

    /**
     * 页卡title，前四页依次对应 getClientInfo 的 type 1~4
     */
    public static final String[] TITLE_ARRAY = new String[]{"新增会员", "消费金额", "充值金额", "消费次数", "热销商品"};

    private ViewPager viewPager;

    @Override
    protected void initView(int contentViewId) {
        setTitle("会员分析");
        EventBus.getDefault().register(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        SlidingTabLayout stl = (SlidingTabLayout) findViewById(R.id.stl);
        viewPager.setAdapter(new SlidingTabAdapter(getSupportFragmentManager()));
        // The limit equals the page count, so all five pages are kept in memory rather than
        // destroyed when they go off screen.
        viewPager.setOffscreenPageLimit(TITLE_ARRAY.length);
        stl.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setSubtitle(TITLE_ARRAY[position]);
                }
            }
        });
    }

    /**
     * 当前显示的指标页加载完成后显示当前指标
     */
    @Subscribe
    public void onEvent(ClientInfoEvent event) {
        // The event's type is compared with the visible page's title, so loads finishing on
        // background pages do not overwrite the subtitle; getType must equal the title text
        // exactly to match.
        if (getSupportActionBar() != null
                && TITLE_ARRAY[viewPager.getCurrentItem()].equals(event.getClient().getType())) {
            getSupportActionBar().setSubtitle(event.getClient().getType());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class SlidingTabAdapter extends FragmentPagerAdapter {
        public SlidingTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE_ARRAY[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The last position, 4, is the hot-goods page; positions 0 to 3 map to detail types 1
            // to 4 by adding one, e.g. position 2 gives type 3, the recharge amount page.
            if (position == TITLE_ARRAY.length - 1) {
                return ClientHotFragment.newInstance();
            }
            return ClientDetailFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return TITLE_ARRAY.length;
        }
    }
}
