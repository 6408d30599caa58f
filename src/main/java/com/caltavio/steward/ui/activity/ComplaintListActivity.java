/*
 * Shows complaints in pager tabs, one fragment per complaint status, under a sliding tab strip.
 * TITLE_ARRAY is the single source for the tabs: the adapter takes its page count and titles from
 * it and picks each fragment by matching the title text. For the role whose gid equals
 * OPERATION_GID, initData cuts the titles to two tabs and clears isVisibility, and the add menu is
 * not inflated. Other roles get all five tabs and an add action that opens OrderQueryActivity.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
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
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.ui.fragment.complaint.ComplaintAllFragment;
import com.caltavio.steward.ui.fragment.complaint.ComplaintApprovedFragment;
import com.caltavio.steward.ui.fragment.complaint.ComplaintCanceledFragment;
import com.caltavio.steward.ui.fragment.complaint.ComplaintInitFragment;
import com.caltavio.steward.ui.fragment.complaint.ComplaintWaitConfirmFragment;
import com.caltavio.steward.ui.view.SlidingTabLayout;
import com.caltavio.steward.utils.ActivityUtils;

@ContentViewId(R.layout.activity_complaint_list)
public class ComplaintListActivity extends BaseActivity {
    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Read through isVisibility(); it is false only for the OPERATION_GID role.
     */
    private boolean isVisibility = true;
    public static final String OPERATION_GID = "100500000000000022";

    /**
     * 页卡title
     */
    public String TITLE_ARRAY[] = new String[]{"未通过",
            "待审核", "投诉完成", "投诉失败", "全部"};


    private void initTab() {
        SlidingTabAdapter slidingTabAdapter = new SlidingTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(slidingTabAdapter);
        // With a limit of 5, every other page of the five-tab pager stays alive, so no fragment is
        // recreated on swipe.
        viewPager.setOffscreenPageLimit(5);
        stl.setViewPager(viewPager);
    }

    @Override
    protected void initData() {
        super.initData();

        //该角色只显示待审核和全部
        if (UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID)) {
            isVisibility = false;
            TITLE_ARRAY = new String[]{"待审核", "全部"};
        }

        // initTab must run after the role check, because the adapter reads TITLE_ARRAY for its
        // count and titles from then on.
        initTab();
    }

    public boolean isVisibility() {
        return isVisibility;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!UserAuth.getCurrentUserAuth().getFK_role_gid().equals(OPERATION_GID))
            getMenuInflater().inflate(R.menu.menu_complaint_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only roles that are not OPERATION_GID can reach this branch, since the menu with this
        // item is inflated for them alone.
        if (id == R.id.action_add) {
            Bundle bundle = new Bundle();
            bundle.putInt("OrderQueryActivity.TABLE_INDEX", 3);
            ActivityUtils.startActivity(getActivity(), OrderQueryActivity.class, bundle);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class SlidingTabAdapter extends FragmentPagerAdapter {
        public SlidingTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE_ARRAY[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment is chosen by title text rather than position, so the same code serves
            // both the five-tab and the two-tab arrays. Every title in TITLE_ARRAY needs a case
            // here, or getItem returns null.
            String status = getPageTitle(position).toString();
            Fragment fragment = null;
            switch (status) {
                case "未通过":
                    fragment = ComplaintInitFragment.newInstance();//未通过
                    break;
                case "待审核":
                    fragment = ComplaintWaitConfirmFragment.newInstance();//待审核
                    break;
                case "投诉完成":
                    fragment = ComplaintApprovedFragment.newInstance();//已完成
                    break;
                case "投诉失败":
                    fragment = ComplaintCanceledFragment.newInstance();//已失败
                    break;
                case "全部":
                    fragment = ComplaintAllFragment.newInstance();//全部
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLE_ARRAY.length;
        }
    }
}
