/*
 * Binds the guide screen's logo ImageView by id when bound and clears the field again on unbind;
 * findRequiredView throws if the layout has no R.id.logo.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
  }

  @Override public void unbind(T target) {
    target.logo = null;
  }
}
