/*
 * Binds the eleven views that InventoryDetailActivity reads to their layout ids, and releases them
 * again. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on the target. unbind clears the same fields. bind must run before the activity
 * touches any of these fields, and after unbind every one of them is null.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.ui.view.CusHorizontalScrollView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * The bound on T lets one binder serve InventoryDetailActivity and any subclass, since it writes
 * only fields declared there.
 */
public class InventoryDetailActivity$$ViewBinder<T extends InventoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a reused scratch slot: each pair of calls finds one id, then casts and assigns it
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name is
    // carried into that error so the broken binding can be traced; castView does the same for a
    // view of the wrong type.
    view = finder.findRequiredView(source, R.id.lv_inventory, "field 'mLvLeft'");
    target.mLvLeft = (ListView) finder.castView(view, R.id.lv_inventory, "field 'mLvLeft'");
    view = finder.findRequiredView(source, R.id.lv_inventory_detail, "field 'mLvDetail'");
    target.mLvDetail = (ListView) finder.castView(view, R.id.lv_inventory_detail, "field 'mLvDetail'");
    view = finder.findRequiredView(source, R.id.tv_inventory_detail_amount, "field 'mTvTotal'");
    target.mTvTotal = (TextView) finder.castView(view, R.id.tv_inventory_detail_amount, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_inventory_detail_diff_amount, "field 'mTvDiffTotal'");
    target.mTvDiffTotal = (TextView) finder.castView(view, R.id.tv_inventory_detail_diff_amount, "field 'mTvDiffTotal'");
    view = finder.findRequiredView(source, R.id.toolbar_inventory, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar_inventory, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_view_inventory, "field 'mSearChView'");
    target.mSearChView = (MaterialSearchView) finder.castView(view, R.id.search_view_inventory, "field 'mSearChView'");
    view = finder.findRequiredView(source, R.id.tv_inventory_number, "field 'mTvNumber'");
    target.mTvNumber = (TextView) finder.castView(view, R.id.tv_inventory_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_inventory_diff_num, "field 'mTvDiffNum'");
    target.mTvDiffNum = (TextView) finder.castView(view, R.id.tv_inventory_diff_num, "field 'mTvDiffNum'");
    view = finder.findRequiredView(source, R.id.tv_inventory_diff_value, "field 'mTvDiffValue'");
    target.mTvDiffValue = (TextView) finder.castView(view, R.id.tv_inventory_diff_value, "field 'mTvDiffValue'");
    view = finder.findRequiredView(source, R.id.horizontal_title, "field 'mHScrollViewTitle'");
    target.mHScrollViewTitle = (CusHorizontalScrollView) finder.castView(view, R.id.horizontal_title, "field 'mHScrollViewTitle'");
    view = finder.findRequiredView(source, R.id.horizontal_list, "field 'mHScrollViewList'");
    target.mHScrollViewList = (CusHorizontalScrollView) finder.castView(view, R.id.horizontal_list, "field 'mHScrollViewList'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the target stops holding the views. Keep this list in
    // step with bind when a binding is added or removed.
    target.mLvLeft = null;
    target.mLvDetail = null;
    target.mTvTotal = null;
    target.mTvDiffTotal = null;
    target.toolbar = null;
    target.mSearChView = null;
    target.mTvNumber = null;
    target.mTvDiffNum = null;
    target.mTvDiffValue = null;
    target.mHScrollViewTitle = null;
    target.mHScrollViewList = null;
  }
}
