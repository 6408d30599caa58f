/*
 * Binds the nine view fields of OrderLineRvAdapter.ViewHolder2 to views in a list row, and clears
 * them on unbind. ViewHolder2's constructor calls ButterKnife.bind, which runs bind here. Each
 * field is found by id in the row, cast to its declared type and stored, and unbind sets all nine
 * back to null.
 */
package com.caltavio.steward.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class OrderLineRvAdapter$ViewHolder2$$ViewBinder<T extends OrderLineRvAdapter.ViewHolder2>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source,
                R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo,
                "field 'ivPhoto'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_max_procurement_qty, "field 'tvMaxProcurementQty'");
        target.tvMaxProcurementQty = finder.castView(view,
                R.id.tv_max_procurement_qty, "field 'tvMaxProcurementQty'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_name,
                "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name,
                "field 'tvProductName'");

        view = (View) finder.findRequiredView(source, R.id.tv_rate,
                "field 'tvRate'");
        target.tvRate = finder.castView(view, R.id.tv_rate,
                "field 'tvRate'");
        // tv_number is the added-quantity badge, which the dialog binder has no field for.
        view = (View) finder.findRequiredView(source, R.id.tv_number,
                "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number,
                "field 'tvNumber'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view,
                R.id.tv_price, "field 'tvPrice'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_price_uom, "field 'tvPriceUom'");
        target.tvPriceUom = finder.castView(view,
                R.id.tv_price_uom, "field 'tvPriceUom'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_price_suggest, "field 'tvPriceSuggest'");
        target.tvPriceSuggest = finder.castView(view,
                R.id.tv_price_suggest, "field 'tvPriceSuggest'");

        // btn_add is the row button that the adapter wires to open the quantity dialog.
        view = (View) finder.findRequiredView(source,
                R.id.btn_add, "field 'btnAdd'");
        target.btnAdd = finder.castView(view,
                R.id.btn_add, "field 'btnAdd'");
    }

    @Override
    public void unbind(T target) {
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
