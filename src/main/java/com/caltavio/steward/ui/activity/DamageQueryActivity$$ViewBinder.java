/*
 * Binds the views of the damage query screen's layout onto the activity's package-visible fields,
 * and releases them again. bind looks up nineteen resource ids in the given source. It casts each
 * found view to the type of the matching field and stores it on the target. unbind sets the same
 * nineteen fields back to null. bind must run after the layout exists and before any code reads
 * the fields, and each field reads as null after unbind.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * The type parameter lets subclasses of DamageQueryActivity use this binder too. The target's
 * fields must not be private, because they are assigned directly below.
 */
public class DamageQueryActivity$$ViewBinder<T extends DamageQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every pair of calls follows one pattern. findRequiredView fails with a message naming the
   * field when the id is absent from source. castView converts the view to the field's declared
   * type, so a layout whose view has a different type fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_damage_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.castView(view, R.id.tv_damage_detail, "field 'mTvDetail'");
    view = finder.findRequiredView(source, R.id.damage_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.damage_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.lv_damage, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_damage, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_at_start, "field 'mTvStart'");
    target.mTvStart = finder.castView(view, R.id.tv_at_start, "field 'mTvStart'");
    view = finder.findRequiredView(source, R.id.tv_at_end, "field 'mTvEnd'");
    target.mTvEnd = finder.castView(view, R.id.tv_at_end, "field 'mTvEnd'");
    view = finder.findRequiredView(source, R.id.wv_damage, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_damage, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_damage_try, "field 'mTvTry'");
    target.mTvTry = finder.castView(view, R.id.tv_damage_try, "field 'mTvTry'");
    view = finder.findRequiredView(source, R.id.tv_damage_damage, "field 'mTvDamage'");
    target.mTvDamage = finder.castView(view, R.id.tv_damage_damage, "field 'mTvDamage'");
    view = finder.findRequiredView(source, R.id.tv_damage_dish, "field 'mTvDish'");
    target.mTvDish = finder.castView(view, R.id.tv_damage_dish, "field 'mTvDish'");
    view = finder.findRequiredView(source, R.id.tv_damage_juice, "field 'mTvJuice'");
    target.mTvJuice = finder.castView(view, R.id.tv_damage_juice, "field 'mTvJuice'");
    view = finder.findRequiredView(source, R.id.text_damage_try, "field 'mTextTry'");
    target.mTextTry = finder.castView(view, R.id.text_damage_try, "field 'mTextTry'");
    view = finder.findRequiredView(source, R.id.text_damage_damage, "field 'mTextDamage'");
    target.mTextDamage = finder.castView(view, R.id.text_damage_damage, "field 'mTextDamage'");
    view = finder.findRequiredView(source, R.id.text_damage_dish, "field 'mTextDish'");
    target.mTextDish = finder.castView(view, R.id.text_damage_dish, "field 'mTextDish'");
    view = finder.findRequiredView(source, R.id.text_damage_juice, "field 'mTextJuice'");
    target.mTextJuice = finder.castView(view, R.id.text_damage_juice, "field 'mTextJuice'");
    view = finder.findRequiredView(source, R.id.tv_damage_total, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.tv_damage_total, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.layout_damage_try, "field 'mTryLayout'");
    target.mTryLayout = finder.castView(view, R.id.layout_damage_try, "field 'mTryLayout'");
    view = finder.findRequiredView(source, R.id.layout_damage_damage, "field 'mDamageLayout'");
    target.mDamageLayout = finder.castView(view, R.id.layout_damage_damage, "field 'mDamageLayout'");
    view = finder.findRequiredView(source, R.id.layout_damage_dish, "field 'mDishLayout'");
    target.mDishLayout = finder.castView(view, R.id.layout_damage_dish, "field 'mDishLayout'");
    view = finder.findRequiredView(source, R.id.layout_damage_juice, "field 'mJuiceLayout'");
    target.mJuiceLayout = finder.castView(view, R.id.layout_damage_juice, "field 'mJuiceLayout'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds its views after
   * unbind; code that touches these fields later has to expect null.
   */
  @Override public void unbind(T target) {
    target.mTvDetail = null;
    target.mBack = null;
    target.mListView = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mWebView = null;
    target.mTvTry = null;
    target.mTvDamage = null;
    target.mTvDish = null;
    target.mTvJuice = null;
    target.mTextTry = null;
    target.mTextDamage = null;
    target.mTextDish = null;
    target.mTextJuice = null;
    target.mTotal = null;
    target.mTryLayout = null;
    target.mDamageLayout = null;
    target.mDishLayout = null;
    target.mJuiceLayout = null;
  }
}
