/*
 * Connects the fragment's annotated view fields and click handler to its inflated layout. bind
 * looks up each required view by id and casts it into the matching target field. It also attaches
 * debounced click listeners that call selectDate. unbind clears the fields again. The fragment
 * calls bind from onCreateView, so the fields are set before its other methods read them.
 */
package com.caltavio.steward.ui.fragment.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavio.steward.R;

public class OrderActivitiesFragment$$ViewBinder<T extends OrderActivitiesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the description string names
   * the field in that failure. One local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_order_name, "field 'mNameListView'");
    target.mNameListView = finder.castView(view, R.id.list_order_name, "field 'mNameListView'");
    view = finder.findRequiredView(source, R.id.list_order_content, "field 'mProductListView'");
    target.mProductListView = finder.castView(view, R.id.list_order_content, "field 'mProductListView'");
    view = finder.findRequiredView(source, R.id.horizontal_activities_title, "field 'mHorizontalTitle'");
    target.mHorizontalTitle = finder.castView(view, R.id.horizontal_activities_title, "field 'mHorizontalTitle'");
    view = finder.findRequiredView(source, R.id.hsl_content, "field 'mHorizontalProduct'");
    target.mHorizontalProduct = finder.castView(view, R.id.hsl_content, "field 'mHorizontalProduct'");
    // The time label is both stored in a field and made clickable, so tapping it or the calendar
    // icon below opens the same date picker.
    view = finder.findRequiredView(source, R.id.tv_at, "field 'mTvSelectTime' and method 'selectDate'");
    target.mTvSelectTime = finder.castView(view, R.id.tv_at, "field 'mTvSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectDate();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_activities_real_total, "field 'mTvRealTotal'");
    target.mTvRealTotal = finder.castView(view, R.id.tv_activities_real_total, "field 'mTvRealTotal'");
    view = finder.findRequiredView(source, R.id.tv_activities_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_activities_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = finder.castView(view, R.id.emptyLayout, "field 'mLayoutEmpty'");
    // This icon is looked up only for its click listener. No field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_at, "method 'selectDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectDate();
      }
    });
  }

  /**
   * Clears each bound field so the fragment no longer holds the views. The click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mNameListView = null;
    target.mProductListView = null;
    target.mHorizontalTitle = null;
    target.mHorizontalProduct = null;
    target.mTvSelectTime = null;
    target.ivSubtract = null;
    target.ivAdd = null;
    target.mTvRealTotal = null;
    target.mTvTotal = null;
    target.mLayoutEmpty = null;
  }
}
