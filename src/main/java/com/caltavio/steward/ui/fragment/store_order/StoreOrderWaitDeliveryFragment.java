/*
 * Lists orders out for delivery (status codes 5 and 6) and gives each row three actions: navigate
 * to the receiver, mark the delivery failed, or mark it complete. Failure asks for confirmation
 * first. Both outcomes send updateStoreOrder with a JSON body that sets order_status to 8 or 7,
 * the codes reported by the Other and Complete tabs. After success the list reloads through
 * init(), and a StoreOrderRefreshEvent carrying the new status is posted on the default EventBus.
 * Navigation hands the order's coordinates to the Amap app, or offers to download the app when it
 * is not installed.
 */
package com.caltavio.steward.ui.fragment.store_order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.event.StoreOrderRefreshEvent;
import com.caltavio.steward.model.StoreOrder;
import com.caltavio.steward.ui.activity.StoreOrderWaitConfirmDetailsActivity;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DeviceUtils;
import com.caltavio.steward.utils.DialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 待配送
 */
public class StoreOrderWaitDeliveryFragment extends StoreOrderBaseFragment {

    public static StoreOrderWaitDeliveryFragment newInstance() {
        StoreOrderWaitDeliveryFragment fragment = new StoreOrderWaitDeliveryFragment();
        return fragment;
    }

    @Override
    public CommonAdapter<StoreOrder> getAdapter(List<StoreOrder> data) {
        // Each bind replaces the row's listeners, and order is final, so every listener acts on
        // the order from that bind.
        return new CommonAdapter<StoreOrder>(getActivity(), data, R.layout.item_store_order_wait_delivery) {

            @Override
            public void convert(CommonViewHolder holder, final StoreOrder order) {
                TextView tvReceiverName = holder.getView(R.id.tv_receiver_name);
                TextView tvReceiverNumber = holder.getView(R.id.tv_receiver_number);
                TextView tvReceiverAddress = holder.getView(R.id.tv_receive_address);
                TextView tvPackageNumber = holder.getView(R.id.tv_package_number);

                Button btnNav = holder.getView(R.id.btn_navigation);
                Button btnFailure = holder.getView(R.id.btn_failure);
                Button btnComplete = holder.getView(R.id.btn_complete);

                tvReceiverName.setText(order.getReceiver());
                tvReceiverNumber.setText(order.getMobile());
                tvReceiverAddress.setText(order.getAddress());
                tvPackageNumber.setText(String.valueOf(order.getPackage_number()));

                btnNav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The location string is read as longitude first, then latitude:
                        // "120.15,30.28" gives lon 120.15 and lat 30.28. A null string, or one
                        // without a comma, does nothing.
                        String location = order.getLongitude_latitude();
                        if (location != null) {
                            String[] ary = location.split(",");
                            if (ary.length > 1) {
                                double lon = Double.parseDouble(ary[0]);
                                double lat = Double.parseDouble(ary[1]);
                                // naviByAmapApp takes latitude before longitude, so the parsed
                                // values are passed in swapped order here. The two name strings
                                // become the source application and the destination label in the
                                // route URI.
                                naviByAmapApp(getActivity(), "花果鲜管家", "收货地址", lat, lon);
                            }
                        }
                    }
                });

                btnFailure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As with complete, this action is keyed by the order's ERP retail name.
                        failure(order.getErp_retail_name());
                    }
                });

                btnComplete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        complete(order.getErp_retail_name());
                    }
                });


                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("StoreOrderWaitConfirmDetailsActivity.DATA_KEY", order);
                        ActivityUtils.startActivity(getActivity(), StoreOrderWaitConfirmDetailsActivity.class, bundle);
                    }
                });
            }
        };
    }

    /**
     * Marks the order delivered without a confirmation prompt. It sends a raw JSON body with
     * order_status 7 for the given ERP retail name.
     */
    private void complete(String erpRetailName) {
        Call<BaseResult<Object>> call = ApiClient.getApi().updateStoreOrder("{\"order_status\":7}", erpRetailName);
        call.enqueue(new ApiDialogCallback<Object>(getActivity()) {
            @Override
            public void success(BaseResult<Object> result) {
                DialogUtils.changeToSuccess(dialog, result.getMsg());
                init();//refresh list
                // Posting the event after the local reload tells any EventBus subscriber which
                // status gained an order, here 7.
                StoreOrderRefreshEvent event = new StoreOrderRefreshEvent();
                event.setOrder_status(7);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Follows the same flow as complete, but with status 8 and only after the warning dialog is
     * confirmed. Cancel and dismiss leave the order untouched.
     */
    private void failure(final String erpRetailName) {
        DialogUtils.showWarning(getActivity(), "提示", "确定此单配送失败？",
                "确定", "取消", new DialogUtils.DialogListener() {
                    @Override
                    public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                        Call<BaseResult<Object>> call = ApiClient.getApi().updateStoreOrder("{\"order_status\":8}", erpRetailName);
                        call.enqueue(new ApiDialogCallback<Object>(getActivity()) {
                            @Override
                            public void success(BaseResult<Object> result) {
                                DialogUtils.changeToSuccess(dialog, result.getMsg());
                                init();//refresh list
                                StoreOrderRefreshEvent event = new StoreOrderRefreshEvent();
                                event.setOrder_status(8);
                                EventBus.getDefault().post(event);
                            }
                        });

                    }

                    @Override
                    public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });

    }

    @Override
    public String getOrderStatus() {
        return "5,6";
    }

    /**
     * Static, so it needs only a Context. It checks for the Amap package by name before building
     * the route intent. If the package is absent, a dialog offers to open the app store entry for
     * it, and no navigation is launched.
     */
    public static void naviByAmapApp(final Context context, String appName, String endName, double lat, double lon) {
        if (!DeviceUtils.isAppInstalled(context, "com.autonavi.minimap")) {
            DialogUtils.showNormal(context, "未安装高德地图",
                    "您的设备未安装【高德地图】,不能进行导航。您若需导航，请自行下载高德地图",
                    "下载", "取消", new DialogUtils.DialogListener() {
                        @Override
                        public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                            DeviceUtils.downloadByAppStore(context, "com.autonavi.minimap");
                        }

                        @Override
                        public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });

        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // The route URI carries the destination latitude, longitude and name. The values are
            // concatenated directly, so a lat of 30.28 appears as dlat=30.28.
            Uri uri = Uri.parse("androidamap://route?" +
                    "sourceApplication=" + appName +
                    "&dlat=" + lat +
                    "&dlon=" + lon +
                    "&dname=" + endName +
                    "&dev=0&t=4");
            intent.setData(uri);
            // The installed Amap app, whose presence was checked just above, is the target for
            // this VIEW intent with its custom scheme.
            context.startActivity(intent);
        }
    }

}
