/*
 * Binds the fragment's gridLayout field to the GridLayout with id gridLayout inside source, and
 * sets that field back to null on unbind.
 */
package com.caltavio.steward.ui.fragment;

import android.view.View;
import android.widget.GridLayout;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class MainAnalyseFragment$$ViewBinder<T extends com.caltavio.steward.ui.fragment.MainAnalyseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the field description as its message if source has
    // no view with this id.
    view = (View) finder.findRequiredView(source, R.id.gridLayout, "field 'gridLayout'");
    target.gridLayout = (GridLayout) finder.castView(view, R.id.gridLayout, "field 'gridLayout'");
  }

  @Override public void unbind(T target) {
    target.gridLayout = null;
  }
}
