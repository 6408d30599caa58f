/*
 * Binds the five views of the retail screen onto the fields of a RetailActivity and releases them
 * again. bind looks up each id in the given source as a required view and casts it to the field's
 * declared type, and unbind sets the same five fields back to null.
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.ui.view.SlidingTabLayout;

public class RetailActivity$$ViewBinder<T extends RetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string passed with each id names the target field and is used only in the error
   * raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stl, "field 'stl'");
    target.stl = finder.castView(view, R.id.stl, "field 'stl'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_start_at, "field 'tvStartAt'");
    target.tvStartAt = finder.castView(view, R.id.tv_start_at, "field 'tvStartAt'");
    view = finder.findRequiredView(source, R.id.tv_end_at, "field 'tvEndAt'");
    target.tvEndAt = finder.castView(view, R.id.tv_end_at, "field 'tvEndAt'");
    view = finder.findRequiredView(source, R.id.tv_error_number, "field 'tvErrorNumber'");
    target.tvErrorNumber = finder.castView(view, R.id.tv_error_number, "field 'tvErrorNumber'");
  }

  @Override public void unbind(T target) {
    target.stl = null;
    target.viewPager = null;
    target.tvStartAt = null;
    target.tvEndAt = null;
    target.tvErrorNumber = null;
  }
}
