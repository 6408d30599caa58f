/*
 * Shows a shopping cart of order lines handed in through the launching intent, grouped under
 * sticky headers by expected arrival day and order type, and lets the user change quantities or
 * remove lines before ordering. Every quantity change or removal writes the new number into the
 * OrderLine and posts an OrderLineAlertQtyEvent on EventBus; updateShoppingCardUi then recomputes
 * the line count and total from the shared list field. Submitting compares that total with the
 * store's credit for franchise stores, opening a deposit screen when credit is short and the order
 * details screen otherwise. An OrderResultEvent drops lines whose products were ordered, and
 * onDestroy writes the remaining lines to the database. initView must run before the other
 * methods, since it registers with EventBus and fills list, which they all read.
 */
package com.caltavio.steward.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.GetStoreSuccessEvent;
import com.caltavio.steward.event.OrderLineAlertQtyEvent;
import com.caltavio.steward.event.OrderResultEvent;
import com.caltavio.steward.logic.OrderLineLogic;
import com.caltavio.steward.logic.OrderLineViewLogic;
import com.caltavio.steward.model.Product;
import com.caltavio.steward.table.OrderLine;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@ContentViewId(R.layout.activity_shopping_card)
public class ShoppingCardActivity extends BaseActivity {

    /**
     * Intent extra key whose value must be a Serializable ArrayList<OrderLine>, because initView
     * casts it to exactly that type.
     */
    public static final String DATA_KEY = "ShoppingCardActivity.DATA_KEY";
    @Bind(R.id.listView)
    StickyListHeadersListView listView;
    @Bind(R.id.tv_shopping_card_number)
    TextView tvShoppingCardNumber;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_usable_limit)
    TextView tvUsableLimit;
    @Bind(R.id.tv_service_amount)
    TextView tvServiceAmount;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.ll_shoppingCard)
    LinearLayout llShoppingCard;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @Bind(R.id.tv_usable_today)
    TextView tvTodayUse;
    /**
     * The cart itself, shared by the adapter, the totals, the event handlers and updateDB; taking
     * a line out of this list is what removes it from the cart.
     */
    private ArrayList<OrderLine> list;
    /**
     * Order total after updateShoppingCardUi, already passed through penny2dollar; the submit
     * handler compares it with the store's converted credit.
     */
    private double amount;
    private double serviceAmount;
    private ShoppingCardActivity.ShoppingCardAdapter adapter;

    /**
     * Used credit and remaining credit (credit minus used), both passed through penny2dollar and
     * refreshed by onResume and by pull-to-refresh.
     */
    private double mToday = 0;
    private double mAmount = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus keeps a reference to every registered subscriber, so the activity must
        // unregister here to stop receiving events once destroyed.
        EventBus.getDefault().unregister(this);
        // Saves only the lines still in the cart; removed lines are no longer in list, and their
        // zero quantity was already posted as an OrderLineAlertQtyEvent.
        updateDB();
    }

    /**
     * Copies the product gid, the product name and the current store's gid into each line's own
     * columns, then bulk-saves all lines in one call. The store gid comes from
     * Store.getCurrentStore(), so lines are stored under whichever store is current at save time.
     */
    private void updateDB() {
        List<OrderLine> saveList = new LinkedList<>();
        for (OrderLine orderLine : list) {
            orderLine.setProduct_gid(orderLine.getProduct().getGid());
            orderLine.setProduct_name(orderLine.getProduct().getName());
            orderLine.setStore_gid(Store.getCurrentStore().getGid());
            saveList.add(orderLine);
        }
        DatabaseUtils.bulkSave(OrderLine.class, saveList);
    }

    @Subscribe
    public void onEvent(OrderResultEvent event) {
        List<OrderLine> successList = event.getSuccessList();
        List<OrderLine> removeList = new ArrayList<>();
        for (OrderLine orderLine : successList) {
            for (OrderLine localOrderLine : list) {
                if (orderLine.getProduct().getGid().equals(localOrderLine.getProduct().getGid())) {
                    removeList.add(localOrderLine);
                }
            }
        }
        list.removeAll(removeList);

        if (list.isEmpty()) {
            finish();
        } else {
            setListView();
            updateShoppingCardUi();
        }
    }

    @Override
    protected void initView(int flags) {
        EventBus.getDefault().register(this);

        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // A missing extra leaves list null, and the sort below then throws.
        list = (ArrayList<OrderLine>) getIntent().getSerializableExtra(DATA_KEY);

        // Orders lines by expected arrival days, weighting a pre-order line's days by 100 when it
        // is compared with a regular line. For day counts under 100, a regular line therefore
        // sorts before any pre-order due in one day or more. Example: a regular line due in 3 days
        // against a pre-order due in 1 gives 3 - 100 = -97, so the regular line comes first; two
        // regular lines due in 2 and 5 days give -3. The sort keeps rows with equal header ids
        // next to each other, which the sticky header list needs to show them as one group.
        Collections.sort(list, new Comparator<OrderLine>() {
            @Override
            public int compare(OrderLine o1, OrderLine o2) {
                if (o1.getProduct().isPre() && o2.getProduct().isPre()) {
                    return o1.getProduct().getExpected_arrival_days() * 100 - o2.getProduct().getExpected_arrival_days() * 100;
                } else if (!o1.getProduct().isPre() && o2.getProduct().isPre()) {
                    return o1.getProduct().getExpected_arrival_days() - o2.getProduct().getExpected_arrival_days() * 100;
                } else if (o1.getProduct().isPre() && !o2.getProduct().isPre()) {
                    return o1.getProduct().getExpected_arrival_days() * 100 - o2.getProduct().getExpected_arrival_days();
                } else if (!o1.getProduct().isPre() && !o2.getProduct().isPre()) {
                    return o1.getProduct().getExpected_arrival_days() - o2.getProduct().getExpected_arrival_days();
                } else {
                    return o1.getProduct().getExpected_arrival_days() - o2.getProduct().getExpected_arrival_days();
                }
            }
        });

        // Drawing happens only after the sort, since the adapter shows list in its current order.
        setListView();
        updateShoppingCardUi();
    }

    @Override
    protected void addViewListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Store store = Store.getCurrentStore();
                double current_credit_amount = MathUtils.penny2dollar(store.getCurrent_credit_amount());
                // Only franchise stores are held to their credit; other stores, or a franchise
                // whose credit covers the total, go straight to order details. Example: credit
                // converts to 300.0 and amount is 450.0 at a franchise store, so the error dialog
                // offers a deposit or a return to edit the cart.
                if (current_credit_amount < amount && Store.currentStoreIsFranchise()) {
                    //生成对话框
                    StringBuilder sb = new StringBuilder();
                    sb.append("可用额度：").append(current_credit_amount).append("元\n");
                    sb.append("订货金额：").append(amount).append("元");
                    DialogUtils.showError(getActivity(), "额度不足", sb.toString(), "去充值", "修改商品", new DialogUtils.DialogListener() {
                        @Override
                        public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Confirming leads to LimitDepositActivity; cancel and dismiss add
                            // nothing here.
                            ActivityUtils.startActivity(getActivity(),LimitDepositActivity.class);
                        }

                        @Override
                        public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                } else {
                    //进入下单页面
                    Bundle bundle = new Bundle();
                    // The whole cart goes to OrderDetailsActivity2 under this key, and the lines
                    // are saved right after that screen is started, so the database matches the
                    // submitted cart.
                    bundle.putSerializable("OrderDetailsActivity.DATA_KEY_ORDER_LIST", list);
                    ActivityUtils.startActivity(getActivity(),OrderDetailsActivity2.class,bundle);
                    updateDB();
                }
            }
        });
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; the request below runs asynchronously through
                // enqueue, and its result arrives in the ApiDialogCallback.
                srlRefresh.setRefreshing(false);

                final Call<BaseResult<List<Store>>> call = ApiClient.getApi().getStore();
                call.enqueue(new ApiDialogCallback<List<Store>>(getActivity()) {

                    @Override
                    public void success(BaseResult<List<Store>> result) {
                        if (result.isSuccess()) {
                            // 持久到数据库
                            try {
                                DatabaseUtils.bulkSave(Store.class, result.getBody());
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            //发消息更新界面
                            if ((EventBus.getDefault().hasSubscriberForEvent(GetStoreSuccessEvent.class))) {
                                GetStoreSuccessEvent getStoreSuccessEvent = new GetStoreSuccessEvent();
                                EventBus.getDefault().post(getStoreSuccessEvent);
                            }

                            // Reads the current store again after the save and shows used credit
                            // and the allowed amount. The allowed amount is credit minus used,
                            // subtracted before conversion. Example: credit 50000 and used 12000
                            // show penny2dollar(12000) and penny2dollar(38000).
                            Store store = Store.getCurrentStore();
                            mToday = MathUtils.penny2dollar(store.getUsedCredit());
                            mAmount = MathUtils.penny2dollar(store.getCurrent_credit_amount() - store.getUsedCredit());
                            tvUsableLimit.setText("今日已用额度:" + mToday + "元");
                            tvTodayUse.setText("允许订货额度:" + mAmount + "元");

                        } else {
                            SuperToastUtils.showError(result.getMsg());
                        }
                    }
                });
            }
        });
    }

    private void updateShoppingCardUi() {
        // The badge shows the number of lines, not the sum of their quantities, and is hidden for
        // an empty cart.
        if (list.isEmpty()) {
            tvShoppingCardNumber.setVisibility(View.GONE);
        } else {
            tvShoppingCardNumber.setVisibility(View.VISIBLE);
            tvShoppingCardNumber.setText(String.valueOf(list.size()));
        }
        // Both totals restart from zero on every call, so this can run after any change without
        // double counting. Each subtotal is sale cost times quantity through MathUtils; the
        // subtotals are summed and the sum is converted once at the end. Example: lines of 250 × 2
        // and 100 × 3 sum to 800 before penny2dollar. Nothing in this method raises serviceAmount,
        // so adding it leaves amount as the product sum.
        amount = 0;
        serviceAmount = 0;
        for (OrderLine orderLine : list) {
            double subtotal = MathUtils.multiplyForDouble(orderLine.getProduct().getSale_cost(), orderLine.getNumber());
            amount = MathUtils.addForDouble(subtotal, amount);
        }
        //增加服务费
        amount = MathUtils.addForDouble(amount, serviceAmount);

        amount = MathUtils.penny2dollar(amount);
        serviceAmount = MathUtils.penny2dollar(serviceAmount);

        tvAmount.setText(amount + "元");
        tvServiceAmount.setText(serviceAmount + "元");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Store store = Store.getCurrentStore();
        mToday = MathUtils.penny2dollar(store.getUsedCredit());
        mAmount = MathUtils.penny2dollar(store.getCurrent_credit_amount() - store.getUsedCredit());
        tvUsableLimit.setText("今日已用额度:" + mToday + "元");
        tvTodayUse.setText("允许订货额度:" + mAmount + "元");
        setListView();
    }

    /**
     * Creates the adapter once and sets it on listView. Later calls only hand list to the existing
     * adapter and redraw; the row listeners are attached again by convert each time a row is
     * bound.
     */
    private void setListView() {
        if (adapter == null) {
            adapter = new ShoppingCardAdapter(ShoppingCardActivity.this, list, R.layout.item_shopping_card) {
                @Override
                public void convert(final CommonViewHolder holder, final OrderLine orderLine) {
                    // Binds one cart row and wires its quantity controls. The listeners capture
                    // holder and orderLine, and the removal steps use holder.getPosition() to find
                    // the line in list.
                    final Product product = orderLine.getProduct();
                    holder.setText(R.id.tv_product_name, product.getName());
                    holder.setText(R.id.tv_rate_uom, OrderLineViewLogic.getRate(orderLine));
                    holder.setText(R.id.tv_price, OrderLineViewLogic.getPrice(orderLine));

                    final EditText etQty;
                    // If the quantity field cannot be obtained, the whole cart screen is closed
                    // through ActivityUtils and this row gets no quantity controls.
                    try {
                        etQty = (EditText) holder.getView(R.id.et_qty);
                        etQty.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {

                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {

                            }
                        });
                    } catch (Exception ex) {
                        ActivityUtils.finishActivity(ShoppingCardActivity.class);
                        return;
                    }

                    // OrderLineViewLogic.setEtQty takes the line and the field; it is called again
                    // below to put the field back after rejected input. The unit shows the sale
                    // unit name for sale products and the product's base unit otherwise.
                    OrderLineViewLogic.setEtQty(orderLine, etQty);
                    holder.setText(R.id.tv_subtotal, OrderLineViewLogic.getSubtotal(orderLine));
                    holder.setText(R.id.tv_uom, product.isSale() ? orderLine.getProduct().getSale_uom_name() : product.getUom().getName());

                    holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // A long press asks before deleting. Confirming sets the quantity to 0
                            // and posts it before the line leaves list, so subscribers receive the
                            // zeroed line.
                            DialogUtils.showNormal(getActivity(), "删除商品？", "确定从购物车删除【" + product.getName() + "】？", "删除", "取消", new DialogUtils.DialogListener() {
                                @Override
                                public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                                    orderLine.setNumber(0);

                                    OrderLineAlertQtyEvent orderLineAlertQtyEvent = new OrderLineAlertQtyEvent();
                                    orderLineAlertQtyEvent.setOrderLine(orderLine);
                                    EventBus.getDefault().post(orderLineAlertQtyEvent);

                                    // If this was the last line, the screen closes instead of
                                    // redrawing an empty cart.
                                    list.remove(holder.getPosition());
                                    if (list.size() > 0) {
                                        notifyDataSetChanged();
                                        updateShoppingCardUi();
                                    } else if (list.size() == 0) {
                                        finish();
                                    }
                                }

                                @Override
                                public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                            // Returning true marks the long press as handled, so no ordinary click
                            // follows it.
                            return true;
                        }
                    });

                    etQty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            boolean handled = false;
                            // An empty field keeps focus and returns true, so the editor action is
                            // consumed until a number is entered. Any other text lets the default
                            // action run, and the focus handler below applies the value.
                            if (etQty.getText().toString().isEmpty()) {
                                SuperToastUtils.showError("数量不能为空");
                                v.requestFocus();
                                handled = true;
                            }
                            return handled;
                        }
                    });
                    etQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Input is applied when the field loses focus. Empty input is refused
                            // and the field restored from the line; otherwise the text is parsed
                            // and checked against the purchase limit.
                            if (!hasFocus) {
                                if (etQty.getText().toString().isEmpty()) {
                                    SuperToastUtils.showError("数量不能为空");
                                    OrderLineViewLogic.setEtQty(orderLine, etQty);
                                } else {
                                    double number;
                                    try {
                                        number = Double.parseDouble(etQty.getText().toString());

                                        // The limit applies only when getMaxSale is positive and
                                        // the product is not a pre-order. Example: with maxSale
                                        // 10, typing 12 sets the line to 10 through alertQty,
                                        // restores the field, selects its text and stops.
                                        double maxSale = OrderLineLogic.getMaxSale(orderLine);
                                        boolean alert = false;
                                        if (maxSale < number) alert = true;
                                        if (maxSale > 0 && !orderLine.getProduct().isPre() && alert) {
                                            SuperToastUtils.showError("超过限购数量");
                                            alertQty(holder, maxSale);
                                            OrderLineViewLogic.setEtQty(orderLine, etQty);
                                            etQty.selectAll();
                                            return;
                                        }
                                    } catch (Throwable throwable) {
                                        // Text that does not parse counts as 0, which drops the
                                        // line below, or closes the screen when it is the only
                                        // one.
                                        number = 0;
                                    }
                                    orderLine.setNumber(number);

                                    OrderLineAlertQtyEvent orderLineAlertQtyEvent = new OrderLineAlertQtyEvent();
                                    orderLineAlertQtyEvent.setOrderLine(orderLine);
                                    EventBus.getDefault().post(orderLineAlertQtyEvent);

                                    // A quantity of 0 or less removes the line; with a single line
                                    // left, the screen closes instead.
                                    if (number <= 0 && list.size() > 1) {
                                        list.remove(holder.getPosition());
                                        notifyDataSetChanged();
                                    } else if (number <= 0 && list.size() == 1) {
                                        finish();
                                    }
                                    holder.setText(R.id.tv_subtotal, OrderLineViewLogic.getSubtotal(orderLine));
                                    updateShoppingCardUi();
                                }
                            } else {
                                // Selecting all on focus lets typing replace the old quantity.
                                etQty.selectAll();
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.iv_subtract, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            double number;
                            try {
                                //减
                                number = Double.parseDouble(etQty.getText().toString()) - 1;
                                // The same limit check as in the focus handler, applied to the
                                // decremented value; text that does not parse counts as 0.
                                double maxSale = OrderLineLogic.getMaxSale(orderLine);
                                boolean alert = false;
                                if (maxSale < number) alert = true;
                                if (maxSale > 0 && !orderLine.getProduct().isPre() && alert) {
                                    SuperToastUtils.showError("超过限购数量");
                                    alertQty(holder, maxSale);
                                    OrderLineViewLogic.setEtQty(orderLine, etQty);
                                    return;
                                }
                            } catch (Throwable throwable) {
                                number = 0;
                            }
                            // Going below 1 asks for deletion instead of writing a smaller number.
                            // Example: a field of 1 gives 0, and a kg product at 1.5 gives 0.5;
                            // both open the dialog.
                            if (number < 1) {
                                DialogUtils.showNormal(getActivity(), "删除商品？", "确定从购物车删除【" + product.getName() + "】？", "删除", "取消", new DialogUtils.DialogListener() {
                                    @Override
                                    public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                                        orderLine.setNumber(0);

                                        OrderLineAlertQtyEvent orderLineAlertQtyEvent = new OrderLineAlertQtyEvent();
                                        orderLineAlertQtyEvent.setOrderLine(orderLine);
                                        EventBus.getDefault().post(orderLineAlertQtyEvent);

                                        list.remove(holder.getPosition());
                                        if (list.size() > 0) {
                                            notifyDataSetChanged();
                                            updateShoppingCardUi();
                                        } else if (list.size() == 0) {
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                            } else {
                                // Non-kg products show the value cast to int and kg products show
                                // the double. alertQty then stores number and redraws the subtotal
                                // and totals.
                                if (!orderLine.getProduct().isKg()) {
                                    int i = (int) number;
                                    etQty.setText(i + "");
                                } else {
                                    etQty.setText(number + "");
                                }

                                etQty.selectAll();
                                alertQty(holder, number);
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            double number;
                            try {
                                // 加
                                number = Double.parseDouble(etQty.getText().toString()) + 1;
                                // Example: with maxSale 3 and the field at 3, the new value 4 is
                                // over the limit, so the line is clamped to 3 and the field
                                // restored. Text that does not parse starts the count at 1.
                                double maxSale = OrderLineLogic.getMaxSale(orderLine);
                                boolean alert = false;
                                if (maxSale < number) alert = true;
                                if (maxSale > 0 && !orderLine.getProduct().isPre() && alert) {
                                    SuperToastUtils.showError("超过限购数量");
                                    alertQty(holder, maxSale);
                                    OrderLineViewLogic.setEtQty(orderLine, etQty);
                                    return;
                                }
                            } catch (Throwable throwable) {
                                number = 1;
                            }
                            if (!orderLine.getProduct().isKg()) {
                                int i = (int) number;
                                etQty.setText(i + "");
                            } else {
                                etQty.setText(number + "");
                            }

                            etQty.selectAll();
                            alertQty(holder, number);
                        }
                    });
                }

                // Takes the line from list at the holder's position rather than using the captured
                // orderLine, sets its quantity and posts an OrderLineAlertQtyEvent. For a quantity
                // of 0 or less, that position is removed and the list redrawn; the row subtotal
                // and cart totals are then recomputed.
                private void alertQty(CommonViewHolder holder, double number) {
                    OrderLine orderLine1 = list.get(holder.getPosition());
                    orderLine1.setNumber(number);
                    OrderLineAlertQtyEvent orderLineAlertQtyEvent = new OrderLineAlertQtyEvent();
                    orderLineAlertQtyEvent.setOrderLine(orderLine1);
                    EventBus.getDefault().post(orderLineAlertQtyEvent);
                    if (number <= 0) {
                        list.remove(holder.getPosition());
                        notifyDataSetChanged();
                    }
                    holder.setText(R.id.tv_subtotal, OrderLineViewLogic.getSubtotal(orderLine1));
                    updateShoppingCardUi();
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.setmDatas(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_shopping_card, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Clearing needs confirmation. With one line, that line is zeroed, posted and removed
        // directly, which empties the cart and closes the screen. With more lines, the whole list
        // is posted as an OrderResultEvent, which this registered activity also receives in
        // onEvent.
        if (id == R.id.menu_clean) {
            //弹框提示
            DialogUtils.showNormal(this, "确定删除", "确定清空购物车？", "确定", "取消", new DialogUtils.DialogListener() {
                @Override
                public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                    if (list.size() == 1) {
                        OrderLine orderLine = list.get(0);
                        orderLine.setNumber(0);

                        OrderLineAlertQtyEvent orderLineAlertQtyEvent = new OrderLineAlertQtyEvent();
                        orderLineAlertQtyEvent.setOrderLine(orderLine);
                        EventBus.getDefault().post(orderLineAlertQtyEvent);

                        list.remove(orderLine);
                        if (list.size() > 0) {
                            adapter.notifyDataSetChanged();
                            updateShoppingCardUi();
                        } else if (list.size() == 0) {
                            finish();
                        }
                    } else {
                        OrderResultEvent orderResultEvent = new OrderResultEvent(list);
                        EventBus.getDefault().post(orderResultEvent);
                        sweetAlertDialog.dismiss();
                    }
                }

                @Override
                public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                }

                @Override
                public void onDismiss() {

                }
            });
        } else if (id == R.id.menu_deposit) {
            // 前往充值
            ActivityUtils.startActivity(getActivity(), LimitDepositActivity.class);
        }

        // The superclass result is returned after either menu action, so it decides whether the
        // selection counts as handled.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Cart row adapter that also supplies sticky headers. Rows are bound by convert in the
     * anonymous subclass created in setListView; as an inner class, that subclass can read and
     * change the activity's list.
     */
    public abstract class ShoppingCardAdapter extends CommonAdapter<OrderLine> implements StickyListHeadersAdapter {
        private Context           context;
        private List<OrderLine>   datas;


        public ShoppingCardAdapter(Context context, List<OrderLine> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
            this.context = context;
            this.datas = datas;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {

            // Inflates a new header view on every call without reusing convertView. The date shown
            // is today plus the line's expected arrival days, formatted as month and day, with one
            // icon for a pre-order and another for regular ordering. The divider line is hidden
            // above the first header.
            final OrderLine orderLine = ((OrderLine) getmDatas().get(position));

            View view = View.inflate(mContext, R.layout.item_order_details_header_view, null);
            TextView tvDate = (TextView) view.findViewById(R.id.tv_header);
            ImageView ivType = (ImageView) view.findViewById(R.id.iv_orderType);
            View vLine = view.findViewById(R.id.v_line);
            Date today = new Date(System.currentTimeMillis());
            Date arrivalDate = DateUtils.addDay(DateUtils.format("yyyy-MM-dd hh:mm:ss", today), orderLine.getProduct().getExpected_arrival_days());
            String type = "";
            if (orderLine.getProduct().isPre()) {
                //预定
                ivType.setImageResource(R.drawable.yu);
            } else {
                //订货
                ivType.setImageResource(R.drawable.ding);
            }
            tvDate.setText(DateUtils.format("MM-dd", arrivalDate) + "到店" + type);
            if (position != 0) {
                vLine.setVisibility(View.VISIBLE);
            } else {
                vLine.setVisibility(View.GONE);
            }
            return view;
        }


        // 按到货天数和预订类型分组
        @Override
        public long getHeaderId(int position) {
            // The header id is arrival days times 100 plus the pre-product type, so rows share a
            // header only when both match. Example: 2 days with type 1 gives 201, while 2 days
            // with type 0 gives 200.
            int i = ((OrderLine) mDatas.get(position)).getProduct().getExpected_arrival_days() * 100;
            return i + ((OrderLine) mDatas.get(position)).getProduct().getPre_product_type();
        }
    }
}
