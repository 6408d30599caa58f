/*
 * Shows the chosen order lines under arrival-date headers, totals their cost and submits them as
 * one procurement order. initData reads and sorts the lines passed in the intent, and setListView
 * builds the list and footer and fills in the totals. The submit button opens a confirmation
 * dialog whose confirm runs submit. submit builds one serial number and calls checkCommit, whose
 * success path calls realCommit, which hands off to OrderLineLogic. isCommitting and the button's
 * clickable flag are the shared lock: startCommitting sets it and onCommittingFinish clears it
 * when a step fails or finishes.
 */
package com.caltavio.steward.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.OrderResultEvent;
import com.caltavio.steward.logic.OrderLineLogic;
import com.caltavio.steward.logic.OrderLineViewLogic;
import com.caltavio.steward.model.OrderJsonLine;
import com.caltavio.steward.model.Product;
import com.caltavio.steward.table.OrderLine;
import com.caltavio.steward.table.OrderLine_;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 刷单详情, 预订 即采模块的提交订单界面
 */
@ContentViewId(R.layout.activity_order_details2)
public class OrderDetailsActivity2 extends BaseActivity {

    /**
     * Intent extra key whose value must be an ArrayList<OrderLine>. initData casts it and calls
     * size() on it with no null check.
     */
    public static final String DATA_KEY_ORDER_LIST = "OrderDetailsActivity.DATA_KEY_ORDER_LIST";

