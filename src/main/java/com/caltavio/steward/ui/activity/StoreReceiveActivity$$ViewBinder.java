/*
 * Binds StoreReceiveActivity's toolbar, countdown text, countdown layout and back image to their
 * layout views, and clears them again. bind finds each id with findRequiredView and casts it to
 * the field's type. unbind nulls the same four fields.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class StoreReceiveActivity$$ViewBinder<T extends StoreReceiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A layout without any of these ids makes binding fail rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.store_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.store_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.store_countdown, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.store_countdown, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.layout_countdown, "field 'mCountdownLayout'");
    target.mCountdownLayout = finder.castView(view, R.id.layout_countdown, "field 'mCountdownLayout'");
    view = finder.findRequiredView(source, R.id.store_back, "field 'mBlack'");
    target.mBlack = finder.castView(view, R.id.store_back, "field 'mBlack'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same four fields that bind set.
    target.mToolbar = null;
    target.mTextView = null;
    target.mCountdownLayout = null;
    target.mBlack = null;
  }
}
