/*
 * Shows a confirmation screen for warehouse cart lines passed in the intent, then submits them as
 * one order. initData drops lines with zero quantity, totals the rest and fills the list; the
 * submit button checks store credit, asks for confirmation and posts the lines as JSON. On
 * success, confirming the result dialog closes this screen, and the cart screen if it sits
 * beneath, then broadcasts the lines with zeroed quantities so listeners can remove them.
 * mProductList is shared state that several methods modify in place.
 */
package com.caltavio.steward.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.WarehouseChangeEvent;
import com.caltavio.steward.model.WarehouseProduct;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

@ContentViewId(R.layout.activity_warehouse_detail)
public class WarehouseDetailsActivity extends BaseActivity {

  //region views
  @Bind(R.id.btn_submit) Button mBtnSubmit;//提交按钮
  @Bind(R.id.rv_warehouse_detail_list) RecyclerView mRvListView;//list列表
  @Bind(R.id.tv_amount) TextView mTvAmount;//总金额
  @Bind(R.id.tv_newLimit) TextView mTvNewLimit;//提交后剩余额度
  @Bind(R.id.tv_oldLimit) TextView mTvOldLimit;//当前额度
  @Bind(R.id.tv_totalAmount) TextView mTvTotal;//需充值金额
  @Bind(R.id.et_memo) EditText mMemoEditText;//备注
  @Bind(R.id.ll_limit) LinearLayout mLayoutLimit;
  @Bind(R.id.layout_totalAmount) RelativeLayout mLayoutTotal;
  @Bind(R.id.tv_cart_amount) TextView mTvCartAmount;
  //endregion

  private CommonRecyclerAdapter<WarehouseProduct> mAdapter;//list适配器
  /**
   * Filled from the intent and changed in place: zero-quantity lines are removed, submit writes
   * order fields onto each line, and sendEvent2ShoppingCart zeroes the quantities.
   */
  private ArrayList<WarehouseProduct> mProductList;//仓库商品集合列表

  /**
   * Callers must put a Serializable ArrayList of WarehouseProduct under this key.
   */
  public static final String DATA_KEY_ORDER_LIST = "WarehouseDetailsActivity.DATA_KEY_ORDER_LIST";//Activity交互数据KEY
  /**
   * Cart total in yuan; it is truncated for the credit check and rounded to cents for submission.
   */
  private double mTotal = 0;

  private double serviceAmount;
  private double totalAmount;

  @Override @SuppressWarnings("unchecked") protected void initData() {

    // A missing extra yields null, and the loop below dereferences it without a check.
    mProductList = (ArrayList<WarehouseProduct>) getIntent().getSerializableExtra(DATA_KEY_ORDER_LIST);

    // Removing through the iterator avoids the ConcurrentModificationException that removal inside
    // a for-each loop would raise.
    for (Iterator<WarehouseProduct> iter = mProductList.iterator(); iter.hasNext(); ) {
      WarehouseProduct bean = iter.next();
      if (bean.getCard_number() == 0) {
        iter.remove();
      }
    }

    // Only onDismiss closes the screen, so it closes however the dialog ends. Execution continues
    // meanwhile, and the empty list is still totalled as 0.00 and bound.
    if (mProductList.size() <= 0) {
      DialogUtils.showError(getActivity(), "提示", "购物车暂无商品，请返回添加商品。", "确定", "取消",
          new DialogUtils.DialogListener() {
            @Override public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {

            }

            @Override public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

            }

            @Override public void onDismiss() {
              ActivityUtils.finishActivity();
            }
          });
    }

