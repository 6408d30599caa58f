/*
 * Connects the fragment's widget fields to views in its layout and later releases them. bind looks
 * up each of eleven ids in the given source, requires every one to exist, and casts it to the
 * field's declared type before assigning it. unbind sets the same eleven fields back to null.
 * ButterKnife calls bind when the fragment binds its root view and unbind when it unbinds, and the
 * fragment's load callback relies on listView becoming null after unbind.
 */
package com.caltavio.steward.ui.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class OrderReceiveQueryFragment1$$ViewBinder<T extends com.caltavio.steward.ui.fragment.order.OrderReceiveQueryFragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if an id is missing from source,
    // and castView fails with it if the view has the wrong type, so a layout change shows up at
    // bind time rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract'");
    target.ivSubtract = (ImageView) finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    view = finder.findRequiredView(source, R.id.iv_at, "field 'ivAt'");
    target.ivAt = (ImageView) finder.castView(view, R.id.iv_at, "field 'ivAt'");
    view = finder.findRequiredView(source, R.id.tv_at, "field 'tvAt'");
    target.tvAt = (TextView) finder.castView(view, R.id.tv_at, "field 'tvAt'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvOrderAmount = (TextView) finder.castView(view, R.id.tv_order_amount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tv_service_amount, "field 'tvServiceAmount'");
    target.tvServiceAmount = (TextView) finder.castView(view, R.id.tv_service_amount, "field 'tvServiceAmount'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = (TextView) finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) finder.castView(view, R.id.progress, "field 'progress'");
    // viewLine is declared as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.layout_data, "field 'layoutData'");
    target.layoutData = (LinearLayout) finder.castView(view, R.id.layout_data, "field 'layoutData'");
  }

  @Override
  public void unbind(T target) {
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
