/*
 * Binds the ten view fields of WarehouseOrderActivity to their layout ids and clears them again.
 * bind looks up each id in source with the finder's findRequiredView, casts the view to the
 * field's type and stores it on target; the quoted field name goes into the finder's message for
 * that lookup. unbind sets the same fields back to null so the activity no longer holds its views,
 * so it has to stay in step with bind field for field.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class WarehouseOrderActivity$$ViewBinder<T extends com.caltavio.steward.ui.activity.WarehouseOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each id is first found as a plain View, then castView
    // narrows it to the declared field type, e.g. R.id.tvSubmit ends up in the Button mBtnSubmit.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.rv_warehouse, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.rv_warehouse, "field 'mRvList'");
    view = finder.findRequiredView(source, R.id.tvCost, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tvCost, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_usable_limit, "field 'mTvLimit'");
    target.mTvLimit = finder.castView(view, R.id.tv_usable_limit, "field 'mTvLimit'");
    view = finder.findRequiredView(source, R.id.tv_usable_today, "field 'mTvToday'");
    target.mTvToday = finder.castView(view, R.id.tv_usable_today, "field 'mTvToday'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.tvSubmit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.layout_warehouse_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_warehouse_refresh, "field 'mLayoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind sets; a field added to bind but not cleared here would keep its
    // view referenced after unbind.
    target.mToolbar = null;
    target.mSearchView = null;
    target.mRvList = null;
    target.mTvTotal = null;
    target.mTvLimit = null;
    target.mTvToday = null;
    target.mLayoutBottom = null;
    target.tvCount = null;
    target.mBtnSubmit = null;
    target.mLayoutRefresh = null;
  }
}
