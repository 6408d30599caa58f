/*
 * Connects the limit deposit layout's views to fields of a LimitDepositActivity. bind finds six
 * required views, casts them to two text views, three linear layouts and a swipe refresh layout,
 * and stores them. unbind nulls the same six fields so the activity stops referring to the views.
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class LimitDepositActivity$$ViewBinder<T extends com.caltavio.steward.ui.activity.LimitDepositActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup throws, naming the field, if its id is missing from source. The
        // cast that follows reports a view whose type does not match the field.
        view = (View) finder.findRequiredView(source, R.id.tv_account_balance, "field \'tvAccountBalance\'");
        target.tvAccountBalance = (TextView) finder.castView(view, R.id.tv_account_balance, "field \'tvAccountBalance\'");
        view = (View) finder.findRequiredView(source, R.id.tv_usable_limit, "field \'tvUsableLimit\'");
        target.tvUsableLimit = (TextView) finder.castView(view, R.id.tv_usable_limit, "field \'tvUsableLimit\'");
        view = (View) finder.findRequiredView(source, R.id.ll_wechat, "field \'llWechat\'");
        target.llWechat = (LinearLayout) finder.castView(view, R.id.ll_wechat, "field \'llWechat\'");
        view = (View) finder.findRequiredView(source, R.id.ll_alipay, "field \'llAlipay\'");
        target.llAlipay = (LinearLayout) finder.castView(view, R.id.ll_alipay, "field \'llAlipay\'");
        view = (View) finder.findRequiredView(source, R.id.ll_bank, "field \'llBank\'");
        target.llBank = (LinearLayout) finder.castView(view, R.id.ll_bank, "field \'llBank\'");
        view = (View) finder.findRequiredView(source, R.id.srl_refresh, "field \'srlRefresh\'");
        target.srlRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.srl_refresh, "field \'srlRefresh\'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here must stay in step with those set in bind; a field bound but
        // never nulled keeps its view referenced.
        target.tvAccountBalance = null;
        target.tvUsableLimit = null;
        target.llWechat = null;
        target.llAlipay = null;
        target.llBank = null;
        target.srlRefresh = null;
    }
}
