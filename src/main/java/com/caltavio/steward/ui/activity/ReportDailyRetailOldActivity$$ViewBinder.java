/*
 * Copies the views of the daily retail report layout into an activity's fields and clears them
 * again. bind repeats the same two steps for every field: findRequiredView looks the id up in
 * source, then castView converts the view to the field's declared type and stores it on target.
 * unbind sets each of those fields back to null. Both methods touch the same set of fields, so a
 * field added to one must be added to the other. Any field the activity reads between the two
 * calls is set only after bind has run.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * T is bounded by the activity class so this code can write its fields directly; those fields have
 * no access modifier, which works only because this class is in the same package.
 */
public class ReportDailyRetailOldActivity$$ViewBinder<T extends ReportDailyRetailOldActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the ids are searched in, and finder decides how to search it. The description
   * string in each call names the field and appears in the error ButterKnife raises when a
   * required view is absent or of the wrong type, so a layout missing any of these ids stops
   * binding at that lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch for every lookup; each pair of lines must use the same id in both
    // calls, or a field gets a view cast from the wrong id.
    View view;
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    view = finder.findRequiredView(source, R.id.iv_at, "field 'ivAt'");
    target.ivAt = finder.castView(view, R.id.iv_at, "field 'ivAt'");
    view = finder.findRequiredView(source, R.id.tv_at, "field 'tvAt'");
    target.tvAt = finder.castView(view, R.id.tv_at, "field 'tvAt'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_retail_cash, "field 'tvRetailCash'");
    target.tvRetailCash = finder.castView(view, R.id.tv_retail_cash, "field 'tvRetailCash'");
    view = finder.findRequiredView(source, R.id.tv_retail_bank, "field 'tvRetailBank'");
    target.tvRetailBank = finder.castView(view, R.id.tv_retail_bank, "field 'tvRetailBank'");
    view = finder.findRequiredView(source, R.id.tv_retail_alipay, "field 'tvRetailAlipay'");
    target.tvRetailAlipay = finder.castView(view, R.id.tv_retail_alipay, "field 'tvRetailAlipay'");
    view = finder.findRequiredView(source, R.id.tv_retail_wechat, "field 'tvRetailWechat'");
    target.tvRetailWechat = finder.castView(view, R.id.tv_retail_wechat, "field 'tvRetailWechat'");
    view = finder.findRequiredView(source, R.id.tv_retail_giftCard, "field 'tvRetailGiftCard'");
    target.tvRetailGiftCard = finder.castView(view, R.id.tv_retail_giftCard, "field 'tvRetailGiftCard'");
    view = finder.findRequiredView(source, R.id.tv_retail_coupon, "field 'tvRetailCoupon'");
    target.tvRetailCoupon = finder.castView(view, R.id.tv_retail_coupon, "field 'tvRetailCoupon'");
    view = finder.findRequiredView(source, R.id.tv_retail_zero, "field 'tvRetailZero'");
    target.tvRetailZero = finder.castView(view, R.id.tv_retail_zero, "field 'tvRetailZero'");
    view = finder.findRequiredView(source, R.id.tv_retail_clientBalance, "field 'tvRetailClientBalance'");
    target.tvRetailClientBalance = finder.castView(view, R.id.tv_retail_clientBalance, "field 'tvRetailClientBalance'");
    view = finder.findRequiredView(source, R.id.tv_retail_saveClientBalance, "field 'tvRetailSaveClientBalance'");
    target.tvRetailSaveClientBalance = finder.castView(view, R.id.tv_retail_saveClientBalance, "field 'tvRetailSaveClientBalance'");
    view = finder.findRequiredView(source, R.id.tv_retail_point, "field 'tvRetailPoint'");
    target.tvRetailPoint = finder.castView(view, R.id.tv_retail_point, "field 'tvRetailPoint'");
    view = finder.findRequiredView(source, R.id.tv_retail_third, "field 'tvRetailThird'");
    target.tvRetailThird = finder.castView(view, R.id.tv_retail_third, "field 'tvRetailThird'");
    // The client rows follow the retail rows; the order of lookups matters only in deciding which
    // missing id is reported first.
    view = finder.findRequiredView(source, R.id.tv_client_cash, "field 'tvClientCash'");
    target.tvClientCash = finder.castView(view, R.id.tv_client_cash, "field 'tvClientCash'");
    view = finder.findRequiredView(source, R.id.tv_client_bank, "field 'tvClientBank'");
    target.tvClientBank = finder.castView(view, R.id.tv_client_bank, "field 'tvClientBank'");
    view = finder.findRequiredView(source, R.id.tv_client_coupon, "field 'tvClientCoupon'");
    target.tvClientCoupon = finder.castView(view, R.id.tv_client_coupon, "field 'tvClientCoupon'");
    view = finder.findRequiredView(source, R.id.tv_client_alipay, "field 'tvClientAlipay'");
    target.tvClientAlipay = finder.castView(view, R.id.tv_client_alipay, "field 'tvClientAlipay'");
    view = finder.findRequiredView(source, R.id.tv_client_wechat, "field 'tvClientWechat'");
    target.tvClientWechat = finder.castView(view, R.id.tv_client_wechat, "field 'tvClientWechat'");
    view = finder.findRequiredView(source, R.id.tv_cash_amount, "field 'tvCashAmount'");
    target.tvCashAmount = finder.castView(view, R.id.tv_cash_amount, "field 'tvCashAmount'");
    // The register rows close the list; tvCashAmount just before them is a single summary label.
    view = finder.findRequiredView(source, R.id.tv_register_cash, "field 'tvRegisterCash'");
    target.tvRegisterCash = finder.castView(view, R.id.tv_register_cash, "field 'tvRegisterCash'");
    view = finder.findRequiredView(source, R.id.tv_register_bank, "field 'tvRegisterBank'");
    target.tvRegisterBank = finder.castView(view, R.id.tv_register_bank, "field 'tvRegisterBank'");
    view = finder.findRequiredView(source, R.id.tv_register_coupon, "field 'tvRegisterCoupon'");
    target.tvRegisterCoupon = finder.castView(view, R.id.tv_register_coupon, "field 'tvRegisterCoupon'");
    view = finder.findRequiredView(source, R.id.tv_register_alipay, "field 'tvRegisterAlipay'");
    target.tvRegisterAlipay = finder.castView(view, R.id.tv_register_alipay, "field 'tvRegisterAlipay'");
    view = finder.findRequiredView(source, R.id.tv_register_wechat, "field 'tvRegisterWechat'");
    target.tvRegisterWechat = finder.castView(view, R.id.tv_register_wechat, "field 'tvRegisterWechat'");
  }

  /**
   * Nulls exactly the twenty-six fields set in bind; after this call any read of these fields in
   * the activity gets null.
   */
  @Override
  public void unbind(T target) {
    target.ivSubtract = null;
    target.ivAt = null;
    target.tvAt = null;
    target.ivAdd = null;
    target.tvRetailCash = null;
    target.tvRetailBank = null;
    target.tvRetailAlipay = null;
    target.tvRetailWechat = null;
    target.tvRetailGiftCard = null;
    target.tvRetailCoupon = null;
    target.tvRetailZero = null;
    target.tvRetailClientBalance = null;
    target.tvRetailSaveClientBalance = null;
    target.tvRetailPoint = null;
    target.tvRetailThird = null;
    target.tvClientCash = null;
    target.tvClientBank = null;
    target.tvClientCoupon = null;
    target.tvClientAlipay = null;
    target.tvClientWechat = null;
    target.tvCashAmount = null;
    target.tvRegisterCash = null;
    target.tvRegisterBank = null;
    target.tvRegisterCoupon = null;
    target.tvRegisterAlipay = null;
    target.tvRegisterWechat = null;
  }
}
