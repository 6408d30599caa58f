/*
 * Connects ComplaintListActivity's tab strip and pager to its stl and viewPager fields in bind,
 * failing through findRequiredView if either id is missing from the layout. unbind sets both
 * fields back to null.
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.ui.view.SlidingTabLayout;

public class ComplaintListActivity$$ViewBinder<T extends com.caltavio.steward.ui.activity.ComplaintListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.stl, "field 'stl'");
    target.stl = (SlidingTabLayout) finder.castView(view, R.id.stl, "field 'stl'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.stl = null;
    target.viewPager = null;
  }
}
