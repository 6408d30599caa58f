/*
 * Binds the five views DamageDetailActivity declares with @Bind to their layout ids, and releases
 * them again. bind must run after the layout is set and before the fields are used; unbind clears
 * every reference.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class DamageDetailActivity$$ViewBinder<T extends DamageDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks the view up in source, throwing with the quoted field
   * description if the id is absent. It then casts the view to the type of the field it is
   * assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_damage_detail, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_damage_detail, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_detail_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_detail_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_damage_detail_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_damage_detail_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_at_start_detail, "field 'mTvStart'");
    target.mTvStart = finder.castView(view, R.id.tv_at_start_detail, "field 'mTvStart'");
    view = finder.findRequiredView(source, R.id.tv_at_end_detail, "field 'mTvEnd'");
    target.mTvEnd = finder.castView(view, R.id.tv_at_end_detail, "field 'mTvEnd'");
  }

  /**
   * Nulling the fields lets the activity's views be collected once it is torn down.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTvNum = null;
    target.mTvTotal = null;
    target.mTvStart = null;
    target.mTvEnd = null;
  }
}
