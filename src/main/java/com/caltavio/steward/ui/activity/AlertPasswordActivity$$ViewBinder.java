/*
 * ButterKnife binder that fills AlertPasswordActivity's four view fields from the layout and
 * clears them again on unbind.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class AlertPasswordActivity$$ViewBinder<T extends AlertPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a missing id fails the bind with the quoted field
    // text, then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_affirm_password, "field 'etAffirmPassword'");
    target.etAffirmPassword = finder.castView(view, R.id.et_affirm_password, "field 'etAffirmPassword'");
    view = finder.findRequiredView(source, R.id.btn_alert_password, "field 'btnAlertPassword'");
    target.btnAlertPassword = finder.castView(view, R.id.btn_alert_password, "field 'btnAlertPassword'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views once the screen is unbound.
    target.tvAccount = null;
    target.etPassword = null;
    target.etAffirmPassword = null;
    target.btnAlertPassword = null;
  }
}
