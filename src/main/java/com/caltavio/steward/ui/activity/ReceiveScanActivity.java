/*
 * Runs a receiving screen: it loads a list of store orders, splits each order's comma-joined
 * express numbers into package entries, and shows them in a list while a QR reader fragment scans
 * codes. Each scanned code is checked against the expected numbers and, if it belongs to an order
 * with packages still pending, reported to the server. A successful report ticks the package and
 * updates the package counter, and once every package of an order is done it bumps the order
 * counter and posts store-order refresh events. Camera and flashlight permission results come back
 * through EventBus and are handled in onEvent.
 */
package com.caltavio.steward.ui.activity;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.zxing.Result;
import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.RequestPermissionResultEvent;
import com.caltavio.steward.event.StoreOrderRefreshEvent;
import com.caltavio.steward.model.StoreOrder;
import com.caltavio.steward.ui.fragment.QRCodeReaderFragment;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@ContentViewId(R.layout.activity_receive_scan)
public class ReceiveScanActivity extends BaseActivity implements QRCodeReaderFragment.HandleResultCallback {
    @Bind(R.id.tv_order_number) TextView tvOrderNumber;
    @Bind(R.id.tv_package_number) TextView tvPackageNumber;
    @Bind(R.id.listView) ListView listView;
    @Bind(R.id.btn_flashlight) Button btnFlashlight;
    @Bind(R.id.btn_scan) Button btnScan;

    /**
     * Created on the first call to setListView and reused afterwards, with only its data swapped.
     */
    private CommonAdapter<String> adapter;

    private QRCodeReaderFragment qrCodeReaderFragment;

    /**
     * Counts the orders whose last pending package has been confirmed by the server, shown against
     * the total number of orders.
     */
    private int scanOrderNumber;

    /**
     * Maps each loaded order to the express numbers split from its comma-joined field.
     */
    Map<StoreOrder, String[]> map = new HashMap<>();
    /**
     * Holds each order's packages that are still awaiting a successful server scan, and entries
     * are removed as scans succeed.
     */
    Map<StoreOrder, List<String>> scanMap = new HashMap<>();
    /**
     * Holds the display rows, where a multi-package number carries a "(n/m)" suffix.
     */
    List<String> list = new LinkedList<>();
    /**
     * Holds the numbers scanned at least once, without duplicates, and drives both the tick marks
     * and the package counter.
     */
    List<String> scanList = new LinkedList<>();
    /**
     * Holds every expected number and is used to reject scans that belong to no loaded order.
     */
    List<String> scanAllList = new LinkedList<>();

