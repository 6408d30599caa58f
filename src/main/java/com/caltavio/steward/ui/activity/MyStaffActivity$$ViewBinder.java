/*
 * Copies three views from the inflated layout into the activity's fields on bind, failing when any
 * required view is missing or has the wrong type, and clears those same fields on unbind so the
 * activity keeps no view references afterwards.
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class MyStaffActivity$$ViewBinder<T extends com.caltavio.steward.ui.activity.MyStaffActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toggle_staff, "field 'toggleStaff'");
    target.toggleStaff = (ToggleButton) finder.castView(view, R.id.toggle_staff, "field 'toggleStaff'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.srl_root, "field 'srlRoot'");
    target.srlRoot = (SwipeRefreshLayout) finder.castView(view, R.id.srl_root, "field 'srlRoot'");
  }

  /**
   * Nulls exactly the three fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.toggleStaff = null;
    target.listView = null;
    target.srlRoot = null;
  }
}
