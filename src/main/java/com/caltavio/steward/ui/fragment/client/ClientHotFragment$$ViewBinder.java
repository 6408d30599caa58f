/*
 * Finds each view the fragment needs in the given source by resource id and stores it, cast to its
 * widget type, in the matching field of a ClientHotFragment; unbind clears those same fields. bind
 * has to run before the fragment uses any of these fields, and unbind drops the references once
 * the layout is no longer needed.
 */
package com.caltavio.steward.ui.fragment.client;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class ClientHotFragment$$ViewBinder<T extends ClientHotFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup pairs findRequiredView with castView on the same id, and the quoted field
        // description is passed along so that a missing or wrongly typed view can be reported by
        // field name.
        view = finder.findRequiredView(source, R.id.rv_client_hot, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_client_hot, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.btn_client_hot_add, "field 'mImgBtn'");
        target.mImgBtn = (ImageView) finder.castView(view, R.id.btn_client_hot_add, "field 'mImgBtn'");
        view = finder.findRequiredView(source, R.id.layout_client_hot_sales, "field 'mLayoutSales'");
        target.mLayoutSales = (LinearLayout) finder.castView(view, R.id.layout_client_hot_sales, "field 'mLayoutSales'");
        view = finder.findRequiredView(source, R.id.layout_client_hot_num, "field 'mLayoutNum'");
        target.mLayoutNum = (LinearLayout) finder.castView(view, R.id.layout_client_hot_num, "field 'mLayoutNum'");
        view = finder.findRequiredView(source, R.id.tv_client_hot_sales, "field 'mTvSales'");
        target.mTvSales = (TextView) finder.castView(view, R.id.tv_client_hot_sales, "field 'mTvSales'");
        view = finder.findRequiredView(source, R.id.tv_client_hot_num, "field 'mTvNum'");
        target.mTvNum = (TextView) finder.castView(view, R.id.tv_client_hot_num, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.rg_client_hot_time, "field 'mRadioGroup'");
        target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.rg_client_hot_time, "field 'mRadioGroup'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned, so the fragment holds no views from a layout that
        // is gone.
        target.mRecyclerView = null;
        target.mImgBtn = null;
        target.mLayoutSales = null;
        target.mLayoutNum = null;
        target.mTvSales = null;
        target.mTvNum = null;
        target.mRadioGroup = null;
    }
}
