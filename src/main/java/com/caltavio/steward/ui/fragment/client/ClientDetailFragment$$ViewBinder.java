/*
 * Connects ClientDetailFragment's ten view fields (the chart web view, the time-range radio group,
 * the left and right value and title texts, the bar texts and the progress bar) to the views with
 * matching ids in its layout, and clears them in unbind. ButterKnife.bind in onCreateView reaches
 * bind.
 */
package com.caltavio.steward.ui.fragment.client;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.ui.view.EChartsWebView;

public class ClientDetailFragment$$ViewBinder<T extends ClientDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if its id is absent, so the fragment's
    // layout must hold all ten ids; castView then casts each view to the field's type, such as
    // EChartsWebView or ProgressBar.
    view = finder.findRequiredView(source, R.id.client_webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.client_webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rg_client_time, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg_client_time, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.tv_client_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.tv_client_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.text_client_left, "field 'mTvLeftTitle'");
    target.mTvLeftTitle = finder.castView(view, R.id.text_client_left, "field 'mTvLeftTitle'");
    view = finder.findRequiredView(source, R.id.tv_client_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_client_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.text_client_right, "field 'mTvRightTitle'");
    target.mTvRightTitle = finder.castView(view, R.id.text_client_right, "field 'mTvRightTitle'");
    view = finder.findRequiredView(source, R.id.client_bar_text, "field 'mTvBarTitle'");
    target.mTvBarTitle = finder.castView(view, R.id.client_bar_text, "field 'mTvBarTitle'");
    view = finder.findRequiredView(source, R.id.client_bar_text_right, "field 'mTvBarRightTitle'");
    target.mTvBarRightTitle = finder.castView(view, R.id.client_bar_text_right, "field 'mTvBarRightTitle'");
    view = finder.findRequiredView(source, R.id.client_bar_tv_right, "field 'mTvBarRight'");
    target.mTvBarRight = finder.castView(view, R.id.client_bar_tv_right, "field 'mTvBarRight'");
    view = finder.findRequiredView(source, R.id.bar_client, "field 'mBar'");
    target.mBar = finder.castView(view, R.id.bar_client, "field 'mBar'");
  }

  /**
   * Sets each of the ten bound fields back to null so the fragment holds no views of a torn-down
   * layout.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mRadioGroup = null;
    target.mTvLeft = null;
    target.mTvLeftTitle = null;
    target.mTvRight = null;
    target.mTvRightTitle = null;
    target.mTvBarTitle = null;
    target.mTvBarRightTitle = null;
    target.mTvBarRight = null;
    target.mBar = null;
  }
}
