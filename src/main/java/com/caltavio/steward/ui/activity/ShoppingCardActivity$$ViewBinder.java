/*
 * Connects the nine view fields of ShoppingCardActivity to the views in its layout for
 * ButterKnife. bind looks up each view by resource id, casts it to the field's declared type and
 * assigns it to the target. unbind sets the same fields back to null, so the activity no longer
 * holds its views.
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ShoppingCardActivity$$ViewBinder<T extends ShoppingCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source.
    // castView fails the same way when the view is not of the field's type. A layout change
    // therefore shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (StickyListHeadersListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_shopping_card_number, "field 'tvShoppingCardNumber'");
    target.tvShoppingCardNumber = (TextView) finder.castView(view, R.id.tv_shopping_card_number, "field 'tvShoppingCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_usable_limit, "field 'tvUsableLimit'");
    target.tvUsableLimit = (TextView) finder.castView(view, R.id.tv_usable_limit, "field 'tvUsableLimit'");
    // The view with id tv_usable_today goes into tvTodayUse. The activity's onResume and refresh
    // code write the allowed order credit into this field.
    view = finder.findRequiredView(source, R.id.tv_usable_today, "field 'tvTodayUse'");
    target.tvTodayUse = (TextView) finder.castView(view, R.id.tv_usable_today, "field 'tvTodayUse'");
    view = finder.findRequiredView(source, R.id.tv_service_amount, "field 'tvServiceAmount'");
    target.tvServiceAmount = (TextView) finder.castView(view, R.id.tv_service_amount, "field 'tvServiceAmount'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.ll_shoppingCard, "field 'llShoppingCard'");
    target.llShoppingCard = (LinearLayout) finder.castView(view, R.id.ll_shoppingCard, "field 'llShoppingCard'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling must cover every field that bind assigns. A field added to bind but left out here
    // keeps its view after unbind.
    target.listView = null;
    target.tvShoppingCardNumber = null;
    target.tvAmount = null;
    target.tvUsableLimit = null;
    target.tvTodayUse = null;
    target.tvServiceAmount = null;
    target.btnSubmit = null;
    target.llShoppingCard = null;
    target.srlRefresh = null;
  }
}
