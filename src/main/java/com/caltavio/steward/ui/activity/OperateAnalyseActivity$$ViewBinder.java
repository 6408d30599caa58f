/*
 * Connects each @Bind-annotated view field of OperateAnalyseActivity to its view in the layout and
 * later lets go of them. bind looks up every id in the given source through the ButterKnife
 * finder, requires it to be present, casts it to the field's declared type and assigns it to the
 * target. unbind sets the same fourteen fields back to null. Both methods list the same fields, so
 * a field added to the activity needs a matching entry in each.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class OperateAnalyseActivity$$ViewBinder<T extends OperateAnalyseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view between lookup and cast; the quoted field name is the
    // description the finder uses when it reports a missing id or a wrong view type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_avg, "field 'tvAvg'");
    target.tvAvg = finder.castView(view, R.id.tv_avg, "field 'tvAvg'");
    view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
    target.tvRanking = finder.castView(view, R.id.tv_ranking, "field 'tvRanking'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_subAt, "field 'tvSubAt'");
    target.tvSubAt = finder.castView(view, R.id.tv_subAt, "field 'tvSubAt'");
    view = finder.findRequiredView(source, R.id.tv_start_at, "field 'tvStartAt'");
    target.tvStartAt = finder.castView(view, R.id.tv_start_at, "field 'tvStartAt'");
    view = finder.findRequiredView(source, R.id.rl_start_at, "field 'rlStartAt'");
    target.rlStartAt = finder.castView(view, R.id.rl_start_at, "field 'rlStartAt'");
    view = finder.findRequiredView(source, R.id.tv_end_at, "field 'tvEndAt'");
    target.tvEndAt = finder.castView(view, R.id.tv_end_at, "field 'tvEndAt'");
    view = finder.findRequiredView(source, R.id.rl_end_at, "field 'rlEndAt'");
    target.rlEndAt = finder.castView(view, R.id.rl_end_at, "field 'rlEndAt'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.layout_operate_area, "field 'mLayoutArea'");
    target.mLayoutArea = finder.castView(view, R.id.layout_operate_area, "field 'mLayoutArea'");
  }

  @Override
  public void unbind(T target) {
    // After this runs every bound field is null, so code that touches these views must only run
    // between bind and unbind.
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvAmount = null;
    target.tvAvg = null;
    target.tvRanking = null;
    target.listView = null;
    target.layout = null;
    target.tvSubAt = null;
    target.tvStartAt = null;
    target.rlStartAt = null;
    target.tvEndAt = null;
    target.rlEndAt = null;
    target.tvStoreName = null;
    target.mLayoutArea = null;
  }
}
