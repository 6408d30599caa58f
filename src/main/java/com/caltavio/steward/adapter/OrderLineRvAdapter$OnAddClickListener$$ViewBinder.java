/*
 * Fills the view fields of an OrderLineRvAdapter.OnAddClickListener from the quantity dialog's
 * layout, and clears them again. bind looks up each of sixteen views by id in the given source,
 * casts it to the field's declared type and stores it on the target. unbind sets the same sixteen
 * fields back to null. The listener calls ButterKnife.bind on a freshly inflated dialog view each
 * time it opens, which runs bind here, so the fields always point at the latest dialog's views.
 */
package com.caltavio.steward.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * The type bound limits this binder to the listener class or its subclasses, whose package-visible
 * fields it assigns directly.
 */
public class OrderLineRvAdapter$OnAddClickListener$$ViewBinder<T extends OrderLineRvAdapter.OnAddClickListener>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent from source.
        view = (View) finder.findRequiredView(source,
                R.id.iv_photo, "field 'ivPhoto'");
        // castView converts the found view to the field's type, ImageView here, and names the
        // field in the error if the view is of another type.
        target.ivPhoto = finder.castView(view, R.id.iv_photo,
                "field 'ivPhoto'");

        view = (View) finder.findRequiredView(source, R.id.tv_product_name,
                "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name,
                "field 'tvProductName'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view,
                R.id.tv_price, "field 'tvPrice'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_price_uom, "field 'tvPriceUom'");
        target.tvPriceUom = finder.castView(view,
                R.id.tv_price_uom, "field 'tvPriceUom'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_rate, "field 'tvRate'");
        target.tvRate = finder.castView(view,
                R.id.tv_rate, "field 'tvRate'");

        view = (View) finder.findRequiredView(source,
                R.id.tv_max_procurement_qty, "field 'tvMaxProcurementQty'");
        target.tvMaxProcurementQty = finder.castView(view,
                R.id.tv_max_procurement_qty, "field 'tvMaxProcurementQty'");
        view = (View) finder.findRequiredView(source,
                R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view,
                R.id.iv_close, "field 'ivClose'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_price_suggest, "field 'tvPriceSuggest'");
        target.tvPriceSuggest = finder.castView(view,
                R.id.tv_price_suggest, "field 'tvPriceSuggest'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_price_suggest_scope, "field 'tvPriceSuggestScope'");
        target.tvPriceSuggestScope = finder.castView(view,
                R.id.tv_price_suggest_scope, "field 'tvPriceSuggestScope'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_positioned, "field 'tvPositioned'");
        target.tvPositioned = finder.castView(view,
                R.id.tv_positioned, "field 'tvPositioned'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_yesterday_sales, "field 'tvYesterdaySales'");
        target.tvYesterdaySales = finder.castView(view,
                R.id.tv_yesterday_sales, "field 'tvYesterdaySales'");
        view = (View) finder.findRequiredView(source,
                R.id.iv_subtract, "field 'ivSubtract'");
        target.ivSubtract = finder.castView(view,
                R.id.iv_subtract, "field 'ivSubtract'");
        // etQty is the quantity input that the dialog's minus, plus and submit handlers read and
        // rewrite.
        view = (View) finder.findRequiredView(source,
                R.id.et_qty, "field 'etQty'");
        target.etQty = finder.castView(view,
                R.id.et_qty, "field 'etQty'");
        view = (View) finder.findRequiredView(source,
                R.id.iv_add, "field 'ivAdd'");
        target.ivAdd = finder.castView(view,
                R.id.iv_add, "field 'ivAdd'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_qty_name, "field 'tvQtyName'");
        target.tvQtyName = finder.castView(view,
                R.id.tv_qty_name, "field 'tvQtyName'");
        view = (View) finder.findRequiredView(source,
                R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view,
                R.id.btn_submit, "field 'btnSubmit'");
    }

    /**
     * Nulling the fields drops the listener's references to the dialog's views; any later use of
     * these fields on the target hits null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.ivPhoto = null;
        target.tvProductName = null;
        target.tvPrice = null;
        target.tvPriceUom = null;
        target.tvRate = null;
        target.tvMaxProcurementQty = null;
        target.ivClose = null;
        target.tvPriceSuggest = null;
        target.tvPriceSuggestScope = null;
        target.tvPositioned = null;
        target.tvYesterdaySales = null;
        target.ivSubtract = null;
        target.etQty = null;
        target.ivAdd = null;
        target.tvQtyName = null;
        target.btnSubmit = null;
    }
}
