/*
 * Connects LoginActivity's six view fields to the views in its inflated layout, and clears them
 * again. bind looks up each id with findRequiredView, whose description string names the field for
 * its error message. castView then converts the View to the field's declared type. unbind sets all
 * six fields to null so the activity stops holding the views.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_progress, "field 'loginProgress'");
    target.loginProgress = finder.castView(view, R.id.login_progress, "field 'loginProgress'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.layout_form, "field 'loginForm'");
    target.loginForm = finder.castView(view, R.id.layout_form, "field 'loginForm'");
  }

  @Override public void unbind(T target) {
    target.loginProgress = null;
    target.ivPhoto = null;
    target.etAccount = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.loginForm = null;
  }
}
