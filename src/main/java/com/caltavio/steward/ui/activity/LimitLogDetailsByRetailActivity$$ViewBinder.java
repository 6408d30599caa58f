/*
 * Binds the two list views of the retail log footer for ButterKnife. bind first lets the base
 * binder bind the base class views, then finds listView_payment and listView_retailsOrderLine in
 * source and casts them onto the target's fields. unbind reverses this by letting the base clear
 * its fields and then nulling these two.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseLimitLogDetailsActivity$$ViewBinder;
import com.caltavio.steward.ui.view.HListView;

public class LimitLogDetailsByRetailActivity$$ViewBinder<T extends LimitLogDetailsByRetailActivity> extends BaseLimitLogDetailsActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listView_payment, "field 'listViewPayment'");
    target.listViewPayment = finder.castView(view, R.id.listView_payment, "field 'listViewPayment'");
    view = finder.findRequiredView(source, R.id.listView_retailsOrderLine, "field 'listViewRetailsOrderLine'");
    target.listViewRetailsOrderLine = finder.castView(view, R.id.listView_retailsOrderLine, "field 'listViewRetailsOrderLine'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listViewPayment = null;
    target.listViewRetailsOrderLine = null;
  }
}
