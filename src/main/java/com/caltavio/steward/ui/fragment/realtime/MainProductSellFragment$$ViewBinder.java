/*
 * Binds four views of a MainProductSellFragment by resource id and clears them again. bind looks
 * each view up in the source, casts it to the field's type, and assigns it to the target. unbind
 * sets the same four fields back to null.
 */
package com.caltavio.steward.ui.fragment.realtime;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class MainProductSellFragment$$ViewBinder<T extends MainProductSellFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a view missing from the layout is reported
    // against that field.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.progress = null;
    target.listView = null;
    target.btnRefresh = null;
    target.emptyLayout = null;
  }
}
