/*
 * Binds five widgets from the scan screen's layout into the matching fields of a
 * ReceiveScanActivity when bind runs, and clears those same fields again when unbind runs.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class ReceiveScanActivity$$ViewBinder<T extends ReceiveScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id and then cast to the field's type, and the quoted field name
    // labels the error raised if the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_package_number, "field 'tvPackageNumber'");
    target.tvPackageNumber = finder.castView(view, R.id.tv_package_number, "field 'tvPackageNumber'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_flashlight, "field 'btnFlashlight'");
    target.btnFlashlight = finder.castView(view, R.id.btn_flashlight, "field 'btnFlashlight'");
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan'");
    target.btnScan = finder.castView(view, R.id.btn_scan, "field 'btnScan'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the activity's references to its views, so the fields must
    // not be used after unbind.
    target.tvOrderNumber = null;
    target.tvPackageNumber = null;
    target.listView = null;
    target.btnFlashlight = null;
    target.btnScan = null;
  }
}
