/*
 * Connects each view field of OrderQueryFragment to its view in the layout and later clears them.
 * bind looks up fifteen views by resource id in the source, casts each to the field's declared
 * type and stores it on the target; unbind sets the same fifteen fields to null. The fragment
 * calls these through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so
 * its fields are non-null only between those two calls.
 */
package com.caltavio.steward.ui.fragment.order;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * The type parameter lets the same binder fill any subclass of the fragment, since it only touches
 * fields the fragment declares with package access.
 */
public class OrderQueryFragment$$ViewBinder<T extends com.caltavio.steward.ui.fragment.order.OrderQueryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each id is found first and then cast, and
    // the quoted text names the field in the error ButterKnife raises if the view is missing or of
    // the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.listView_activities, "field 'mActivitiesListView'");
    target.mActivitiesListView = finder.castView(view, R.id.listView_activities, "field 'mActivitiesListView'");
    view = finder.findRequiredView(source, R.id.tv_at, "field 'tvAt'");
    target.tvAt = finder.castView(view, R.id.tv_at, "field 'tvAt'");
    view = finder.findRequiredView(source, R.id.listView_ding, "field 'listViewDing'");
    target.listViewDing = finder.castView(view, R.id.listView_ding, "field 'listViewDing'");
    view = finder.findRequiredView(source, R.id.tv_ding_subtotal, "field 'tvDingSubtotal'");
    target.tvDingSubtotal = finder.castView(view, R.id.tv_ding_subtotal, "field 'tvDingSubtotal'");
    view = finder.findRequiredView(source, R.id.listView_yu, "field 'listViewYu'");
    target.listViewYu = finder.castView(view, R.id.listView_yu, "field 'listViewYu'");
    view = finder.findRequiredView(source, R.id.tv_yu_subtotal, "field 'tvYuSubtotal'");
    target.tvYuSubtotal = finder.castView(view, R.id.tv_yu_subtotal, "field 'tvYuSubtotal'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tv_order_amount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tv_service_amount, "field 'tvServiceAmount'");
    target.tvServiceAmount = finder.castView(view, R.id.tv_service_amount, "field 'tvServiceAmount'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    view = finder.findRequiredView(source, R.id.iv_at, "field 'ivAt'");
    target.ivAt = finder.castView(view, R.id.iv_at, "field 'ivAt'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.layout_data, "field 'layoutData'");
    target.layoutData = finder.castView(view, R.id.layout_data, "field 'layoutData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the fragment detect a destroyed view: its callbacks test
    // scrollView, layoutData and progress for null before touching them.
    target.mActivitiesListView = null;
    target.tvAt = null;
    target.listViewDing = null;
    target.tvDingSubtotal = null;
    target.listViewYu = null;
    target.tvYuSubtotal = null;
    target.tvOrderAmount = null;
    target.tvServiceAmount = null;
    target.tvTotalAmount = null;
    target.ivSubtract = null;
    target.ivAt = null;
    target.ivAdd = null;
    target.scrollView = null;
    target.progress = null;
    target.layoutData = null;
  }
}