    @Override
    protected void addViewListener() {
        // qrCodeReaderFragment is only assigned in initData, so it must already be set here or
        // this call fails.
        qrCodeReaderFragment.setHandleResultCallback(this);
        btnFlashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener turns the light off or requests the permission; turning it on
                // happens after the permission result arrives.
                if (!btnFlashlight.getText().toString().equals("打开手电筒")) {
                    qrCodeReaderFragment.closeFlashlight();
                    btnFlashlight.setText("打开手电筒");
                } else {
                    permission(Manifest.permission.FLASHLIGHT);
                }
            }
        });
    }

    @Override
    protected void initView(int contentViewId) {
        super.initView(contentViewId);
        // Registering here lets onEvent receive permission results, and onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
        // The outcome of this request arrives later as a RequestPermissionResultEvent.
        permission(Manifest.permission.CAMERA);
    }

    @Subscribe
    public void onEvent(RequestPermissionResultEvent event) {
        // Only the first permission in the event is examined, and any permission other than the
        // camera is treated as the flashlight request.
        String permissionName = event.getPermission()[0];
        if (permissionName.equals(Manifest.permission.CAMERA)) {
            // A denied camera permission only shows a warning, and a granted one needs no further
            // action here.
            if (!event.isResult()) {
                DialogUtils.showWarning(getActivity(), "权限不足", "未能打开相机进行扫码，请在手机设置界面打开【花果鲜管家】的相机权限", "确定", "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }

                    @Override
                    public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        } else {
            if (!event.isResult()) {
                DialogUtils.showWarning(getActivity(), "权限不足", "未能打开手电筒，请在手机设置界面打开【花果鲜管家】的对应权限", "确定", "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }

                    @Override
                    public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            } else {
                // The light is switched on only after the permission is granted, and the new label
                // makes the next click take the close branch.
                qrCodeReaderFragment.openFlashlight();
                btnFlashlight.setText("关闭手电筒");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // The reader fragment is declared in the layout, so it is fetched by id instead of being
        // created.
        qrCodeReaderFragment = (QRCodeReaderFragment)getSupportFragmentManager().findFragmentById(R.id.qrCodeReaderFragment);
        Call<BaseResult<List<StoreOrder>>> call = ApiClient.getApi().getStoreOrderList("4", null);
        call.enqueue(new ApiDialogCallback<List<StoreOrder>>(getActivity()) {
            @Override
            public void success(BaseResult<List<StoreOrder>> result) {
                for (int i = 0; i < result.getBody().size(); i++) {
                    StoreOrder order = result.getBody().get(i);
                    // For example, "X1,X2" becomes ["X1","X2"], while a number without commas
                    // becomes a one-element array.
                    map.put(order, order.getExpress_number().split(","));
                }

                // Rows are rebuilt from map, so their order follows the HashMap's iteration order,
                // not the server's.
                list.clear();
                Set<StoreOrder> keySet = map.keySet();
                for (StoreOrder order : keySet) {
                    String[] ary = map.get(order);
                    // This local list shadows the scanList field and collects the numbers this
                    // order still has pending.
                    List<String> scanList = new LinkedList<>();
                    for(int i = 0; i < ary.length; i++) {
                        String string = ary[i];
                        // For example, with ["X1","X2"] the rows are "X1(1/2)" and "X2(2/2)",
                        // while a single "Y" shows as plain "Y".
                        if (ary.length > 1) {
                            list.add(string + "(" + (i + 1) + "/" + ary.length + ")");
                        } else {
                            list.add(string);
                        }
                        scanAllList.add(string);
                        scanList.add(string);
                    }
                    scanMap.put(order, scanList);
                }

                // Both counters start at zero, e.g. two orders with three packages between them
                // give "0/2" and "0/3".
                tvOrderNumber.setText("0/" + result.getBody().size());
                tvPackageNumber.setText("0/" + list.size());
                setListView();
            }
        });
    }

    private void setListView() {
        // The first call builds the adapter over list, and later calls re-point it at list and
        // refresh the view.
        if (adapter == null) {
            adapter = new CommonAdapter<String>(getActivity(), list, R.layout.item_receive_scan) {
                @Override
                public void convert(CommonViewHolder holder, String s) {
                    // Positions are zero-based, so one is added to number the rows from 1.
                    holder.setText(R.id.tv_position, String.valueOf(holder.getPosition() + 1));

                    holder.setText(R.id.tv_order_number, s);

                    // strip the "(n/m)" package suffix to get the plain express number
                    String orderNumber = s;
                    // For example, "X1(1/2)" becomes "X1" so it can be matched against the scanned
                    // numbers.
                    if (s.contains("(")) {
                        orderNumber = s.substring(0, s.indexOf("("));
                    }
                    // This reads the field scanList, so the tick appears once the number has been
                    // scanned.
                    holder.setVisible(R.id.iv_scan_true, scanList.contains(orderNumber));
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.setmDatas(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleResult(Result result) {
        final String orderNumber = result.getText();
        // The scanned text must exactly equal one of the split express numbers.
        if (!scanAllList.contains(orderNumber)) {
            SuperToastUtils.showError("请扫描正确的运单号");
        } else {
            // The number is recorded before the server call, and the check keeps a repeat scan
            // from counting twice.
            if (!scanList.contains(orderNumber)) {
                scanList.add(orderNumber);
            }
            // The search covers only pending numbers in scanMap, so a number already confirmed by
            // the server is not found again and shows the not-found error.
            final StoreOrder order = getStoreOrderByExpressNumber(orderNumber);
            if (order == null) {
                SuperToastUtils.showError("运单号未找到");
            } else {
                Call<BaseResult<Object>> call = ApiClient.getApi().scanOrderPackage(result.getText());
                call.enqueue(new ApiDialogCallback<Object>(getActivity()) {
                    @Override
                    public void success(BaseResult<Object> result) {
                        // Removing the number marks it confirmed, and this is what later lets the
                        // order's pending list reach zero.
                        scanMap.get(order).remove(orderNumber);
                        // For example, after two distinct successful scans out of three packages
                        // the label reads "2/3".
                        tvPackageNumber.setText(scanList.size() + "/" + scanAllList.size());
                        setListView();

                        // An empty pending list means every package of this order has now been
                        // confirmed.
                        if (scanMap.get(order).size() == 0) {
                            scanOrderNumber++;
                            tvOrderNumber.setText(scanOrderNumber + "/" + map.keySet().size());
                            DialogUtils.changeToSuccess(dialog, result.getMsg());
                            StoreOrderRefreshEvent event = new StoreOrderRefreshEvent();
                            // Refresh events for status 5 and status 4 are posted so that
                            // subscribers holding those order lists can reload them.
                            event.setOrder_status(5);
                            EventBus.getDefault().post(event);
                            StoreOrderRefreshEvent event1 = new StoreOrderRefreshEvent();
                            event1.setOrder_status(4);
                            EventBus.getDefault().post(event1);
                        }
                    }
                });
            }
        }

        return true;
    }

    private StoreOrder getStoreOrderByExpressNumber(String expressNumber) {
        // Returns the first order, in map iteration order, whose pending list still contains the
        // number, or null when there is none.
        Set<StoreOrder> keySet = scanMap.keySet();
        Iterator<StoreOrder> it = keySet.iterator();
        StoreOrder order = null;
        while (it.hasNext()) {
            order = it.next();
            List<String> list = scanMap.get(order);
            if (list.contains(expressNumber)) {
                return order;
            }
        }
        return null;
    }
}
