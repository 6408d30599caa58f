/*
 * Binds the seven view fields of StoreQueryActivity to their layout views and releases them again.
 * bind looks up each id in the given source with findRequiredView and then casts the view to the
 * field's type with castView. unbind nulls the same fields, so the activity stops holding its
 * views after teardown.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import me.yokeyword.indexablerv.IndexableLayout;

public class StoreQueryActivity$$ViewBinder<T extends StoreQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every field goes through findRequiredView, so an id missing from the layout makes binding
    // fail instead of leaving a null field. The quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.store_query_list, "field 'mListLayout'");
    target.mListLayout = finder.castView(view, R.id.store_query_list, "field 'mListLayout'");
    view = finder.findRequiredView(source, R.id.rl_store_query_left, "field 'mLvCityName'");
    target.mLvCityName = finder.castView(view, R.id.rl_store_query_left, "field 'mLvCityName'");
    view = finder.findRequiredView(source, R.id.toolbar_store, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar_store, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.search_view_store, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view_store, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.tv_store_log_1, "field 'mTvLog1'");
    target.mTvLog1 = finder.castView(view, R.id.tv_store_log_1, "field 'mTvLog1'");
    view = finder.findRequiredView(source, R.id.tv_store_log_2, "field 'mTvLog2'");
    target.mTvLog2 = finder.castView(view, R.id.tv_store_log_2, "field 'mTvLog2'");
    view = finder.findRequiredView(source, R.id.tv_store_log_3, "field 'mTvLog3'");
    target.mTvLog3 = finder.castView(view, R.id.tv_store_log_3, "field 'mTvLog3'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order.
    target.mListLayout = null;
    target.mLvCityName = null;
    target.mToolbar = null;
    target.mSearchView = null;
    target.mTvLog1 = null;
    target.mTvLog2 = null;
    target.mTvLog3 = null;
  }
}
