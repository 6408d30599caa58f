/*
 * Connects ReportDailyRetailActivity's view fields to its layout. bind looks up each of six views
 * by id under the given source and stores the cast result in the matching field, and unbind clears
 * those same six fields.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class ReportDailyRetailActivity$$ViewBinder<T extends ReportDailyRetailActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found, and the field description goes into the error
    // message. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    view = finder.findRequiredView(source, R.id.iv_at, "field 'ivAt'");
    target.ivAt = finder.castView(view, R.id.iv_at, "field 'ivAt'");
    view = finder.findRequiredView(source, R.id.tv_at, "field 'tvAt'");
    target.tvAt = finder.castView(view, R.id.tv_at, "field 'tvAt'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.rl_report_detail_retail, "field 'mRvRetail'");
    target.mRvRetail = finder.castView(view, R.id.rl_report_detail_retail, "field 'mRvRetail'");
    view = finder.findRequiredView(source, R.id.tv_cash_amount, "field 'tvCashAmount'");
    target.tvCashAmount = finder.castView(view, R.id.tv_cash_amount, "field 'tvCashAmount'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the activity's references to the views.
    target.ivSubtract = null;
    target.ivAt = null;
    target.tvAt = null;
    target.ivAdd = null;
    target.mRvRetail = null;
    target.tvCashAmount = null;
  }
}
