/*
 * Connects the views of CommodityManagerActivity's layout to its fields, and later lets go of
 * them. bind looks up each of the seven ids in the source through the finder and casts the view to
 * the field's declared type. The quoted field name is only text for the finder's error messages.
 * unbind sets the same seven fields back to null, so any code that touches them after unbind must
 * expect null.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.liaoinstan.springview.widget.SpringView;

public class CommodityManagerActivity$$ViewBinder<T extends com.caltavio.steward.ui.activity.CommodityManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails instead of returning null when an id is missing, so every id here
    // must exist in the bound layout. A new bound field needs a matching pair of lines here and a
    // null assignment in unbind.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.edit_commodity, "field 'mEditText'");
    target.mEditText = (EditText) finder.castView(view, R.id.edit_commodity, "field 'mEditText'");
    view = (View) finder.findRequiredView(source, R.id.search_commodity, "field 'mImgBtnSearch'");
    target.mImgBtnSearch = (ImageButton) finder.castView(view, R.id.search_commodity, "field 'mImgBtnSearch'");
    view = (View) finder.findRequiredView(source, R.id.close_commodity, "field 'mBtnClose'");
    target.mBtnClose = (ImageButton) finder.castView(view, R.id.close_commodity, "field 'mBtnClose'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_commodity, "field 'mBtnSearch'");
    target.mBtnSearch = (TextView) finder.castView(view, R.id.tv_search_commodity, "field 'mBtnSearch'");
    view = (View) finder.findRequiredView(source, R.id.rv_commodity, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.rv_commodity, "field 'mRv'");
    view = (View) finder.findRequiredView(source, R.id.layout_pull_to_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = (SpringView) finder.castView(view, R.id.layout_pull_to_refresh, "field 'mLayoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mEditText = null;
    target.mImgBtnSearch = null;
    target.mBtnClose = null;
    target.mBtnSearch = null;
    target.mRv = null;
    target.mLayoutRefresh = null;
  }
}