    @Bind(R.id.listView)
    StickyListHeadersListView listView;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Bind(R.id.tv_hint)
    TextView tvHint;

    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvCost)
    TextView tvCost;
    /**
     * Passed to the adapter in setListView, and also used as the source for the totals, the event
     * payload and the lines that updateDB saves back.
     */
    private ArrayList<OrderLine> orderLineList; //即将提交的订单列表

    private OrderDetailsAdapter adapter;

    private View footView;  //底部附加信息 Memo 订单金额 服务费用 订单总额 原额度 新额度
    /**
     * Recomputed from zero on each setListView call. It ends as penny2dollar of the line sum plus
     * serviceAmount.
     */
    private double totalAmount; //合计金额
    /**
     * Reset to 0 in setListView and never raised, so it adds nothing to the totals.
     */
    private double serviceAmount;   //服务费

    TextView tvAmount;      //货款金额
    TextView tvServiceAmount;   //服务费用
    TextView tvTotalAmount;     //订单总额
    TextView tvOldLimit;    //原额度
    TextView tvNewLimit;    //新额度
    EditText etMemo;        //订单备注

    View vLimit;    //底部附加信息除开Memo以外包括订单金额 服务费用 订单总额 原额度 新额度的view

    /**
     * Assigned when the confirmation dialog is first built and nulled by its dismiss listener, so
     * a later click builds a new one.
     */
    SweetAlertDialog mCommitDialog; //提示 Dialog

    /**
     * Stays true from startCommitting until onCommittingFinish. The confirm callback checks it, so
     * a second tap cannot start another submit while one is running.
     */
    private boolean isCommitting = false;

    @Override
    protected void initData() {
        orderLineList = (ArrayList<OrderLine>) getIntent().getSerializableExtra(OrderDetailsActivity2.DATA_KEY_ORDER_LIST);
        tvCount.setText(String.valueOf(orderLineList.size()));

        //将上个页面选好的商品列表按 预售/即采 进行排序
        Collections.sort(orderLineList, new Comparator<OrderLine>() {
            @Override
            public int compare(OrderLine lhs, OrderLine rhs) {
                // Each line is ranked by a key equal to its arrival days, multiplied by 100 for
                // pre-sale products, and each branch returns lhs key minus rhs key. Example: a
                // non-pre line with 2 days against a pre line with 1 day gives 2 - 100 = -98, so
                // the non-pre line sorts first. Two pre lines with 3 and 1 days give 300 - 100 =
                // 200.
                if (lhs.getProduct().isPre() && rhs.getProduct().isPre()) {
                    return lhs.getProduct().getExpected_arrival_days() * 100 - rhs.getProduct().getExpected_arrival_days() * 100;
                } else if (lhs.getProduct().isPre() == false && rhs.getProduct().isPre()) {
                    return lhs.getProduct().getExpected_arrival_days() - rhs.getProduct().getExpected_arrival_days() * 100;
                } else if (lhs.getProduct().isPre() && rhs.getProduct().isPre() == false) {
                    return lhs.getProduct().getExpected_arrival_days() * 100 - rhs.getProduct().getExpected_arrival_days();
                } else if (lhs.getProduct().isPre() == false && rhs.getProduct().isPre() == false) {
                    return lhs.getProduct().getExpected_arrival_days() - rhs.getProduct().getExpected_arrival_days();
                }
                return lhs.getProduct().getExpected_arrival_days() - rhs.getProduct().getExpected_arrival_days();
            }
        });
        // Runs after the sort, so the adapter and the header ids see the lines in sorted order.
        setListView();

    }

    @Override
    protected void addViewListener() {
        btnSubmit.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // The first click builds the dialog through DialogUtils.showNormal. Later clicks
                // reuse it and call show() only when it is not already on screen.
                if (mCommitDialog == null) {
                    mCommitDialog = DialogUtils.showNormal(getActivity(), "提示", "确定提交订货？",
                            "确定", "取消", new DialogUtils.DialogListener() {
                                @Override
                                public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                                    // Ignores confirm while a submission is already running.
                                    if (!isCommitting) {
                                        submit();
                                    }
                                }

                                @Override
                                public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                    mCommitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mCommitDialog = null;   //使得可以重新 new SweetAlertDialog
                        }
                    });
                } else {
                    if (!mCommitDialog.isShowing()) {
                        mCommitDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Sets isCommitting, disables the submit button and makes the confirmation dialog
     * non-cancelable. It dereferences mCommitDialog, so it must run while that dialog exists.
     */
    private void startCommitting() {
        isCommitting = true;
        btnSubmit.setClickable(false);  //防止重复创建Dialog等
        mCommitDialog.setCancelable(false);
    }

    /**
     * Clears the committing state so the order can be submitted again.
     */
    private void onCommittingFinish() {
        isCommitting = false;
        btnSubmit.setClickable(true);
    }

    /**
     * 提交数据
     */
    private void submit() {
        startCommitting();
        // This non-cancelable progress dialog is passed through checkCommit and realCommit, which
        // turn it into the conflict, error or success dialog rather than opening new ones.
        final SweetAlertDialog dialog = DialogUtils.showProgress(this, "正在提交");
        dialog.setCancelable(false);
        final String staffGid = UserAuth.getCurrentUserAuth().getGid();
        final String memo = etMemo.getText().toString();
        final String orders = OrderJsonLine.toListJson(orderLineList);
        // Builds the serial number as "RT", a yyyyMMddHHmmss timestamp and the current store's
        // gid. It is built once here, so the repeat check, the queue call and OrderLineLogic all
        // use the same value.
        final String sn = String.format("RT%s", DateUtils.format("yyyyMMddHHmmss", new Date()) + Store.getCurrentStore().getGid());
        //step 1
        //首先先check是否重复提交
        checkCommit(staffGid, memo, orders, sn, dialog);
    }

    /**
     * 验证是否重复提交
     *
     * @param staffGid
     * @param memo
     * @param orders
     * @param sn
     * @param dialog
     */

    private void checkCommit(final String staffGid, final String memo, final String orders, final String sn, final SweetAlertDialog dialog) {

        final Call<BaseResult<String>> call = ApiClient.getApi().checkProcourementRepeat(staffGid, memo, orders, 0, sn);
        call.enqueue(new ApiCallback<BaseResult<String>>(getClass()) {
            @Override
            public void success(Call<BaseResult<String>> call, Response<BaseResult<String>> response, BaseResult<String> result) {
                // The check sends the same staff gid, memo, order JSON and serial number that
                // realCommit will send. A successful result goes straight on to the real
                // submission with the same dialog.
                if (result.isSuccess()) {
                    realCommit(staffGid, memo, orders, sn, dialog);
                } else {
                    // On a conflict the progress dialog becomes an error dialog with two buttons.
                    // It is made cancelable, and its cancel listener calls onCommittingFinish, so
                    // backing out also releases the lock.
                    dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);    //提交订单冲突
                    dialog.setCancelable(true);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface d) {
                            onCommittingFinish();
                        }
                    });
                    dialog.setTitleText("订货重复异常")
                            .setContentText(result.getMsg());
                    dialog.setCancelText("查看订货记录");
                    dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Releases the lock before opening OrderQueryActivity, so the submit
                            // button works again on return.
                            onCommittingFinish();
                            ActivityUtils.startActivity(getActivity(), OrderQueryActivity.class);
                        }
                    });
                    dialog.setConfirmText("继续下单");
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Sets the same two flags as startCommitting but leaves the
                            // confirmation dialog's cancelable flag alone. It then switches back
                            // to progress and submits with the same serial number despite the
                            // conflict.
                            isCommitting = true;
                            btnSubmit.setClickable(false);
                            dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                            realCommit(staffGid, memo, orders, sn, dialog);
                        }
                    });
                }
            }

            @Override
            public void error(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
                SuperToastUtils.showError("网络异常，请稍后重试");
                // Network errors end here and clear the committing state.
                onCommittingFinish();
                dialog.dismiss();
            }

            @Override
            public void failure(Call<BaseResult<String>> call, Throwable t) {
                // Same handling as error, but for a call that failed without a response.
                SuperToastUtils.showError("网络异常，请稍后重试");
                onCommittingFinish();
                dialog.dismiss();
            }
        });
    }

    /**
     * 正式创建订单
     *
     * @param staffGid
     * @param memo
     * @param orders
     * @param sn
     * @param dialog
     */

    private void realCommit(String staffGid, String memo, String orders, final String sn, final SweetAlertDialog dialog) {

        // Resets the dialog to a plain non-cancelable progress state, since it may still carry the
        // conflict texts and buttons from checkCommit. Until updateDB replaces it, confirm only
        // dismisses.
        dialog.setTitleText("正在提交")
                .setContentText("");
        dialog.showCancelButton(false);
        dialog.setCancelable(false);
        dialog.setConfirmText("确定");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        // A successful result here does not end the flow. OrderLineLogic is started with the
        // serial number, and its onSuccess, onFailure and onTimeOut callbacks decide the outcome.
        final Call<BaseResult> call = ApiClient.getApi().newProcourementQueue(staffGid, memo, orders, 0, sn);
        call.enqueue(new ApiCallback<BaseResult>(getClass()) {
            @Override
            public void success(Call<BaseResult> call, Response<BaseResult> response, BaseResult result) {

                if (!result.isSuccess()) {
                    // The server refused the queue call: the dialog shows the API error and every
                    // line stays in the list for another try.
                    DialogUtils.changeToApiError(dialog, result);
                    onCommittingFinish();
                } else {
                    new OrderLineLogic(getActivity(), sn, new OrderLineLogic.CallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            onCommittingFinish();
                            // All lines went through. updateDB(null, ...) deletes the store's
                            // saved lines and makes the dialog's confirm finish the activity. The
                            // event is posted before the list is cleared, and setListView then
                            // shows zero totals.
                            dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            dialog.setTitleText("成功");
                            dialog.setContentText(((BaseResult) result).getMsg());
                            updateDB(null, dialog);
                            //发出事件通知, 并清空本地列表
                            EventBus.getDefault().post(new OrderResultEvent(orderLineList));
                            orderLineList.clear();
                            setListView();
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            onCommittingFinish();
                            DialogUtils.changeToFailure(dialog, error);
                        }

                        /**
                         * 超时时将服务器返回的已加入队列的数据通知出去, 同时从本地列表移除
                         * @param result
                         */
                        @Override
                        public void onTimeOut(Object result) {
                            onCommittingFinish();
                            BaseResult successResult = (BaseResult) result;
                            // Only a result with code 9006 has its err_gid split into product gids
                            // and matched against the local lines. Any other code goes straight to
                            // the error display below.
                            if (successResult.getCode() == 9006) {
                                //拿到已经加入队列的数据的 gid集合
                                String[] successGids = successResult.getErr_gid().split(",");
                                List<OrderLine> successOrderLineList = new ArrayList<>();
                                //与本地的订单列表gid 进行比对 拿到实际加入队列的列表
                                for (String gid : successGids) {
                                    // Matching is by product gid. For example, err_gid "a,b"
                                    // against lines for products a, b and c yields a and b. Line c
                                    // stays in orderLineList, is saved back by updateDB, and the
                                    // hint becomes visible. A gid repeated in err_gid adds the
                                    // same line twice to the event list.
                                    for (OrderLine line : orderLineList) {
                                        if (gid.equals(line.getProduct().getGid())) {
                                            successOrderLineList.add(line);
                                        }
                                    }
                                }
                                //发出通知
                                EventBus.getDefault().post(new OrderResultEvent(successOrderLineList));
                                //自己在列表里面移除已经加入了队列的数据
                                orderLineList.removeAll(successOrderLineList);
                                updateDB(orderLineList, dialog);
                                tvHint.setVisibility(View.VISIBLE);
                                setListView();
                            }
                            // Runs for every timeout result, after any partial handling above.
                            DialogUtils.changeToApiError(dialog, successResult);

                        }
                    }).start();
                }
            }

            @Override
            public void error(Call<BaseResult> call, Response<BaseResult> response) {
                // HTTP-level error: shows it, releases the lock and leaves the list as it was.
                onCommittingFinish();
                DialogUtils.changeToError(dialog, response);
            }

            @Override
            public void failure(Call<BaseResult> call, Throwable t) {
                onCommittingFinish();
                DialogUtils.changeToFailure(dialog, t);
            }


        });
    }

    /**
     * 更新最新的本地数据库
     *
     * @param failureList
     * @param dialog
     */
    private void updateDB(List<OrderLine> failureList, final SweetAlertDialog dialog) {
        //删除当前店铺的全部数据
        DatabaseUtils.remove(OrderLine.class, OrderLine_.store_gid, Store.getCurrentStore().getGid());
        // The line above has already emptied the store's table. A null or empty failureList leaves
        // it empty; otherwise the given lines are saved back.
        if (failureList != null && failureList.size() > 0) {
            List<OrderLine> list = new LinkedList<>();
            //给当前传入的失败的数据的gid和name赋值
            for (OrderLine line : failureList) {
                // Copies the product gid, product name and store gid onto each line before saving.
                // This changes the same objects that orderLineList holds.
                line.setProduct_gid(line.getProduct().getGid());
                line.setProduct_name(line.getProduct().getName());
                line.setStore_gid(Store.getCurrentStore().getGid());
                list.add(line);
            }
            //保存失败的数据
            DatabaseUtils.bulkSave(OrderLine.class, list, false, new DatabaseUtils.OnSaveFinishedListener() {
                @Override
                public void onFinished() {
                    // The confirm handler is swapped only if the dialog is still showing once the
                    // save finishes. Confirm then finishes the activity and dismisses the dialog.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                ActivityUtils.finishActivity(getActivity());
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
        } else {
            // Same swap as above, done at once because nothing is saved on this branch.
            if (dialog != null && dialog.isShowing()) {
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        ActivityUtils.finishActivity(getActivity());
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 刷新数据..
     */
    private void setListView() {
        // The first call creates the adapter over orderLineList, inflates the footer and looks up
        // its views. Later calls only notify the adapter, so the footer fields exist only after
        // the first call.
        if (adapter == null) {
            adapter = new OrderDetailsAdapter(this, orderLineList, R.layout.item_order_details2);
            footView = View.inflate(this, R.layout.view_order_details_foot, null);

            tvAmount = (TextView) footView.findViewById(R.id.tv_amount);
            tvNewLimit = (TextView) footView.findViewById(R.id.tv_newLimit);
            tvOldLimit = (TextView) footView.findViewById(R.id.tv_oldLimit);
            tvServiceAmount = (TextView) footView.findViewById(R.id.tv_serviceAmount);
            tvTotalAmount = (TextView) footView.findViewById(R.id.tv_totalAmount);
            etMemo = (EditText) footView.findViewById(R.id.et_memo);

            vLimit = footView.findViewById(R.id.ll_limit);

            // The footer is added before setAdapter, so it is attached when the list first
            // receives its adapter.
            listView.addFooterView(footView);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


        //对传递过来的数据进行计算
        totalAmount = 0;
        serviceAmount = 0;  //服务费
        // Sums sale_cost × number for each line. For example, lines of 250 × 4 and 100 × 3 give
        // 1300 before penny2dollar converts the total.
        for (OrderLine orderLine : orderLineList) {
            double price = MathUtils.multiplyForDouble(orderLine.getProduct().getSale_cost(), orderLine.getNumber());
            totalAmount = MathUtils.addForDouble(price, totalAmount);
        }
        //totalAmount是合计金额
        totalAmount = MathUtils.addForDouble(totalAmount, serviceAmount);
        // Because serviceAmount stays 0, totalAmount is the converted line sum and amount below
        // equals it.
        totalAmount = MathUtils.penny2dollar(totalAmount);
        serviceAmount = MathUtils.penny2dollar(serviceAmount);
        //货款金额 = 合计金额-服务费
        double amount = MathUtils.subtractForDouble(totalAmount, serviceAmount);
        //原额度
        double oldLimit = MathUtils.penny2dollar(Store.getCurrentStore().getCurrent_credit_amount());

        tvAmount.setText(amount + "元");
        tvServiceAmount.setText(serviceAmount + "元");
        tvTotalAmount.setText(totalAmount + "元");
        tvCost.setText(totalAmount + "元");
        tvOldLimit.setText(oldLimit + "元");
        //新额度 = 原额度 - 合计金额
        tvNewLimit.setText(MathUtils.subtractForDouble(oldLimit, totalAmount) + "元");
        // Both branches set vLimit to GONE, so the amount and limit rows are hidden for every
        // store.
        if (Store.currentStoreIsFranchise()) {
            vLimit.setVisibility(View.GONE);
        } else {
            vLimit.setVisibility(View.GONE);
        }
    }

    /**
     * 适配器
     */
    class OrderDetailsAdapter extends CommonAdapter<OrderLine> implements StickyListHeadersAdapter {

        public OrderDetailsAdapter(Context context, List<OrderLine> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Fills one row with image, name, quantity text and amount. The unit price is sale_cost
         * divided by 100.
         */
        @Override
        public void convert(CommonViewHolder holder, OrderLine orderLine) {
            Product product = orderLine.getProduct();
            ImageView imageView = (ImageView) holder.getView(R.id.iv_img);

            OrderLineViewLogic.setPhoto(product.getImage(), imageView);
            double salePrice = MathUtils.divideForDouble(orderLine.getProduct().getSale_cost(), 100);
            holder.setText(R.id.tv_product_name, orderLine.getProduct().getName());
            //单位
            String saleUnit;
            if (product.isSale()) { //如果是支持按 支 销售
                saleUnit = orderLine.getProduct().getSale_uom_name();
            } else {    //如果是 箱 筐 袋 销售
                saleUnit = product.getUom().getName();//具体的数量单位 斤  箱 筐 袋
            }
            //销售数量
            if (product.isSale()) {
                // Sale-unit products show two lines. The first is the count in the sale unit. The
                // second is 共 plus number × ratio in the base unit. With ratio 1, ratio stays
                // empty, so only 共 and the unit name follow.
                String saleQty = orderLine.getNotKgNumber() + saleUnit + "\n";
                //换算比
                String ratio = "";
                //如果换算比是1 就不显示, 如果换算比不是1 那么显示换算比*销售数量
                if (product.getRatio() != 1) {
                    double number = TextUtils.handleDigit(3, product.getRatio());
                    //如果次数等于取整数(比如24.00,23.000 都等于24 , 23)
                    if (number == (int) product.getRatio()) {
                        ratio = String.valueOf((int) MathUtils.multiplyForDouble(product.getRatio(), orderLine.getNumber()));
                    } else {
                        ratio = String.valueOf(TextUtils.handleDigit(3, MathUtils.multiplyForDouble(product.getRatio(), orderLine.getNumber())));
                    }
                }
                saleQty += "共" + ratio + product.getUom().getName();
                holder.setText(R.id.tv_sale_qty, saleQty);
            } else if (product.isKg()) {
                holder.setText(R.id.tv_sale_qty, orderLine.getKgNumber() + saleUnit);
            } else {
                holder.setText(R.id.tv_sale_qty, orderLine.getNotKgNumber() + saleUnit);
            }
            holder.setText(R.id.tv_amount, MathUtils.multiplyForDouble(orderLine.getKgNumber(), salePrice) + "元");
        }

        /**
         * Inflates a new header on every call and ignores convertView. The date shown is today
         * plus the product's expected arrival days, and the icon shows whether the product is
         * pre-sale.
         */
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            OrderLine orderLine = getmDatas().get(position);
            convertView = View.inflate(mContext, R.layout.item_order_details_header_view, null);
            TextView tvDate = (TextView) convertView.findViewById(R.id.tv_header);
            ImageView ivType = (ImageView) convertView.findViewById(R.id.iv_orderType); //预定类型 预订 即采
            View vLine = convertView.findViewById(R.id.v_line); //上部的分割线
            String type = "";


            //获取今天的日期时间
            Date todayDate = new Date(System.currentTimeMillis());
            //日期加上几天那就是到达好的日期了
            Date arrivalDate = DateUtils.addDay(DateUtils.format("yyyy-MM-dd hh:mm:ss", todayDate), orderLine.getProduct().getExpected_arrival_days());

            //判断是不是预售商品
            if (orderLine.getProduct().isPre()) {
                ivType.setImageResource(R.drawable.yu);
            } else {
                ivType.setImageResource(R.drawable.ding);
            }

            //显示到店的日期
            tvDate.setText(DateUtils.format("MM-dd", arrivalDate) + "到店" + type);
            //其ItemView的位置如果不是第一个那么就显示上部的分割线
            if (position != 0) {
                vLine.setVisibility(View.VISIBLE);
            } else {
                vLine.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * 计算ItemHeader的Id
         *
         * @param position
         * @return
         */
        @Override
        public long getHeaderId(int position) {
            //到店天数 * 100
            int i = mDatas.get(position).getProduct().getExpected_arrival_days() * 100;
            //加上预售商品类型
            return i + mDatas.get(position).getProduct().getPre_product_type();
        }
    }

}
