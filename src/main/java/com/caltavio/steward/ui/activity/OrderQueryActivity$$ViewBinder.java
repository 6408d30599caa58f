/*
 * Looks up the tab strip and pager views by id in the given source and assigns them to the
 * activity's fields; unbind sets both fields back to null so the activity no longer holds the
 * views.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/** 订单查询*/
public class OrderQueryActivity$$ViewBinder<T extends com.caltavio.steward.ui.activity.OrderQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // either view cannot be bound.
    view = finder.findRequiredView(source, R.id.stl, "field 'stl'");
    target.stl = finder.castView(view, R.id.stl, "field 'stl'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.stl = null;
    target.viewPager = null;
  }
}
