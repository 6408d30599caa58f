/*
 * Connects each view field of ComplaintInitDetailsActivity to its layout view and later
 * disconnects them. bind looks up every id under source with findRequiredView, then castView
 * checks the view against the field's declared type before assigning it. The quoted label names
 * the field in the error either call raises when a view is missing or has the wrong type. unbind
 * sets the same twenty fields back to null, so the target holds no views afterwards. Both lists
 * must stay in step with the @Bind fields of the activity.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * Typed on T so it serves any subclass of the activity; it writes the package-private fields
 * directly, which works because it sits in the same package.
 */
public class ComplaintInitDetailsActivity$$ViewBinder<T extends ComplaintInitDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each view found is passed straight to
    // castView and stored on target.
    View view;
    // finder decides how source is searched; a missing id aborts binding at this point and leaves
    // the fields bound before it set.
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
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
    view = finder.findRequiredView(source, R.id.tv_complaints_uom, "field 'tvComplaintsUom'");
    target.tvComplaintsUom = finder.castView(view, R.id.tv_complaints_uom, "field 'tvComplaintsUom'");
    view = finder.findRequiredView(source, R.id.et_uncomplaints_qty, "field 'etUncomplaintsQty'");
    target.etUncomplaintsQty = finder.castView(view, R.id.et_uncomplaints_qty, "field 'etUncomplaintsQty'");
    view = finder.findRequiredView(source, R.id.tv_uncomplaints_uom, "field 'tvUncomplaintsUom'");
    target.tvUncomplaintsUom = finder.castView(view, R.id.tv_uncomplaints_uom, "field 'tvUncomplaintsUom'");
    view = finder.findRequiredView(source, R.id.sp_cause, "field 'spCause'");
    target.spCause = finder.castView(view, R.id.sp_cause, "field 'spCause'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    // The four image slots are bound like the text views; the activity later uses these instances
    // as the keys of imageKeyMap and imageUrlMap.
    view = finder.findRequiredView(source, R.id.iv_scarp1, "field 'ivScarp1'");
    target.ivScarp1 = finder.castView(view, R.id.iv_scarp1, "field 'ivScarp1'");
    view = finder.findRequiredView(source, R.id.iv_scarp2, "field 'ivScarp2'");
    target.ivScarp2 = finder.castView(view, R.id.iv_scarp2, "field 'ivScarp2'");
    view = finder.findRequiredView(source, R.id.iv_qty1, "field 'ivQty1'");
    target.ivQty1 = finder.castView(view, R.id.iv_qty1, "field 'ivQty1'");
    view = finder.findRequiredView(source, R.id.iv_qty2, "field 'ivQty2'");
    target.ivQty2 = finder.castView(view, R.id.iv_qty2, "field 'ivQty2'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.tv_uncomplaints_hint, "field 'tvUncomplaintsHint'");
    target.tvUncomplaintsHint = finder.castView(view, R.id.tv_uncomplaints_hint, "field 'tvUncomplaintsHint'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order; code that touches these views
   * after this call meets null.
   */
  @Override
  public void unbind(T target) {
    target.tvProductName = null;
    target.tvReceiverTime = null;
    target.tvPrice = null;
    target.tvReceiveQty = null;
    target.tvReturnQty = null;
    target.tvNormalScarpSale = null;
    target.tvNormalScarpQty = null;
    target.etComplaintsQty = null;
    target.tvComplaintsUom = null;
    target.etUncomplaintsQty = null;
    target.tvUncomplaintsUom = null;
    target.spCause = null;
    target.etMemo = null;
    target.ivScarp1 = null;
    target.ivScarp2 = null;
    target.ivQty1 = null;
    target.ivQty2 = null;
    target.tvAmount = null;
    target.btnCommit = null;
    target.tvUncomplaintsHint = null;
  }
}
