/*
 * Builds the footer view of a limit-log detail screen as a table of order lines, shaped by the
 * action code of the inherited accountLog. getFootView inflates the footer and lets setKeyByAction
 * label the header columns. It then has getItemList turn the matching line list of the
 * AccountLogDetails into Item rows and binds them through a CommonAdapter. Actions 3, 5 and 9 show
 * three value columns, actions 10 and 12 show four, and any other action gets no rows. The
 * subtotal comes from the details' order amount for actions 3 and 5 and from the log amount
 * otherwise.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.base.BaseLimitLogDetailsActivity;
import com.caltavio.steward.model.AccountLogDetails;
import com.caltavio.steward.utils.MathUtils;

import java.util.LinkedList;
import java.util.List;

public class LimitLogDetailsByOrderActivity extends BaseLimitLogDetailsActivity {
    /**
     * Header labels of the four value columns, filled per action by setKeyByAction.
     */
    private TextView                tvKey1;
    private TextView                tvKey2;
    private TextView                tvKey3;
    private TextView                tvKey4;
    private ListView                listView;
    /**
     * Rows built once per getFootView call and handed to the adapter, which reads them when the
     * list draws.
     */
    private List<Item>              itemList;

    @Override
    public View getFootView(final AccountLogDetails accountLogDetails) {
        View FootView = View.inflate(getActivity(), R.layout.view_limit_log_details_order, null);
        tvKey1 = (TextView) FootView.findViewById(R.id.tv_key1);
        tvKey2 = (TextView) FootView.findViewById(R.id.tv_key2);
        tvKey3 = (TextView) FootView.findViewById(R.id.tv_key3);
        tvKey4 = (TextView) FootView.findViewById(R.id.tv_key4);
        TextView tvSubtotal = (TextView) FootView.findViewById(R.id.tv_subtotal);
        // setKeyByAction writes to tvKey1 through tvKey4, so it must run after the four
        // findViewById calls above; called earlier it would touch fields that are still null.
        setKeyByAction();
        listView = (ListView) FootView.findViewById(R.id.listView);
        itemList = getItemList(accountLogDetails);

        CommonAdapter<Item> adapter = new CommonAdapter<LimitLogDetailsByOrderActivity.Item>(getActivity(), itemList, R.layout.item_limit_log_details_order) {
            @Override
            public void convert(CommonViewHolder holder, LimitLogDetailsByOrderActivity.Item obj) {
                // the fourth column is only shown for the actions that fill value4
                holder.setVisible(R.id.tv_value4, accountLog.getAction() != 5 && accountLog.getAction() != 9 && accountLog.getAction() != 3);
                holder.setText(R.id.tv_value1, obj.value1);
                holder.setText(R.id.tv_value2, obj.value2);
                holder.setText(R.id.tv_value3, obj.value3);
                // For actions 3, 5 and 9, value4 keeps its "" default and its view is hidden,
                // matching the tvKey4 header that setKeyByAction hides for the same three actions.
                holder.setText(R.id.tv_value4, obj.value4);

                holder.setText(R.id.tv_product_name, obj.product_name);
                // getPosition() + 1 is summed as ints before the string join, so row 0 reads "1."
                // and row 4 reads "5.".
                holder.setText(R.id.tv_position, holder.getPosition() + 1 + ".");
            }
        };
        listView.setAdapter(adapter);

        // Actions 3 and 5 take the subtotal from the details' order amount. Every other action,
        // including 10 and 12, takes it from the log's own amount, each passed through
        // MathUtils.penny2dollar and suffixed with 元.
        if (accountLog.getAction() != 3 && accountLog.getAction() != 5) {
            if (accountLog.getAction() != 12 && accountLog.getAction() != 10) {
                tvSubtotal.setText(MathUtils.penny2dollar(accountLog.getAmount()) + "元");
            } else {
                tvSubtotal.setText(MathUtils.penny2dollar(accountLog.getAmount()) + "元");
            }
        } else {
            tvSubtotal.setText(MathUtils.penny2dollar(accountLogDetails.getOrder_amount()) + "元");
        }

        return FootView;
    }

    /**
     * Maps each line of the list that belongs to the current action onto an Item. value1 is a
     * quantity joined with its unit name in every case, and the later values hold either a second
     * quantity or money values run through penny2dollar with 元 appended. An action outside 3, 5,
     * 9, 10 and 12 matches no case and yields an empty list, so the table shows no rows.
     */
    private List<Item> getItemList(AccountLogDetails accountLogDetails) {
        List<Item>  itemList = new LinkedList<>();
        switch (accountLog.getAction()){
            // Actions 5, 9 and 3 fill three values: quantity, unit price and line total, leaving
            // value4 as "".
            case 5:
                List<AccountLogDetails.PreOrderLinesBean> data1 = accountLogDetails.getPreOrderLines();
                for (int i = 0; i < data1.size(); i++) {
                    AccountLogDetails.PreOrderLinesBean linesBean = data1.get(i);
                    Item item1 = new Item();
                    item1.product_name = linesBean.getProduct_name();
                    item1.value1 = linesBean.getQty_pre_order() +linesBean.getUom_name();
                    item1.value2 = MathUtils.penny2dollar(linesBean.getDelivery_cost_price())+"元";
                    item1.value3 = MathUtils.penny2dollar(linesBean.getDelivery_total_value())+"元";
                    itemList.add(item1);
                }
                break;
            case 9:
                List<AccountLogDetails.ReturnOrderLinesBean> data2 = accountLogDetails.getReturnOrderLines();
                for (int i = 0; i < data2.size(); i++) {
                    AccountLogDetails.ReturnOrderLinesBean linesBean = data2.get(i);
                    Item item1 = new Item();
                    item1.product_name = linesBean.getProduct_name();
                    item1.value1 = linesBean.getQty_return() +linesBean.getUom_name();
                    item1.value2 = MathUtils.penny2dollar(linesBean.getCost_price())+"元";
                    item1.value3 = MathUtils.penny2dollar(linesBean.getTotal_value())+"元";
                    itemList.add(item1);
                }
                break;
            case 3:
                List<AccountLogDetails.ProcurementOrderLineBean> data3 = accountLogDetails.getProcurementOrderLine();
                for (int i = 0; i < data3.size(); i++) {
                    AccountLogDetails.ProcurementOrderLineBean linesBean = data3.get(i);
                    Item item1 = new Item();
                    item1.product_name = linesBean.getProduct_name();
                    item1.value1 = linesBean.getQty_procourement() +linesBean.getUom_name();
                    item1.value2 = MathUtils.penny2dollar(linesBean.getDelivery_cost_price())+"元";
                    item1.value3 = MathUtils.penny2dollar(linesBean.getDelivery_total_value())+"元";
                    itemList.add(item1);
                }
                break;
            // Actions 10 and 12 fill four values: two quantities in the same unit, then the unit
            // price in value3 and the total in value4.
            case 10:
                List<AccountLogDetails.ReceiveOrderLinesBean> data4 = accountLogDetails.getReceiveOrderLines();
                for (int i = 0; i < data4.size(); i++) {
                    AccountLogDetails.ReceiveOrderLinesBean linesBean = data4.get(i);
                    Item item1 = new Item();
                    item1.product_name = linesBean.getProduct_name();
                    item1.value1 = linesBean.getQty_procourement() +linesBean.getUom_name();
                    item1.value2 = linesBean.getQty_receive() +linesBean.getUom_name();
                    item1.value3 = MathUtils.penny2dollar(linesBean.getDelivery_cost_price())+"元";
                    item1.value4 = MathUtils.penny2dollar(linesBean.getDelivery_total_value())+"元";
                    itemList.add(item1);
                }
                break;
            case 12:
                List<AccountLogDetails.PreOrderToProcurementOrderLinesBean> data5 = accountLogDetails.getPreOrderToProcurementOrderLines();
                for (int i = 0; i < data5.size(); i++) {
                    AccountLogDetails.PreOrderToProcurementOrderLinesBean linesBean = data5.get(i);
                    Item item1 = new Item();
                    item1.product_name = linesBean.getProduct_name();
                    item1.value1 = linesBean.getQty_pre_order() +linesBean.getUom_name();
                    item1.value2 = linesBean.getQty_procourement() +linesBean.getUom_name();
                    item1.value3 = MathUtils.penny2dollar(linesBean.getDelivery_cost_price())+"元";
                    item1.value4 = MathUtils.penny2dollar(linesBean.getDelivery_total_value())+"元";
                    itemList.add(item1);
                }
                break;
        }
        return itemList;
    }


    /**
     * tvKey4 is made visible first so its visibility never carries over from an earlier call; the
     * three-column actions 5, 9 and 3 hide it again. An action outside the five cases leaves the
     * layout's own label texts in place.
     */
    public void setKeyByAction() {
        tvKey4.setVisibility(View.VISIBLE);
        switch (accountLog.getAction()) {
            case 5:
                tvKey1.setText("预货数量");
                tvKey2.setText("单价");
                tvKey3.setText("金额");
                tvKey4.setVisibility(View.GONE);
                break;
            case 9:
                tvKey1.setText("退货货数量");
                tvKey2.setText("单价");
                tvKey3.setText("金额");
                tvKey4.setVisibility(View.GONE);
                break;
            case 3:
                tvKey1.setText("订货数量");
                tvKey2.setText("单价");
                tvKey3.setText("金额");
                tvKey4.setVisibility(View.GONE);
                break;
            case 10:
                tvKey1.setText("订货数量");
                tvKey2.setText("收货数量");
                tvKey3.setText("单价");
                tvKey4.setText("收货金额");
                break;
            case 12:
                tvKey1.setText("预货数量");
                tvKey2.setText("订货数量");
                tvKey3.setText("单价");
                tvKey4.setText("收货金额");
                break;
        }
    }

    /**
     * One table row. The four value strings default to "" so columns an action does not fill
     * render empty, while product_name stays null until set.
     */
    public static class Item {
        String product_name;
        String value1 = "";
        String value2 = "";
        String value3 = "";
        String value4 = "";
    }

}