    initInfo();
    setListView();
  }

  /**
   * Both sections start hidden; the red colour marks the amount.
   */
  @Override protected void initView(int x) {
    super.initView(x);
    mLayoutTotal.setVisibility(View.GONE);
    mLayoutLimit.setVisibility(View.GONE);
    mTvAmount.setTextColor(Color.parseColor("#f05050"));
  }

  private void initInfo() {

    // Sum of card_number times the converted promotion cost; two cards at 12.5 each add 25.0.
    Double total = 0.0;
    for (WarehouseProduct bean : mProductList) {
      total += bean.getCard_number() * MathUtils.penny2dollar(bean.getPromotion_cost());
    }
    mTotal = total;

    // Two decimals, so a total of 37.5 shows as 37.50元 in both views.
    mTvAmount.setText(String.format("%.2f", total) + "元");
    mTvCartAmount.setText(String.format("%.2f", total) + "元");
  }

  @Override protected void addViewListener() {
    mBtnSubmit.setOnClickListener(new BaseOnClickListener() {
      @Override public void doClick(View v) {

        // The cast truncates, so a total of 99.99 is checked as 99.
        if (checkUsableLimit((int) mTotal)) {
          DialogUtils.showNormal(getActivity(), "提示", "确定提交活动申报？", "确定", "取消", new DialogUtils.DialogListener() {
            @Override public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
              submit();
            }

            @Override public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

            }

            @Override public void onDismiss() {

            }
          });
        }
      }
    });
  }

  /**
   * 检查可用额度
   *
   * @param amount 总金额
   */
  private boolean checkUsableLimit(int amount) {

    // Stays true when credit suffices or the store is not a franchise; only a franchise store that
    // is short returns false.
    boolean isOk = true;

    Store store = Store.getCurrentStore();
    double currentLimit = MathUtils.penny2dollar(store.getCurrent_credit_amount());

    // Example: credit 50.0 against amount 60 fails the check.
    if (currentLimit < amount) {
      if (Store.currentStoreIsFranchise()) {

        StringBuilder sb = new StringBuilder();
        // Credit prints as a plain double such as 50.0, and the amount as a whole number.
        sb.append("可用额度：").append(currentLimit).append("元").append("\n");
        sb.append("订货金额：").append(amount).append("元");

        DialogUtils.showError(getActivity(), "额度不足", sb.toString(), "去充值", "修改商品",
            new DialogUtils.DialogListener() {
              // Opens the deposit screen and leaves this screen in place.
              @Override public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                ActivityUtils.startActivity(getActivity(), LimitDepositActivity.class);
              }

              @Override public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                try {
                  // Finishing first lets the check below see the screen beneath; any exception,
                  // including a missing current activity, is swallowed.
                  ActivityUtils.finishActivity();
                  // Returns to the shopping cart with the current lines unless the screen
                  // underneath is already WarehouseShoppingCartActivity.
                  if (!ActivityUtils.currentActivity().getClass().equals(WarehouseShoppingCartActivity.class)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("WarehouseShoppingCartActivity.DATA_KEY", mProductList);
                    ActivityUtils.startActivity(getActivity(), WarehouseShoppingCartActivity.class, bundle);
                  }
                } catch (Exception e) {
                }
              }

              @Override public void onDismiss() {

              }
            });
        // False keeps the submit confirmation from being shown.
        isOk = false;
      }
    }
    return isOk;
  }

  private void submit() {

    // The progress dialog cannot be dismissed until a callback makes it cancelable again.
    final SweetAlertDialog dialog = DialogUtils.showProgress(this, "正在提交");
    dialog.setCancelable(false);

    String staffGid = UserAuth.getCurrentUserAuth().getGid();
    String memo = mMemoEditText.getText().toString();
    String storeGid = Store.getCurrentStore().getGid();

    // Copies id into the order-line key and card_number into the procurement quantity, so the
    // serialized lines carry both.
    for (WarehouseProduct bean : mProductList) {
      bean.setFK_warehouse_promotion_order_line_id(bean.getId());
      bean.setQty_procurement(bean.getCard_number());
    }

    Gson gson = new Gson();
    String lines = gson.toJson(mProductList);

    // The warehouse gid comes from the first line, so the list must be non-empty. The amount goes
    // in cents and is rounded rather than truncated: 37.5 becomes 3750, and 0.29*100, which is
    // 28.999999999999996, becomes 29 instead of 28.
    Call<BaseResult<String>> call = ApiClient.getApi()
        .sendWarehouseOrder(mProductList.get(0).getFK_warehouse_gid(), memo, storeGid, staffGid, (int) Math.round(mTotal * 100), lines);
    call.enqueue(new ApiCallback<BaseResult<String>>(getActivity().getClass()) {
      @Override public void success(Call<BaseResult<String>> call, Response<BaseResult<String>> response, BaseResult<String> result) {
        // The dialog changes in place to show the outcome; onSubmitSuccess runs only when the user
        // confirms it.
        if (result.getResult().equals("true")) {
          dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
          dialog.setTitleText("申报成功");
          dialog.setContentText(result.getMsg());
          dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
              onSubmitSuccess();
            }
          });
          dialog.setCancelable(true);
        } else {
          dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
          dialog.setTitleText("申报失败");
          dialog.setContentText(result.getMsg());
          dialog.setCancelable(true);
        }
      }

      // HTTP errors and network failures only switch the dialog to the error style and let the
      // user close it.
      @Override public void error(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {
        dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        dialog.setCancelable(true);
      }

      @Override public void failure(Call<BaseResult<String>> call, Throwable t) {
        dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        dialog.setCancelable(true);
      }
    });
  }

  //提交成功后的事件处理
  private void onSubmitSuccess() {

    try {
      // Closes this screen, and the cart screen too if it is now current; exceptions are ignored
      // and the event is still posted.
      ActivityUtils.finishActivity();
      if (ActivityUtils.currentActivity().getClass().equals(WarehouseShoppingCartActivity.class)) {
        ActivityUtils.currentActivity().finish();
      }
    } catch (Exception ignored) {

    }
    sendEvent2ShoppingCart();
  }

  //通知WarehouseShoppingCartActivity删除购物项
  private void sendEvent2ShoppingCart() {

    // Zero quantities tell the receiver these lines are to be deleted; the same objects held in
    // mProductList are modified.
    for (WarehouseProduct product : mProductList) {
      product.setCard_number(0);
    }

    WarehouseChangeEvent event = new WarehouseChangeEvent();
    event.setNeedRefresh(true);
    event.setDeleteList(mProductList);
    // Posts on the default EventBus, so any subscriber to WarehouseChangeEvent receives it.
    EventBus.getDefault().post(event);
  }

  //设置ListView适配器列表项
  private void setListView() {

    // The adapter is built once around mProductList; later calls do nothing.
    if (mAdapter == null) {
      mAdapter = new CommonRecyclerAdapter<WarehouseProduct>(this, mProductList, R.layout.item_order_details2) {

        @Override public void convert(CommonRecyclerViewHolder holder, int position, WarehouseProduct bean) {

          holder.setText(R.id.tv_product_name, bean.getProduct_name());
          // For card_number 3 and ratio 12, the second line reads 共36 followed by uom_name.
          holder.setText(R.id.tv_sale_qty, bean.getCard_number() + bean.getSales_uom_name() + "\n共" + bean.getRatio() * bean.getCard_number() + bean.getUom_name());
          holder.setText(R.id.tv_amount, String.format("%.2f", (bean.getCard_number() * MathUtils.penny2dollar(bean.getPromotion_cost()))) + "元");
          ViewUtils.setImageUrl(bean.getIcon(), (ImageView) holder.getView(R.id.iv_img), R.mipmap.product_default_photo, R.mipmap.product_default_photo, R.mipmap.product_default_photo, null, null);
        }

        // Item taps do nothing.
        @Override public void onItemClick(CommonRecyclerViewHolder holder, int position, WarehouseProduct warehouseProduct) {

        }
      };
      mRvListView.setAdapter(mAdapter);
      // Vertical scrolling is turned off, so the list moves only with its container.
      mRvListView.setLayoutManager(new LinearLayoutManager(getActivity()) {
        @Override public boolean canScrollVertically() {
          return false;
        }
      });
    }
  }
}
