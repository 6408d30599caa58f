/*
 * Hosts two child fragments in a ViewPager with a SlidingTabLayout showing their titles.
 * onCreateView binds the views, then initData creates both children before initView builds the
 * adapter that hands them out. The adapter maps page 0 to the real-time data fragment and every
 * other index to the product sell fragment. TAB_ARRAY gives both the titles and the page count.
 */
package com.caltavio.steward.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.ui.fragment.realtime.MainProductSellFragment;
import com.caltavio.steward.ui.fragment.realtime.MainRealTimeDataFragment;
import com.caltavio.steward.ui.view.SlidingTabLayout;

@ContentViewId(R.layout.fragment_real_time)
public class MainRealTimeFragment extends BaseFragment {

    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Two titles, so getCount returns 2. Index 0 titles the page served by mDataFragment and index
     * 1 the page served by mSellFragment.
     */
    public static final String[] TAB_ARRAY = new String[]{"实时数据", "单品销售"};

    /**
     * Created fresh in initData each time the view is created. The adapter returns these instances
     * from getItem.
     */
    private MainRealTimeDataFragment mDataFragment;
    private MainProductSellFragment mSellFragment;

    public static MainRealTimeFragment newInstance() {
        MainRealTimeFragment fragment = new MainRealTimeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // initData must precede initView, or getItem would hand the pager null fragments.
        initData();
        initView();
        return rootView;
    }

    private void initView() {
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        SlidingTabAdapter slidingTabAdapter = new SlidingTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(slidingTabAdapter);
        // With two pages, a limit of 2 keeps both pages alive, so switching tabs does not rebuild
        // either child.
        viewPager.setOffscreenPageLimit(2);
        // The tab strip is attached only after the adapter is set, since it reads titles and count
        // from the pager's adapter.
        stl.setViewPager(viewPager);
        stl.setSelectedIndicatorColors(getResources().getColor(R.color.colorPrimary));
        stl.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void initData() {
        mDataFragment = MainRealTimeDataFragment.newInstance();
        mSellFragment = MainProductSellFragment.newInstance();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private class SlidingTabAdapter extends FragmentPagerAdapter {
        public SlidingTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_ARRAY[position];
        }

        @Override
        public Fragment getItem(int i) {
            // Any index other than 0 returns mSellFragment, which works because getCount never
            // exceeds 2.
            return i == 0 ? mDataFragment : mSellFragment;
        }

        @Override
        public int getCount() {
            return TAB_ARRAY.length;
        }
    }

}
