/*
 * Binds eight views of the cart screen to the activity's fields and releases them again. bind
 * looks up each view by its id through the finder; findRequiredView throws when the view is
 * absent, using the quoted field name to describe it. castView then converts the view to the
 * field's type. unbind sets the same eight fields to null, so the activity stops holding the views
 * once it is unbound.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class WarehouseShoppingCartActivity$$ViewBinder<T extends WarehouseShoppingCartActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, because each view is stored in its field straight
        // after it is cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_warehouse_list,
                "field 'mRvListView'");
        // The id and field text are passed again so that a type mismatch error names the same
        // field as a lookup error would.
        target.mRvListView = (RecyclerView) finder.castView(view, R.id.rv_warehouse_list, "field 'mRvListView'");

        view = (View) finder.findRequiredView(source, R.id.tv_shopping_card_number,
                "field 'tvShoppingCardNumber'");
        target.tvShoppingCardNumber = (TextView) finder.castView(view, R.id.tv_shopping_card_number,
                "field 'tvShoppingCardNumber'");


        view = (View) finder.findRequiredView(source, R.id.tv_amount,
                "field 'tvAmount'");
        target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");

        view = (View) finder.findRequiredView(source, R.id.tv_usable_limit,
                "field 'tvUsableLimit'");
        target.tvUsableLimit = (TextView) finder.castView(view, R.id.tv_usable_limit, "field 'tvUsableLimit'");

        view = (View) finder.findRequiredView(source, R.id.tv_usable_today,
                "field 'tvTodayUse'");
        target.tvTodayUse = (TextView) finder.castView(view, R.id.tv_usable_today, "field 'tvTodayUse'");

        view = (View) finder.findRequiredView(source, R.id.tv_service_amount,
                "field 'tvServiceAmount'");
        target.tvServiceAmount = (TextView) finder.castView(view, R.id.tv_service_amount, "field 'tvServiceAmount'");

        view = (View) finder.findRequiredView(source, R.id.btn_submit,
                "field 'btnSubmit'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");

        // This is the last required view; a layout without ll_shoppingCard fails here, after the
        // earlier fields are already set.
        view = (View) finder.findRequiredView(source, R.id.ll_shoppingCard,
                "field 'llShoppingCard'");
        target.llShoppingCard = (LinearLayout) finder.castView(view, R.id.ll_shoppingCard, "field 'llShoppingCard'");
    }

    /**
     * Clears exactly the fields set in bind; any field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.mRvListView = null;
        target.tvShoppingCardNumber = null;
        target.tvAmount = null;
        target.tvUsableLimit = null;
        target.tvTodayUse = null;
        target.tvServiceAmount = null;
        target.btnSubmit = null;
        target.llShoppingCard = null;
    }
}
