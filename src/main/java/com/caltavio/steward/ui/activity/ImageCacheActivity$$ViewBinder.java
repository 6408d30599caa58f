/*
 * Binds ImageCacheActivity's grid RecyclerView: bind finds the required rv_image_cache view in
 * source and stores it in mRvImage, failing if it is absent, and unbind clears the field again.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class ImageCacheActivity$$ViewBinder<T extends ImageCacheActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_image_cache, "field 'mRvImage'");
    target.mRvImage = finder.castView(view, R.id.rv_image_cache, "field 'mRvImage'");
  }

  @Override public void unbind(T target) {
    target.mRvImage = null;
  }
}
