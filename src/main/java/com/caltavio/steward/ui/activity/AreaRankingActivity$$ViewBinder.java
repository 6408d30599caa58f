/*
 * Connects the fifteen view fields of AreaRankingActivity to the views in its layout through
 * ButterKnife's Finder, and later clears them. bind looks up each view id in the source, casts the
 * view to the field's declared type and stores it on the target. unbind sets the same fields back
 * to null. The quoted text passed with each id names the field in the Finder's error messages.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * Generic over T so that subclasses of AreaRankingActivity can use it too. It writes the
 * package-visible fields directly, so those fields cannot be private.
 */
public class AreaRankingActivity$$ViewBinder<T extends AreaRankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the source.
    // castView then casts the view to the field's type, so each id must refer to a view of a
    // compatible class, such as a TextView for tvStoreName.
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.ll_old_week, "field 'llOldWeek'");
    target.llOldWeek = finder.castView(view, R.id.ll_old_week, "field 'llOldWeek'");
    view = finder.findRequiredView(source, R.id.tv_start_at, "field 'tvStartAt'");
    target.tvStartAt = finder.castView(view, R.id.tv_start_at, "field 'tvStartAt'");
    view = finder.findRequiredView(source, R.id.tv_end_at, "field 'tvEndAt'");
    target.tvEndAt = finder.castView(view, R.id.tv_end_at, "field 'tvEndAt'");
    view = finder.findRequiredView(source, R.id.rl_start_at, "field 'rlStartAt'");
    target.rlStartAt = finder.castView(view, R.id.rl_start_at, "field 'rlStartAt'");
    view = finder.findRequiredView(source, R.id.ll_new_week, "field 'llNewWeek'");
    target.llNewWeek = finder.castView(view, R.id.ll_new_week, "field 'llNewWeek'");
    view = finder.findRequiredView(source, R.id.tv_store_number, "field 'tvStoreNumber'");
    target.tvStoreNumber = finder.castView(view, R.id.tv_store_number, "field 'tvStoreNumber'");
    view = finder.findRequiredView(source, R.id.tv_avg, "field 'tvAvg'");
    target.tvAvg = finder.castView(view, R.id.tv_avg, "field 'tvAvg'");
    view = finder.findRequiredView(source, R.id.tv_self_amount, "field 'tvSelfAmount'");
    target.tvSelfAmount = finder.castView(view, R.id.tv_self_amount, "field 'tvSelfAmount'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_area_btn_last, "field 'mBtnLast'");
    target.mBtnLast = finder.castView(view, R.id.tv_area_btn_last, "field 'mBtnLast'");
    view = finder.findRequiredView(source, R.id.tv_area_btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.tv_area_btn_next, "field 'mBtnNext'");
    view = finder.findRequiredView(source, R.id.tv_center_at, "field 'mTvCenter'");
    target.mTvCenter = finder.castView(view, R.id.tv_center_at, "field 'mTvCenter'");
    view = finder.findRequiredView(source, R.id.img_area_next, "field 'mImgNext'");
    target.mImgNext = finder.castView(view, R.id.img_area_next, "field 'mImgNext'");
  }

  /**
   * Clears the fifteen fields that bind set. After this runs, the activity must not use these
   * views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvStoreName = null;
    target.llOldWeek = null;
    target.tvStartAt = null;
    target.tvEndAt = null;
    target.rlStartAt = null;
    target.llNewWeek = null;
    target.tvStoreNumber = null;
    target.tvAvg = null;
    target.tvSelfAmount = null;
    target.tvOrderNumber = null;
    target.layout = null;
    target.mBtnLast = null;
    target.mBtnNext = null;
    target.mTvCenter = null;
    target.mImgNext = null;
  }
}
