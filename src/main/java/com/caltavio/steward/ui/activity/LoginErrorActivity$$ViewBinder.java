/*
 * Binds the login-error screen's edit text for ButterKnife. bind finds edit_login_error in source
 * and casts it onto mEditText, and unbind sets that field back to null.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class LoginErrorActivity$$ViewBinder<T extends LoginErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_login_error, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_login_error, "field 'mEditText'");
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
  }
}
