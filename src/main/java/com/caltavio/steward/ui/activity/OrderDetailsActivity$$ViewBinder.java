/*
 * Looks up eleven views of an OrderDetailsActivity by resource id in the given source and assigns
 * each one to the matching field of the activity. unbind clears exactly the same eleven fields.
 * Any field added to or removed from bind therefore has to be added to or removed from unbind as
 * well.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class OrderDetailsActivity$$ViewBinder<T extends com.caltavio.steward.ui.activity.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each pair of lines below overwrites it before
    // assigning the cast result.
    View view;
    view = finder.findRequiredView(source, R.id.tv_ding_date, "field 'tvDingDate'");
    target.tvDingDate = finder.castView(view, R.id.tv_ding_date, "field 'tvDingDate'");
    view = finder.findRequiredView(source, R.id.ll_ding_data, "field 'llDingData'");
    target.llDingData = finder.castView(view, R.id.ll_ding_data, "field 'llDingData'");
    view = finder.findRequiredView(source, R.id.ll_ding_layout, "field 'llDingLayout'");
    target.llDingLayout = finder.castView(view, R.id.ll_ding_layout, "field 'llDingLayout'");
    view = finder.findRequiredView(source, R.id.tv_yu_date, "field 'tvYuDate'");
    target.tvYuDate = finder.castView(view, R.id.tv_yu_date, "field 'tvYuDate'");
    view = finder.findRequiredView(source, R.id.ll_yu_data, "field 'llYuData'");
    target.llYuData = finder.castView(view, R.id.ll_yu_data, "field 'llYuData'");
    view = finder.findRequiredView(source, R.id.ll_yu_layout, "field 'llYuLayout'");
    target.llYuLayout = finder.castView(view, R.id.ll_yu_layout, "field 'llYuLayout'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tv_order_amount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tv_service_amount, "field 'tvServiceAmount'");
    target.tvServiceAmount = finder.castView(view, R.id.tv_service_amount, "field 'tvServiceAmount'");
    view = finder.findRequiredView(source, R.id.tv_real_amount, "field 'tvRealAmount'");
    target.tvRealAmount = finder.castView(view, R.id.tv_real_amount, "field 'tvRealAmount'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.tvDingDate = null;
    target.llDingData = null;
    target.llDingLayout = null;
    target.tvYuDate = null;
    target.llYuData = null;
    target.llYuLayout = null;
    target.tvOrderAmount = null;
    target.tvServiceAmount = null;
    target.tvRealAmount = null;
    target.etMemo = null;
    target.btnSubmit = null;
  }
}
