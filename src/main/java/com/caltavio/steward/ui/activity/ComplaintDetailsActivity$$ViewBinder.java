/*
 * Binds each view field of ComplaintDetailsActivity to its view in the layout and later releases
 * it. bind looks up every id in source through the ButterKnife Finder, casts the view to the
 * field's type and stores it on the target. unbind sets the same fields back to null. Both methods
 * list the same twenty-one fields in the same order, so a new @Bind field in the activity needs a
 * line in each method.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * The type parameter lets the same binder fill any subclass of ComplaintDetailsActivity, because
 * it only writes fields declared on that class.
 */
public class ComplaintDetailsActivity$$ViewBinder<T extends ComplaintDetailsActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, here the activity or its root view; the Finder hides
   * which kind it is. Each field takes two steps: a lookup, then a cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each value is consumed by the cast on the
    // following line before it is replaced.
    View view;
    // findRequiredView throws when the id is not in the inflated layout. The quoted description
    // names the field in that error, so a renamed field must also get a new description here.
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    // castView converts the found view to the target field's declared type. A layout whose view
    // type does not match the field fails here with the same field description.
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_receiver_time, "field 'tvReceiverTime'");
    target.tvReceiverTime = finder.castView(view, R.id.tv_receiver_time, "field 'tvReceiverTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_receive_qty, "field 'tvReceiveQty'");
    target.tvReceiveQty = finder.castView(view, R.id.tv_receive_qty, "field 'tvReceiveQty'");
    view = finder.findRequiredView(source, R.id.tv_return_qty, "field 'tvReturnQty'");
    target.tvReturnQty = finder.castView(view, R.id.tv_return_qty, "field 'tvReturnQty'");
    view = finder.findRequiredView(source, R.id.tv_normal_scarp_sale, "field 'tvNormalScarpSale'");
    target.tvNormalScarpSale = finder.castView(view, R.id.tv_normal_scarp_sale, "field 'tvNormalScarpSale'");
    view = finder.findRequiredView(source, R.id.tv_normal_scarp_qty, "field 'tvNormalScarpQty'");
    target.tvNormalScarpQty = finder.castView(view, R.id.tv_normal_scarp_qty, "field 'tvNormalScarpQty'");
    view = finder.findRequiredView(source, R.id.et_complaints_qty, "field 'etComplaintsQty'");
    target.etComplaintsQty = finder.castView(view, R.id.et_complaints_qty, "field 'etComplaintsQty'");
    view = finder.findRequiredView(source, R.id.et_uncomplaints_qty, "field 'etUncomplaintsQty'");
    target.etUncomplaintsQty = finder.castView(view, R.id.et_uncomplaints_qty, "field 'etUncomplaintsQty'");
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash'");
    target.tvCash = finder.castView(view, R.id.tv_cash, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
    target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.iv_scarp1, "field 'ivScarp1'");
    target.ivScarp1 = finder.castView(view, R.id.iv_scarp1, "field 'ivScarp1'");
    view = finder.findRequiredView(source, R.id.iv_scarp2, "field 'ivScarp2'");
    target.ivScarp2 = finder.castView(view, R.id.iv_scarp2, "field 'ivScarp2'");
    view = finder.findRequiredView(source, R.id.iv_qty1, "field 'ivQty1'");
    target.ivQty1 = finder.castView(view, R.id.iv_qty1, "field 'ivQty1'");
    view = finder.findRequiredView(source, R.id.iv_qty2, "field 'ivQty2'");
    target.ivQty2 = finder.castView(view, R.id.iv_qty2, "field 'ivQty2'");
    view = finder.findRequiredView(source, R.id.btn_complaints_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_complaints_confirm, "field 'mBtnConfirm'");
    view = finder.findRequiredView(source, R.id.btn_complaints_deny, "field 'mBtnDeny'");
    target.mBtnDeny = finder.castView(view, R.id.btn_complaints_deny, "field 'mBtnDeny'");
    view = finder.findRequiredView(source, R.id.btn_complaints_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_complaints_cancel, "field 'mBtnCancel'");
    // mLayout is the container that initView hides for users outside the review role, so the
    // binding must succeed even when the view ends up hidden.
    view = finder.findRequiredView(source, R.id.layout_complaints, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout_complaints, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
  }

  /**
   * Clears every field bound above so the target no longer holds its views. Any code that reads
   * these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.tvProductName = null;
    target.tvReceiverTime = null;
    target.tvPrice = null;
    target.tvReceiveQty = null;
    target.tvReturnQty = null;
    target.tvNormalScarpSale = null;
    target.tvNormalScarpQty = null;
    target.etComplaintsQty = null;
    target.etUncomplaintsQty = null;
    target.tvCash = null;
    target.tvMemo = null;
    target.tvAmount = null;
    target.ivScarp1 = null;
    target.ivScarp2 = null;
    target.ivQty1 = null;
    target.ivQty2 = null;
    target.mBtnConfirm = null;
    target.mBtnDeny = null;
    target.mBtnCancel = null;
    target.mLayout = null;
    target.mTvStoreName = null;
  }
}
