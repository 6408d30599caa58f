/*
 * Binds the six views DamageItemActivity declares with @Bind to their layout ids, and clears them
 * again on unbind. bind must run once the layout is in place and before the activity touches those
 * fields.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class DamageItemActivity$$ViewBinder<T extends DamageItemActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description if an id is missing from source.
   * castView then converts the found view to the type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_damage, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_damage, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_damage_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_damage_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_damage_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_damage_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_damage_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_damage_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_damage_staff, "field 'mTvStaffName'");
    target.mTvStaffName = finder.castView(view, R.id.tv_damage_staff, "field 'mTvStaffName'");
    view = finder.findRequiredView(source, R.id.tv_damage_amount, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_damage_amount, "field 'mTvTotal'");
  }

  /**
   * Dropping every reference keeps the views from outliving the activity's teardown.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvNum = null;
    target.mTvStaffName = null;
    target.mTvTotal = null;
  }
}
