/*
 * Generated binder that finds the progress bar and pull-to-refresh list in a
 * StoreOrderAllFragment's view and assigns them to its fields. unbind sets both fields back to
 * null, so later code can tell that the view is gone.
 */
package com.caltavio.steward.ui.fragment.store_order;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.caltavio.steward.R;

public class StoreOrderAllFragment$$ViewBinder<T extends com.caltavio.steward.ui.fragment.store_order.StoreOrderAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is missing, so
    // castView only runs on a view that was found.
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.progressBar = null;
    target.listView = null;
  }
}
