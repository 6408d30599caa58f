/*
 * Connects a RetailFragment's seven widget fields to views in its inflated layout, and clears them
 * again. bind looks up each id through the ButterKnife Finder, which requires the view to exist
 * and casts it to the field's type; the quoted field name labels the failure if a view is missing.
 * unbind sets the same fields back to null so the fragment holds no views after its view is torn
 * down.
 */
package com.caltavio.steward.ui.fragment.retail;

import android.view.View;

import com.caltavio.steward.R;

public class RetailFragment$$ViewBinder<T extends RetailFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_retail_number, "field 'tvRetailNumber'");
    target.tvRetailNumber = finder.castView(view, R.id.tv_retail_number, "field 'tvRetailNumber'");
    view = finder.findRequiredView(source, R.id.tv_retail_amount, "field 'tvRetailAmount'");
    target.tvRetailAmount = finder.castView(view, R.id.tv_retail_amount, "field 'tvRetailAmount'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutLoading = finder.castView(view, R.id.layout_loading, "field 'layoutLoading'");
  }

  /**
   * Must cover the same seven fields that bind fills: RetailFragment.onDestroyView reaches this
   * through ButterKnife.unbind, and the fragment's network callbacks test listView for null to
   * detect that the view is gone.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvRetailNumber = null;
    target.tvRetailAmount = null;
    target.btnRefresh = null;
    target.emptyLayout = null;
    target.progressBar = null;
    target.layoutLoading = null;
  }
}
