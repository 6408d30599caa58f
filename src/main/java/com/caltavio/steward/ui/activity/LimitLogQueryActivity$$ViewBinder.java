/*
 * Connects the activity's annotated view fields to the views in its inflated layout and later
 * releases them. bind looks up each id in source through the ButterKnife Finder and casts the view
 * to the field's declared type. A missing view or a view of the wrong type fails here, and the
 * quoted field name appears in the error. unbind sets the same twelve fields back to null, so they
 * stay null until bind runs again.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * Generic over T, so subclasses of LimitLogQueryActivity are bound with these same fields.
 */
public class LimitLogQueryActivity$$ViewBinder<T extends LimitLogQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. findRequiredView throws rather than returning null when the
    // id is absent, and the quoted string only labels that error.
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_limit, "field 'tvTotalLimit'");
    target.tvTotalLimit = finder.castView(view, R.id.tv_total_limit, "field 'tvTotalLimit'");
    view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'tvAccountBalance'");
    target.tvAccountBalance = finder.castView(view, R.id.tv_account_balance, "field 'tvAccountBalance'");
    view = finder.findRequiredView(source, R.id.tv_usable_limit, "field 'tvUsableLimit'");
    target.tvUsableLimit = finder.castView(view, R.id.tv_usable_limit, "field 'tvUsableLimit'");
    view = finder.findRequiredView(source, R.id.rb_one_day, "field 'rbOneDay'");
    target.rbOneDay = finder.castView(view, R.id.rb_one_day, "field 'rbOneDay'");
    view = finder.findRequiredView(source, R.id.rb_three_day, "field 'rbThreeDay'");
    target.rbThreeDay = finder.castView(view, R.id.rb_three_day, "field 'rbThreeDay'");
    view = finder.findRequiredView(source, R.id.rb_weekly, "field 'rbWeekly'");
    target.rbWeekly = finder.castView(view, R.id.rb_weekly, "field 'rbWeekly'");
    // Here the id rb_monthly is stored in the field rbThreeMonthly. The label string names the
    // field, not the id, so renaming either one means changing this pair of lines.
    view = finder.findRequiredView(source, R.id.rb_monthly, "field 'rbThreeMonthly'");
    target.rbThreeMonthly = finder.castView(view, R.id.rb_monthly, "field 'rbThreeMonthly'");
    view = finder.findRequiredView(source, R.id.rg_time, "field 'rgTime'");
    target.rgTime = finder.castView(view, R.id.rg_time, "field 'rgTime'");
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_find, "field 'tvFind'");
    target.tvFind = finder.castView(view, R.id.tv_find, "field 'tvFind'");
  }

  @Override
  public void unbind(T target) {
    // After this any use of these fields sees null, and the views are no longer held through the
    // activity.
    target.tvTotalLimit = null;
    target.tvAccountBalance = null;
    target.tvUsableLimit = null;
    target.rbOneDay = null;
    target.rbThreeDay = null;
    target.rbWeekly = null;
    target.rbThreeMonthly = null;
    target.rgTime = null;
    target.expandableListView = null;
    target.btnRefresh = null;
    target.emptyLayout = null;
    target.tvFind = null;
  }
}
