/*
 * Shows completed store orders as a list. getAdapter builds an adapter that binds each StoreOrder
 * to an item_store_order_complete row, and getOrderStatus reports the single status code 7 for
 * this tab. Tapping a row opens the order details screen with that order attached.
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
import com.caltavio.steward.utils.MathUtils;

import java.util.List;

public class StoreOrderCompleteFragment extends StoreOrderBaseFragment {

    public static StoreOrderCompleteFragment newInstance() {
        StoreOrderCompleteFragment fragment = new StoreOrderCompleteFragment();
        return fragment;
    }

    @Override
    public CommonAdapter<StoreOrder> getAdapter(List<StoreOrder> data) {
        // The adapter calls convert for each bound row, and row views may be recycled, so every
        // text field and the click listener are set again on each bind.
        return new CommonAdapter<StoreOrder>(getActivity(), data, R.layout.item_store_order_complete) {

            @Override
            public void convert(CommonViewHolder holder, final StoreOrder order) {
                TextView tvProfit = holder.getView(R.id.tv_profit);
                TextView tvState = holder.getView(R.id.tv_state);
                TextView tvOrderNumber = holder.getView(R.id.tv_order_number);
                TextView tvReceiverName = holder.getView(R.id.tv_receiver_name);
                TextView tvReceiverNumber = holder.getView(R.id.tv_receiver_number);
                TextView tvReceiveTime = holder.getView(R.id.tv_receive_time);

                // The commission goes through MathUtils.penny2dollar before it is wrapped in the
                // profit sentence shown on the row.
                tvProfit.setText("本单盈利" + MathUtils.penny2dollar(order.getCommission()) + "元");
                // The state label is a fixed string instead of a value read from the order, which
                // matches the lone code 7 this fragment reports.
                tvState.setText("已完成");
                tvOrderNumber.setText(order.getErp_retail_name());
                tvReceiverName.setText(order.getReceiver());
                tvReceiverNumber.setText(order.getMobile());
                tvReceiveTime.setText(order.getReceipt_at());

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole order goes to the details screen as a Serializable extra under
                        // this literal key.
                        bundle.putSerializable("StoreOrderWaitConfirmDetailsActivity.DATA_KEY", order);
                        ActivityUtils.startActivity(getActivity(), StoreOrderWaitConfirmDetailsActivity.class, bundle);
                    }
                });
            }
        };
    }

    @Override
    public String getOrderStatus() {
        return "7";
    }
}
