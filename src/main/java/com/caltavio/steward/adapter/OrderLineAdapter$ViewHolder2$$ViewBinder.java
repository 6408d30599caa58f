/*
 * Connects the nine views of one list row (the item_order layout) to the fields of
 * OrderLineAdapter.ViewHolder2. The holder's constructor triggers bind with the row view as
 * source, once per inflated row, and bindData later reads these fields each time that row is
 * reused; unbind resets them to null.
 */
package com.caltavio.steward.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

// Generated code from Butter Knife. Do not modify!
public class OrderLineAdapter$ViewHolder2$$ViewBinder<T extends OrderLineAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the row layout, because findRequiredView throws instead of returning
   * null, and castView checks that the view matches the field type, for example the Button behind
   * btnAdd.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_max_procurement_qty, "field 'tvMaxProcurementQty'");
    target.tvMaxProcurementQty = finder.castView(view, R.id.tv_max_procurement_qty, "field 'tvMaxProcurementQty'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_uom, "field 'tvPriceUom'");
    target.tvPriceUom = finder.castView(view, R.id.tv_price_uom, "field 'tvPriceUom'");
    view = finder.findRequiredView(source, R.id.tv_price_suggest, "field 'tvPriceSuggest'");
    target.tvPriceSuggest = finder.castView(view, R.id.tv_price_suggest, "field 'tvPriceSuggest'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
  }

  /**
   * Clears exactly the nine references that bind set.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvMaxProcurementQty = null;
    target.tvProductName = null;
    target.tvRate = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.tvPriceUom = null;
    target.tvPriceSuggest = null;
    target.btnAdd = null;
  }
}
