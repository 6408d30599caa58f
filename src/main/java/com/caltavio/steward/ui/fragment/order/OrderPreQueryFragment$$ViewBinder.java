/*
 * Copies the fragment's layout views into its fields and clears them again. bind looks up each of
 * the eight views by resource id in the source, casts it to the field's type and assigns it.
 * unbind sets the same fields back to null so the fragment no longer holds the view hierarchy. The
 * quoted descriptions go into ButterKnife's error message when a view is missing or of the wrong
 * type.
 */
package com.caltavio.steward.ui.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class OrderPreQueryFragment$$ViewBinder<T extends com.caltavio.steward.ui.fragment.order.OrderPreQueryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws rather than returning null, so a layout lacking any of these ids fails
   * here instead of leaving a field null.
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
  }

  /**
   * Must list the same fields as bind, or a skipped field keeps its old view after the view is
   * destroyed.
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
  }
}
