/*
 * Connects the inventory query layout's views to fields of an InventoryQueryActivity. bind looks
 * up five view ids in the given source, casts each view to its field's type and stores it. unbind
 * clears those same five fields.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class InventoryQueryActivity$$ViewBinder<T extends com.caltavio.steward.ui.activity.InventoryQueryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's required lookup throws an exception naming the field when the id is absent
        // from source, so a layout missing any of these ids stops binding at that view.
        view = (View) finder.findRequiredView(source, R.id.iv_subtract, "field \'ivSubtract\'");
        target.ivSubtract = (ImageView) finder.castView(view, R.id.iv_subtract, "field \'ivSubtract\'");
        view = (View) finder.findRequiredView(source, R.id.iv_at, "field \'ivAt\'");
        target.ivAt = (ImageView) finder.castView(view, R.id.iv_at, "field \'ivAt\'");
        view = (View) finder.findRequiredView(source, R.id.tv_at, "field \'tvAt\'");
        target.tvAt = (TextView) finder.castView(view, R.id.tv_at, "field \'tvAt\'");
        view = (View) finder.findRequiredView(source, R.id.iv_add, "field \'ivAdd\'");
        target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field \'ivAdd\'");
        view = (View) finder.findRequiredView(source, R.id.rv_inventory, "field \'mRvInventory\'");
        target.mRvInventory = (RecyclerView) finder.castView(view, R.id.rv_inventory, "field \'mRvInventory\'");
    }

    @Override
    public void unbind(T target) {
        // This clears exactly the fields that bind set, so a field added to bind needs its own
        // null assignment here.
        target.ivSubtract = null;
        target.ivAt = null;
        target.tvAt = null;
        target.ivAdd = null;
        target.mRvInventory = null;
    }
}
