/*
 * Fills MainRealTimeFragment's tab strip and pager fields from the views with ids stl and
 * viewPager, failing if either is missing or of another type. unbind nulls both fields, so they
 * must not be used after the fragment's view is destroyed.
 */
package com.caltavio.steward.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.ui.view.SlidingTabLayout;

public class MainRealTimeFragment$$ViewBinder<T extends com.caltavio.steward.ui.fragment.MainRealTimeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.stl, "field 'stl'");
        target.stl = finder.castView(view, R.id.stl, "field 'stl'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    /**
     * Clears the same two fields bind set, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.stl = null;
        target.viewPager = null;
    }
}
