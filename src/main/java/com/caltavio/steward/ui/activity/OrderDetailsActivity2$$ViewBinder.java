/*
 * Binds five views of OrderDetailsActivity2 for ButterKnife. bind looks up each id as a required
 * view under source, casts it to the field's type and stores it on target. unbind sets the same
 * five fields back to null.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class OrderDetailsActivity2$$ViewBinder<T extends OrderDetailsActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted field name is used
    // in that error message.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvCost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tvCost, "field 'tvCost'");
  }

  /**
   * Drops every reference that bind stored, so the activity no longer holds these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.btnSubmit = null;
    target.tvHint = null;
    target.tvCount = null;
    target.tvCost = null;
  }
}
