/*
 * Wires the views of a StoreReceiveFragment into its fields. bind looks up each required view by
 * resource id in the source and casts it into the matching field. unbind clears those same twelve
 * fields. ButterKnife.bind and ButterKnife.unbind in the fragment reach these two methods, so a
 * field added to the fragment needs both a lookup here and a null in unbind.
 */
package com.caltavio.steward.ui.fragment.store_receive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class StoreReceiveFragment$$ViewBinder<T extends StoreReceiveFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so all twelve
   * views must exist in the inflated layout. castView then converts the View to the field's
   * declared type, for example R.id.listView into a ListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_receive_date, "field 'tvReceiveDate'");
    target.tvReceiveDate = finder.castView(view, R.id.tv_receive_date, "field 'tvReceiveDate'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.layout_button, "field 'layoutButton'");
    target.layoutButton = finder.castView(view, R.id.layout_button, "field 'layoutButton'");
    view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
    target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    // From here on the ids and field names differ: layout_complete, store_img, store_title,
    // store_explain and store_btn fill mLayout, mImg, mTitle, mExplain and mBtn.
    view = finder.findRequiredView(source, R.id.layout_complete, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout_complete, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.store_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.store_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.store_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.store_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.store_explain, "field 'mExplain'");
    target.mExplain = finder.castView(view, R.id.store_explain, "field 'mExplain'");
    view = finder.findRequiredView(source, R.id.store_btn, "field 'mBtn'");
    target.mBtn = finder.castView(view, R.id.store_btn, "field 'mBtn'");
  }

  /**
   * Mirrors bind one for one, nulling each bound field so the fragment keeps no view references
   * after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.tvReceiveDate = null;
    target.tvType = null;
    target.tvAmount = null;
    target.listView = null;
    target.btnConfirm = null;
    target.layoutButton = null;
    target.tvMemo = null;
    target.mLayout = null;
    target.mImg = null;
    target.mTitle = null;
    target.mExplain = null;
    target.mBtn = null;
  }
}
