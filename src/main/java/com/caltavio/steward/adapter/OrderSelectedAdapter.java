/*
 * Lists the order lines held in a map keyed by product gid, one row per entry, and lets the user
 * edit each quantity or delete a line. Rows follow the map's key iteration order, which is read
 * again at every bind. An edited quantity is parsed on the keyboard's editor action, written into
 * the OrderLine, and reported to OrderCommitActivity through onShppingCardAlertQty. A confirmed
 * long-press delete reports the same way with a quantity of zero. Prices arrive in fen and are
 * shown in yuan.
 */
package com.caltavio.steward.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.model.Product;
import com.caltavio.steward.table.OrderLine;
import com.caltavio.steward.ui.activity.OrderCommitActivity;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SnackbarUtils;
import com.caltavio.steward.utils.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OrderSelectedAdapter extends RecyclerView.Adapter<OrderSelectedAdapter.ViewHolder> {
    private OrderCommitActivity activity;
    /**
     * Held by reference, not copied, so changes made by its owner show up at the next count and
     * bind.
     */
    private Map<String, OrderLine> data;//字符串为product的gid
    /**
     * Snapshot of the map keys, rebuilt at each bind, giving each position its key.
     */
    private List<String> keyList = new LinkedList<>();//为了使用顺序访问，用List保存key

    public OrderSelectedAdapter(OrderCommitActivity activity, Map<String, OrderLine> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_order_selected, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The key snapshot is rebuilt on every bind, so a row bound without row 0 (the list
        // scrolled down) still reads the map as it is now.
        keyList.clear();
        keyList.addAll(data.keySet());
        // The position picks the key at that index of the snapshot: with keys iterated as A, B, C,
        // position 1 binds the line stored under B.
        OrderLine line = data.get(keyList.get(position));
        holder.bindData(line, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvSalePrice, tvSaleUnit, tvAmount;
        private EditText etQty;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSalePrice = (TextView) itemView.findViewById(R.id.tv_sale_price);
            tvSaleUnit = (TextView) itemView.findViewById(R.id.tv_saleUnit);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            etQty = (EditText) itemView.findViewById(R.id.et_qty);

        }

        public void bindData(final OrderLine line, int position) {
            final Product product = line.getProduct();

            tvName.setText(product.getName());
            // For example a stored 1250 becomes 12.5, which feeds both the price label and the
            // subtotal below.
            final double salePrice = MathUtils.divideForDouble(line.getProduct().getSale_cost(), 100.0);//分转换为元
            String saleUnit;//规格

            // Products sold by a sale unit show that unit's name; otherwise the product's base
            // unit name is used.
            if (product.isSale())
                saleUnit = line.getProduct().getSale_uom_name();
            else
                saleUnit = product.getUom().getName();

            tvSalePrice.setText(salePrice + "元/" + saleUnit);//数量，加单位
            tvSaleUnit.setText(saleUnit);

            // Both the input type and the text are reset on each bind because the EditText is
            // reused across rows. Kg lines show the kg number and other lines show the non-kg
            // number.
            if (product.isKg()) {//如果是kg，允许输入小数
                etQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                etQty.setText(String.valueOf(line.getKgNumber()));
            } else {//如果不是kg
                etQty.setInputType(InputType.TYPE_CLASS_NUMBER);//不显示小数点
                etQty.setText(String.valueOf(line.getNotKgNumber()));
            }

            // A new listener replaces the previous one on each bind, so the captured line is the
            // one this row currently shows.
            etQty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String qtyStr = etQty.getText().toString();
                    if (TextUtils.isEmpty(qtyStr))//如果是空的，设置为0
                        qtyStr = "0";
                    try {
                        // Unparsable text only shows an error snackbar and leaves the line's
                        // number unchanged; any other failure, including one thrown by the
                        // activity callback, is just printed.
                        double qty = Double.parseDouble(qtyStr);//double类型，进行计算的时候再检测，因为所有的单品都通用，在这里直接记录就行了
                        line.setNumber(qty);
                        activity.onShppingCardAlertQty(line);//通知activity数量已修改
                    } catch (NumberFormatException e) {
                        SnackbarUtils.showError(etQty, "请输入正确的数量");
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                    // Returning false marks the action as not consumed, so the editor's default
                    // handling still runs.
                    return false;
                }
            });
            // The subtotal multiplies the kg number by the yuan price for every line; for example,
            // 2 and 12.5 give 25.
            tvAmount.setText("小计" + MathUtils.multiplyForDouble(line.getKgNumber(), salePrice) + "元");

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogUtils.showNormal(activity, "提示", "确定删除【" + line.getProduct().getName() + "】？", "确定", "取消", new DialogUtils.DialogListener() {
                        @Override
                        public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                            // Deletion is expressed as a zero quantity; the adapter does not
                            // remove the map entry itself and only reports the change to the
                            // activity.
                            line.setNumber(0.0);
                            activity.onShppingCardAlertQty(line);
                        }

                        @Override
                        public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                    return true;
                }
            });
        }

    }
}
