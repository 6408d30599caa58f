/*
 * Copies views from an inflated layout into the fields of an OrderReceiveQueryFragment, and clears
 * them again. ButterKnife calls bind with a Finder and a source to look each id up, and calls
 * unbind when the views are released. The eleven fields assigned in bind are the same eleven
 * nulled in unbind, so no view reference outlives unbinding.
 */
package com.caltavio.steward.ui.fragment.order;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class OrderReceiveQueryFragment$$ViewBinder<T extends com.caltavio.steward.ui.fragment.order.OrderReceiveQueryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required: findRequiredView throws when the layout lacks it, and the quoted
   * field description goes into that error message. castView converts the found view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    view = finder.findRequiredView(source, R.id.iv_at, "field 'ivAt'");
    target.ivAt = finder.castView(view, R.id.iv_at, "field 'ivAt'");
    view = finder.findRequiredView(source, R.id.tv_at, "field 'tvAt'");
    target.tvAt = finder.castView(view, R.id.tv_at, "field 'tvAt'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tv_order_amount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tv_service_amount, "field 'tvServiceAmount'");
    target.tvServiceAmount = finder.castView(view, R.id.tv_service_amount, "field 'tvServiceAmount'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.layout_data, "field 'layoutData'");
    target.layoutData = finder.castView(view, R.id.layout_data, "field 'layoutData'");
  }

  /**
   * Nulling every bound field leaves the fragment holding no views after its view is destroyed.
   * This is why the fragment's asynchronous callbacks check listView, layoutData and progress for
   * null before touching them.
   */
  @Override public void unbind(T target) {
    target.ivSubtract = null;
    target.ivAt = null;
    target.tvAt = null;
    target.ivAdd = null;
    target.listView = null;
    target.tvOrderAmount = null;
    target.tvServiceAmount = null;
    target.tvTotalAmount = null;
    target.progress = null;
    target.viewLine = null;
    target.layoutData = null;
  }
}
