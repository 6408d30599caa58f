/*
 * Looks up the activity's pager and page-number label by resource id and casts them into its
 * fields, passing a field description that ButterKnife uses in its error when a required view is
 * missing.
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class ImagesPagerActivity$$ViewBinder<T extends ImagesPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_images, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager_images, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_image_page_number, "field 'mTvPageNumber'");
    target.mTvPageNumber = finder.castView(view, R.id.tv_image_page_number, "field 'mTvPageNumber'");
  }

  /**
   * Clears both view references so the activity no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTvPageNumber = null;
  }
}
