/*
 * Builds the footer of a limit-log detail screen for a retail order as two horizontal-list tables.
 * One lists payments with each method's amount; the other lists order lines with position,
 * product, quantity, unit price and subtotal. Both come from the AccountLogDetails passed in, and
 * a missing list is treated as empty.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.base.BaseLimitLogDetailsActivity;
import com.caltavio.steward.model.AccountLogDetails;
import com.caltavio.steward.ui.view.HListView;
import com.caltavio.steward.utils.MathUtils;

import java.util.LinkedList;
import java.util.List;

public class LimitLogDetailsByRetailActivity extends BaseLimitLogDetailsActivity {
    private List<AccountLogDetails.RetailOrderPaymentBean> paymentList;
    private List<AccountLogDetails.RetailOrderLinesBean> orderLinesBeanList;


    /**
     * ButterKnife binds these fields from the activity's own layout, but getFootView overwrites
     * them with the views found in the inflated footer, so after it runs they point at the
     * footer's lists.
     */
    @Bind(R.id.listView_payment)
    HListView listViewPayment;
    @Bind(R.id.listView_retailsOrderLine)
    HListView listViewRetailsOrderLine;

    @Override
    public View getFootView(AccountLogDetails accountLogDetails) {
        View FootView = View.inflate(getActivity(), R.layout.view_limit_log_details_retails, null);
        listViewPayment = (HListView) FootView.findViewById(R.id.listView_payment);
        listViewRetailsOrderLine = (HListView) FootView.findViewById(R.id.listView_retailsOrderLine);

        paymentList =accountLogDetails.getRetailOrderPayment();
        // A null list from the details is swapped for an empty one, so the adapter gets a list it
        // can size and the table simply shows no rows.
        if(paymentList==null){
            paymentList = new LinkedList<>();
        }

        orderLinesBeanList = accountLogDetails.getRetailOrderLines();
        if(orderLinesBeanList==null){
            orderLinesBeanList = new LinkedList<>();
        }

        CommonAdapter paymentAdapter = new CommonAdapter<AccountLogDetails.RetailOrderPaymentBean>(getActivity(), paymentList, R.layout.item_limit_log_details_retails) {


            @Override
            public void convert(CommonViewHolder holder, AccountLogDetails.RetailOrderPaymentBean retailOrderPaymentBean) {
                holder.setText(R.id.tv_key, retailOrderPaymentBean.getPayment_name());
                // The amount goes through MathUtils.penny2dollar and String.valueOf and is shown
                // with no currency suffix.
                holder.setText(R.id.tv_value,String.valueOf(MathUtils.penny2dollar(
                        retailOrderPaymentBean.getAmount())));
            }
        };


        listViewPayment.setAdapter(paymentAdapter);

        CommonAdapter  orderLineAdapter = new CommonAdapter<AccountLogDetails.RetailOrderLinesBean>(getActivity(), orderLinesBeanList, R.layout.item_limit_log_details_retails_order_line) {

            @Override
            public void convert(CommonViewHolder holder, AccountLogDetails.RetailOrderLinesBean bean) {
                // Positions are numbered from 1: the int sum is formed before joining with ".", so
                // row 0 reads "1.".
                holder.setText(R.id.tv_position,holder.getPosition()+1+".");
                holder.setText(R.id.tv_product_name,bean.getProduct_name());
                holder.setText(R.id.tv_qty,bean.getQty_product()+bean.getUom_name());
                holder.setText(R.id.tv_price,String.valueOf(MathUtils.penny2dollar(bean.getPrice_real())));
                holder.setText(R.id.tv_subtotal,String.valueOf(MathUtils.penny2dollar(bean.getTotal_amount())));

            }

        };
        listViewRetailsOrderLine.setAdapter( orderLineAdapter);
        return FootView;
    }


}
