/*
 * Binds the views of `ComplaintsCommitActivity` by id and releases them again. `bind` looks up
 * each required view in `source` through the ButterKnife finder, casts it, and assigns it to the
 * matching package-visible field of the target. `unbind` clears the same fields. The fields must
 * exist with those names and types, and the layout must contain every id listed.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * The type parameter lets the same binder fill a subclass of the activity, since only the
 * inherited fields are touched.
 */
public class ComplaintsCommitActivity$$ViewBinder<T extends com.caltavio.steward.ui.activity.ComplaintsCommitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; it only carries the found view to the cast on the next
    // line.
    View view;
    // `findRequiredView` fails with an error naming the field when the id is missing from the
    // layout, so the quoted description exists only for that message.
    view = (View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    // `castView` converts the found view to the field's declared type, here a TextView, and uses
    // the same id and description if the cast fails.
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = (View) finder.findRequiredView(source, R.id.tv_receiver_time, "field 'tvReceiverTime'");
    target.tvReceiverTime = finder.castView(view, R.id.tv_receiver_time, "field 'tvReceiverTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_receive_qty, "field 'tvReceiveQty'");
    target.tvReceiveQty = finder.castView(view, R.id.tv_receive_qty, "field 'tvReceiveQty'");
    view = (View) finder.findRequiredView(source, R.id.tv_return_qty, "field 'tvReturnQty'");
    target.tvReturnQty = finder.castView(view, R.id.tv_return_qty, "field 'tvReturnQty'");
    view = (View) finder.findRequiredView(source, R.id.tv_normal_scarp_sale, "field 'tvNormalScarpSale'");
    target.tvNormalScarpSale = finder.castView(view, R.id.tv_normal_scarp_sale, "field 'tvNormalScarpSale'");
    view = (View) finder.findRequiredView(source, R.id.tv_normal_scarp_qty, "field 'tvNormalScarpQty'");
    target.tvNormalScarpQty = finder.castView(view, R.id.tv_normal_scarp_qty, "field 'tvNormalScarpQty'");
    // The complaint-quantity field is an EditText; the activity's text watcher is attached to it
    // only after this assignment has run.
    view = (View) finder.findRequiredView(source, R.id.et_complaints_qty, "field 'etComplaintsQty'");
    target.etComplaintsQty = finder.castView(view, R.id.et_complaints_qty, "field 'etComplaintsQty'");
    view = (View) finder.findRequiredView(source, R.id.tv_complaints_uom, "field 'tvComplaintsUom'");
    target.tvComplaintsUom = finder.castView(view, R.id.tv_complaints_uom, "field 'tvComplaintsUom'");
    view = (View) finder.findRequiredView(source, R.id.et_uncomplaints_qty, "field 'etUncomplaintsQty'");
    target.etUncomplaintsQty = finder.castView(view, R.id.et_uncomplaints_qty, "field 'etUncomplaintsQty'");
    view = (View) finder.findRequiredView(source, R.id.tv_uncomplaints_uom, "field 'tvUncomplaintsUom'");
    target.tvUncomplaintsUom = finder.castView(view, R.id.tv_uncomplaints_uom, "field 'tvUncomplaintsUom'");
    // The cause spinner gets its adapter in `initView`, which needs this field already bound.
    view = (View) finder.findRequiredView(source, R.id.sp_cause, "field 'spCause'");
    target.spCause = finder.castView(view, R.id.sp_cause, "field 'spCause'");
    view = (View) finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    // The four image views bound from here on are the photo slots that serve as keys in the
    // activity's image maps.
    view = (View) finder.findRequiredView(source, R.id.iv_scarp1, "field 'ivScarp1'");
    target.ivScarp1 = finder.castView(view, R.id.iv_scarp1, "field 'ivScarp1'");
    view = (View) finder.findRequiredView(source, R.id.iv_scarp2, "field 'ivScarp2'");
    target.ivScarp2 = finder.castView(view, R.id.iv_scarp2, "field 'ivScarp2'");
    view = (View) finder.findRequiredView(source, R.id.iv_qty1, "field 'ivQty1'");
    target.ivQty1 = finder.castView(view, R.id.iv_qty1, "field 'ivQty1'");
    view = (View) finder.findRequiredView(source, R.id.iv_qty2, "field 'ivQty2'");
    target.ivQty2 = finder.castView(view, R.id.iv_qty2, "field 'ivQty2'");
    view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    // The commit button's click listener is attached later, so it is bound like every other field,
    // with no click binding here.
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // The hint bound here is the view whose visibility `isEmpty` checks before a commit is
    // allowed.
    view = (View) finder.findRequiredView(source, R.id.tv_uncomplaints_hint, "field 'tvUncomplaintsHint'");
    target.tvUncomplaintsHint = finder.castView(view, R.id.tv_uncomplaints_hint, "field 'tvUncomplaintsHint'");
  }

  /**
   * Clears every field that `bind` set, in the same order, so the activity no longer holds
   * references to the views.
   */
  @Override
  public void unbind(T target) {
    // Any use of these fields after `unbind` sees null, so listeners that still run must not touch
    // them.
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
