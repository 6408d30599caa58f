/*
 * Lists orders awaiting dispatch from stock or already dispatched, which are status codes 3 and 4
 * as getOrderStatus reports them. Each row shows the order name, receiver, mobile and package
 * count with a status label. Tapping a row opens the details screen with that order attached.
 */
package com.caltavio.steward.ui.fragment.store_order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.model.StoreOrder;
import com.caltavio.steward.ui.activity.StoreOrderWaitConfirmDetailsActivity;
import com.caltavio.steward.utils.ActivityUtils;

import java.util.List;

/**
 * 待收货和已出库
 */
public class StoreOrderWaitReceiverFragment extends StoreOrderBaseFragment {

    public static StoreOrderWaitReceiverFragment newInstance() {
        StoreOrderWaitReceiverFragment fragment = new StoreOrderWaitReceiverFragment();
        return fragment;
    }

    @Override
    public CommonAdapter<StoreOrder> getAdapter(List<StoreOrder> data) {
        return new CommonAdapter<StoreOrder>(getActivity(), data, R.layout.item_store_order_wait_receiver) {

            @Override
            public void convert(CommonViewHolder holder, final StoreOrder order) {
                TextView tvOrderNumber = holder.getView(R.id.tv_order_number);
                TextView tvReceiver = holder.getView(R.id.tv_receiver_name);
                TextView tvReceiverNumber = holder.getView(R.id.tv_receiver_number);
                TextView tvPackageNumber = holder.getView(R.id.tv_package_number);

                // Only code 3 reads as awaiting dispatch; any other code, 4 included, is labelled
                // as dispatched.
                holder.setText(R.id.tv_order_status, order.getOrder_status() == 3 ? "待出库" : "已出库");
                tvOrderNumber.setText(order.getErp_retail_name());
                tvReceiver.setText(order.getReceiver());
                tvReceiverNumber.setText(order.getMobile());
                // String.valueOf turns the count into text, so setText receives a CharSequence
                // whatever numeric type the count has.
                tvPackageNumber.setText(String.valueOf(order.getPackage_number()));

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The order goes to the details screen as a Serializable extra under the
                        // same literal key the other store order tabs use.
                        bundle.putSerializable("StoreOrderWaitConfirmDetailsActivity.DATA_KEY", order);
                        ActivityUtils.startActivity(getActivity(), StoreOrderWaitConfirmDetailsActivity.class, bundle);
                    }
                });
            }
        };
    }

    @Override
    public String getOrderStatus() {
        return "3,4";
    }
}
