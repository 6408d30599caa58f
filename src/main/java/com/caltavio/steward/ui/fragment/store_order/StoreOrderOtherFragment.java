/*
 * Lists store orders in the remaining states, codes 1, 2, 8 and 9, which are the same four codes
 * getOrderStatus returns as a comma-separated string. Each row shows profit, order name, receiver
 * and mobile, then a status label whose text and colour are picked from the order's numeric
 * status. Tapping a row opens the details screen with that order attached.
 */
package com.caltavio.steward.ui.fragment.store_order;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.model.StoreOrder;
import com.caltavio.steward.ui.activity.StoreOrderWaitConfirmDetailsActivity;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.MathUtils;

import java.util.List;

public class StoreOrderOtherFragment extends StoreOrderBaseFragment {

    public static StoreOrderOtherFragment newInstance() {
        StoreOrderOtherFragment fragment = new StoreOrderOtherFragment();
        return fragment;
    }

    @Override
    public BaseAdapter getAdapter(List<StoreOrder> data) {
        return new CommonAdapter<StoreOrder>(getActivity(), data, R.layout.item_store_order_other) {

            @Override
            public void convert(CommonViewHolder holder, final StoreOrder storeOrder) {
                holder.setText(R.id.tv_profits, "盈利" + MathUtils.penny2dollar(storeOrder.getCommission()) + "元");
                holder.setText(R.id.tv_order_number, storeOrder.getErp_retail_name());
                holder.setText(R.id.tv_receiver_name, storeOrder.getReceiver());
                holder.setText(R.id.tv_receive_mobile, storeOrder.getMobile());

                int orderStatus = storeOrder.getOrder_status();
                // The profit line is visible only for status 8 and is hidden for every other code.
                holder.setVisible(R.id.tv_profits,orderStatus == 8 );
                // Codes 1, 2 and 9 get grey labels and 8 gets a red one. A code outside these four
                // sets neither text nor colour, so a recycled row keeps whatever its previous
                // order left there.
                if (orderStatus == 1) {
                    holder.setText(R.id.tv_order_status, "未接单");
                    holder.setTextColorRes(R.id.tv_order_status, R.color.grayFont);
                } else if (orderStatus == 2) {
                    holder.setText(R.id.tv_order_status, "未发货");
                    holder.setTextColorRes(R.id.tv_order_status, R.color.grayFont);
                } else if (orderStatus == 8) {
                    holder.setText(R.id.tv_order_status, "配送失败");
                    holder.setTextColorRes(R.id.tv_order_status, R.color.redFont);
                } else if (orderStatus == 9) {
                    holder.setText(R.id.tv_order_status, "为发货");
                    holder.setTextColorRes(R.id.tv_order_status, R.color.grayFont);
                }

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // storeOrder is final, so this listener passes the order from this bind.
                        // The listener is replaced whenever the view is rebound to another order.
                        bundle.putSerializable("StoreOrderWaitConfirmDetailsActivity.DATA_KEY", storeOrder);
                        ActivityUtils.startActivity(getActivity(), StoreOrderWaitConfirmDetailsActivity.class, bundle);
                    }
                });

            }
        };
    }

    @Override
    public String getOrderStatus() {
        return "1,2,8,9";
    }
}
