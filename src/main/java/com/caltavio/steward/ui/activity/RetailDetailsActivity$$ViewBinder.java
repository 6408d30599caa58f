/*
 * Binds the eight views of the retail order detail screen onto the fields of a
 * RetailDetailsActivity: six text labels and two HListView lists for product lines and payments.
 * bind finds each id as a required view in the source and casts it to the field's declared type,
 * and unbind clears every field to null.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.ui.view.HListView;

public class RetailDetailsActivity$$ViewBinder<T extends RetailDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, since each pair only reuses the local view variable; the
   * quoted field name appears only in the error for a missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_created_at, "field 'tvCreatedAt'");
    target.tvCreatedAt = finder.castView(view, R.id.tv_created_at, "field 'tvCreatedAt'");
    view = finder.findRequiredView(source, R.id.tv_retail_name, "field 'tvRetailName'");
    target.tvRetailName = finder.castView(view, R.id.tv_retail_name, "field 'tvRetailName'");
    view = finder.findRequiredView(source, R.id.tv_client_number, "field 'tvClientNumber'");
    target.tvClientNumber = finder.castView(view, R.id.tv_client_number, "field 'tvClientNumber'");
    view = finder.findRequiredView(source, R.id.tv_real_amount, "field 'tvRealAmount'");
    target.tvRealAmount = finder.castView(view, R.id.tv_real_amount, "field 'tvRealAmount'");
    view = finder.findRequiredView(source, R.id.listView_product, "field 'listViewProduct'");
    target.listViewProduct = finder.castView(view, R.id.listView_product, "field 'listViewProduct'");
    view = finder.findRequiredView(source, R.id.tv_product_amount, "field 'tvProductAmount'");
    target.tvProductAmount = finder.castView(view, R.id.tv_product_amount, "field 'tvProductAmount'");
    view = finder.findRequiredView(source, R.id.listView_payment, "field 'listViewPayment'");
    target.listViewPayment = finder.castView(view, R.id.listView_payment, "field 'listViewPayment'");
  }

  /**
   * Must clear exactly the fields set in bind, so a view added to one method needs a matching line
   * in the other.
   */
  @Override public void unbind(T target) {
    target.tvStoreName = null;
    target.tvCreatedAt = null;
    target.tvRetailName = null;
    target.tvClientNumber = null;
    target.tvRealAmount = null;
    target.listViewProduct = null;
    target.tvProductAmount = null;
    target.listViewPayment = null;
  }
}
