/*
 * Wires the order screen's widget fields to the views in its layout, and clears them again. bind
 * looks up each id in source through the Finder, casts the view to the field's declared type and
 * writes it straight into the target's package-visible field. unbind sets the same twenty-one
 * fields back to null. The ids and field names here mirror the @Bind annotations on the activity,
 * so a field added there needs a matching pair here and a matching line in unbind.
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.caltavio.steward.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * Generic over T so the same binder also serves subclasses of the activity, with every field
 * reached through the target parameter.
 */
public class OrderCommitActivity$$ViewBinder<T extends OrderCommitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and finder says how to search it. Every lookup here
   * is a required one, so a layout missing any of these ids makes ButterKnife throw with the
   * quoted field description rather than leave a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for each pair. The first call finds the view and the second casts it to
    // the assigned field's type, so a view of the wrong class fails at the cast, not at first use.
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    view = finder.findRequiredView(source, R.id.tv_usable_limit, "field 'tvUsableLimit'");
    target.tvUsableLimit = finder.castView(view, R.id.tv_usable_limit, "field 'tvUsableLimit'");
    // The id tv_usable_today feeds tvTodayUse and tv_usable_limit feeds tvUsableLimit; each
    // pairing follows the id, not the wording of the field name.
    view = finder.findRequiredView(source, R.id.tv_usable_today, "field 'tvTodayUse'");
    target.tvTodayUse = finder.castView(view, R.id.tv_usable_today, "field 'tvTodayUse'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.rg_labels, "field 'rgLabels'");
    target.rgLabels = finder.castView(view, R.id.rg_labels, "field 'rgLabels'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.imgCart, "field 'imgCart'");
    target.imgCart = finder.castView(view, R.id.imgCart, "field 'imgCart'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvCost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tvCost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    // Both recycler views are stored under names that differ from their ids: typeRecyclerView
    // becomes rvCategory and itemListView becomes orderLineListView.
    view = finder.findRequiredView(source, R.id.typeRecyclerView, "field 'rvCategory'");
    target.rvCategory = finder.castView(view, R.id.typeRecyclerView, "field 'rvCategory'");
    view = finder.findRequiredView(source, R.id.itemListView, "field 'orderLineListView'");
    target.orderLineListView = finder.castView(view, R.id.itemListView, "field 'orderLineListView'");
    view = finder.findRequiredView(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'");
    target.bottomSheetLayout = finder.castView(view, R.id.bottomSheetLayout, "field 'bottomSheetLayout'");
    view = finder.findRequiredView(source, R.id.btn_activities, "field 'mBtnActivities'");
    target.mBtnActivities = finder.castView(view, R.id.btn_activities, "field 'mBtnActivities'");
    view = finder.findRequiredView(source, R.id.tv_activities_start_time, "field 'mTvActivitiesStartTime'");
    target.mTvActivitiesStartTime = finder.castView(view, R.id.tv_activities_start_time, "field 'mTvActivitiesStartTime'");
    view = finder.findRequiredView(source, R.id.layout_order_activities, "field 'mLayoutActivities'");
    target.mLayoutActivities = finder.castView(view, R.id.layout_order_activities, "field 'mLayoutActivities'");
    view = finder.findRequiredView(source, R.id.img_order_log, "field 'mImgOrderLog'");
    target.mImgOrderLog = finder.castView(view, R.id.img_order_log, "field 'mImgOrderLog'");
  }

  /**
   * Drops every reference that bind set, so the activity no longer holds its views; any code that
   * reads these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.horizontalScrollView = null;
    target.tvUsableLimit = null;
    target.tvTodayUse = null;
    target.toolbar = null;
    target.searchView = null;
    target.srlRefresh = null;
    target.rgLabels = null;
    target.rootView = null;
    target.imgCart = null;
    target.tvCount = null;
    target.tvCost = null;
    target.tvTips = null;
    target.tvSubmit = null;
    target.bottom = null;
    target.rvCategory = null;
    target.orderLineListView = null;
    target.bottomSheetLayout = null;
    target.mBtnActivities = null;
    target.mTvActivitiesStartTime = null;
    target.mLayoutActivities = null;
    target.mImgOrderLog = null;
  }
}
