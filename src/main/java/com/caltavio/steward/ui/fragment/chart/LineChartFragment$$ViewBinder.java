/*
 * Connects LineChartFragment's five view fields to the views with matching ids in an inflated
 * layout, and clears them again; ButterKnife.bind in onCreateView reaches bind, and
 * ButterKnife.unbind in onDestroyView reaches unbind.
 */
package com.caltavio.steward.ui.fragment.chart;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class LineChartFragment$$ViewBinder<T extends LineChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must hold all five ids; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.fl_chart, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.fl_chart, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.ll_labels, "field 'llLabels'");
    target.llLabels = finder.castView(view, R.id.ll_labels, "field 'llLabels'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  /**
   * Nulling the fields drops references to the destroyed view hierarchy while the fragment lives
   * on; the chart field is left alone because show() creates it rather than binding it.
   */
  @Override public void unbind(T target) {
    target.frameLayout = null;
    target.llLabels = null;
    target.tvTitle = null;
    target.btnRefresh = null;
    target.emptyLayout = null;
  }
}
