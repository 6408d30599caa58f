/*
 * Binds the ten view fields of WarehouseDetailsActivity to views in its layout and releases them
 * again. bind looks up each view by resource id in source through the ButterKnife finder and casts
 * it to the field's declared type, while unbind sets those same fields to null. The activity may
 * touch these fields only between bind and unbind; before bind and after unbind they are null.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class WarehouseDetailsActivity$$ViewBinder<T extends WarehouseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id or a view of the wrong type makes the finder raise an
   * error that names the quoted field. The single local view is reused for every lookup and is
   * only a staging slot between the find and the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.rv_warehouse_detail_list, "field 'mRvListView'");
    target.mRvListView = finder.castView(view, R.id.rv_warehouse_detail_list, "field 'mRvListView'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.tv_newLimit, "field 'mTvNewLimit'");
    target.mTvNewLimit = finder.castView(view, R.id.tv_newLimit, "field 'mTvNewLimit'");
    view = finder.findRequiredView(source, R.id.tv_oldLimit, "field 'mTvOldLimit'");
    target.mTvOldLimit = finder.castView(view, R.id.tv_oldLimit, "field 'mTvOldLimit'");
    view = finder.findRequiredView(source, R.id.tv_totalAmount, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_totalAmount, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'mMemoEditText'");
    target.mMemoEditText = finder.castView(view, R.id.et_memo, "field 'mMemoEditText'");
    view = finder.findRequiredView(source, R.id.ll_limit, "field 'mLayoutLimit'");
    target.mLayoutLimit = finder.castView(view, R.id.ll_limit, "field 'mLayoutLimit'");
    view = finder.findRequiredView(source, R.id.layout_totalAmount, "field 'mLayoutTotal'");
    target.mLayoutTotal = finder.castView(view, R.id.layout_totalAmount, "field 'mLayoutTotal'");
    view = finder.findRequiredView(source, R.id.tv_cart_amount, "field 'mTvCartAmount'");
    target.mTvCartAmount = finder.castView(view, R.id.tv_cart_amount, "field 'mTvCartAmount'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity stops referencing its layout's
   * views after teardown.
   */
  @Override public void unbind(T target) {
    target.mBtnSubmit = null;
    target.mRvListView = null;
    target.mTvAmount = null;
    target.mTvNewLimit = null;
    target.mTvOldLimit = null;
    target.mTvTotal = null;
    target.mMemoEditText = null;
    target.mLayoutLimit = null;
    target.mLayoutTotal = null;
    target.mTvCartAmount = null;
  }
}
