/*
 * Lists orders awaiting acceptance (status code 0) and lets the user accept or reject each one
 * from its row. Both actions call confirmStoreOrder with the order's ERP retail name as the
 * identifier and a second argument of 1 to accept or 2 to reject. Rejecting first asks for
 * confirmation in a warning dialog; accepting does not. On a successful reply the callback's
 * dialog switches to a success message and init() is called to refresh the list. Tapping elsewhere
 * on the row opens the details screen.
 */
package com.caltavio.steward.ui.fragment.store_order;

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
import com.caltavio.steward.model.StoreOrder;
import com.caltavio.steward.ui.activity.StoreOrderWaitConfirmDetailsActivity;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 待确认订单
 */
public class StoreOrderWaitConfirmFragment extends StoreOrderBaseFragment {

    public static StoreOrderWaitConfirmFragment newInstance() {
        StoreOrderWaitConfirmFragment fragment = new StoreOrderWaitConfirmFragment();
        return fragment;
    }

    @Override
    public CommonAdapter<StoreOrder> getAdapter(List<StoreOrder> data) {
        // order is final, so the three click listeners created in convert capture this row's
        // order. They are replaced each time a recycled view is rebound.
        return new CommonAdapter<StoreOrder>(getActivity(), data, R.layout.item_store_order_wait_confirm) {

            @Override
            public void convert(CommonViewHolder holder, final StoreOrder order) {
                TextView tvProfit = holder.getView(R.id.tv_profit);
                TextView tvState = holder.getView(R.id.tv_state);
                TextView tvReceiveAddress = holder.getView(R.id.tv_receive_address);
                TextView tvDistance = holder.getView(R.id.tv_distance);
                TextView tvPackageNumber = holder.getView(R.id.tv_package_number);
                Button btnConfirm = holder.getView(R.id.btn_confirm_order);
                Button btnRejectOrder = holder.getView(R.id.btn_reject_order);

                tvProfit.setText("本单盈利" + MathUtils.penny2dollar(order.getCommission()) + "元");
                tvState.setText("待接单");
                tvReceiveAddress.setText("收货地址：" + order.getAddress());
                tvPackageNumber.setText(String.valueOf(order.getPackage_number()));
                // The distance is shown as it is, with only a metre suffix added and no unit
                // conversion: 850 becomes "850米".
                tvDistance.setText(order.getDistance() + "米");

                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order's ERP retail name, not a numeric id, identifies it in the
                        // accept request.
                        confirm(order.getErp_retail_name());
                    }
                });

                btnRejectOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reject(order.getErp_retail_name());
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

    @Override
    public String getOrderStatus() {
        return "0";
    }

    /**
     * Accepts at once with action code 1. ApiDialogCallback is built with the activity and
     * provides the dialog that success turns into a success message.
     */
    private void confirm(String retailNumber) {
        Call<BaseResult<Object>> call = ApiClient.getApi().confirmStoreOrder(retailNumber, 1);
        call.enqueue(new ApiDialogCallback<Object>(getActivity()) {
            @Override
            public void success(BaseResult<Object> result) {
                DialogUtils.changeToSuccess(dialog, result.getMsg());
                // init() runs only on success, so a failed request does not trigger a reload.
                init();
            }
        });
    }

    /**
     * Rejecting uses the same endpoint with action code 2, but only after the user confirms the
     * warning. Cancel and dismiss do nothing and leave the order as it was. retailNumber is final
     * because the dialog listener captures it.
     */
    private void reject(final String retailNumber) {
        DialogUtils.showWarning(getActivity(), "提示", "确定放弃此订单",
                "确定", "取消", new DialogUtils.DialogListener() {
                    @Override
                    public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                        Call<BaseResult<Object>> call = ApiClient.getApi().confirmStoreOrder(retailNumber, 2);
                        call.enqueue(new ApiDialogCallback<Object>(getActivity()) {
                            @Override
                            public void success(BaseResult<Object> result) {
                                DialogUtils.changeToSuccess(dialog, result.getMsg());
                                init();// refresh list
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

}
