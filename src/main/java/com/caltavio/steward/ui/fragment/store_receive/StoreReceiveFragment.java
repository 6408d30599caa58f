/*
 * Shows one store receiving order, lets staff adjust the received and rejected quantity of each
 * product, and posts the result. onViewCreated fetches the order, and initView picks a layout by
 * its receive_state. Only state 1 fills the list, through setViewDetails, which builds the adapter
 * and then initData. Each edit goes through showChangeInfoDialog: it updates both the displayed
 * StoreReceive line and the StoreReceiveUpload line at the same index, caches the pair through
 * add2Map, and recomputes the total. submit sends mData and, on success, clears the cache and
 * redraws by the returned state.
 */
package com.caltavio.steward.ui.fragment.store_receive;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseFragment;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.ControlCountdownEvent;
import com.caltavio.steward.model.StoreReceive;
import com.caltavio.steward.model.StoreReceiveUpload;
import com.caltavio.steward.table.ProductReceive;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.ui.activity.OrderQueryActivity;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@ContentViewId(R.layout.fragment_store_receive)
public class StoreReceiveFragment extends BaseFragment {
  @Bind(R.id.listView) ListView listView;
  @Bind(R.id.btn_confirm) Button btnConfirm;
  @Bind(R.id.tv_type) TextView tvType;
  @Bind(R.id.tv_amount) TextView tvAmount;
  @Bind(R.id.tv_receive_date) TextView tvReceiveDate;
  @Bind(R.id.layout_button) LinearLayout layoutButton;
  @Bind(R.id.tv_memo) TextView tvMemo;
  @Bind(R.id.layout_complete) RelativeLayout mLayout;
  @Bind(R.id.store_img) ImageView mImg;
  @Bind(R.id.store_title) TextView mTitle;
  @Bind(R.id.store_explain) TextView mExplain;
  @Bind(R.id.store_btn) TextView mBtn;

  /**
   * Today's date as MM-dd, refreshed by each initView call and shown as the receive date.
   */
  String curDate;
  /**
   * Order from the last getStoreReceive response. initData, the adapter, the dialog and
   * changeAmount all read its lines list, so those positions must line up with the lines in mData.
   */
  private StoreReceive storeReceive;
  private CommonAdapter<StoreReceive.Line> adapter;

  /**
   * Upload body built by initData and serialised to JSON in submit. Quantities for kilogram lines
   * are kept times 1000, so 2.5 kg is stored as 2500.
   */
  StoreReceiveUpload mData = new StoreReceiveUpload();
  /**
   * Cached edits keyed by product gid. Each value is a two-element array of received and rejected
   * quantity, in the same units as mData (times 1000 for kilogram lines).
   */
  private Map<String, double[]> mLineMap;

  public static final StoreReceiveFragment newInstance() {
    return new StoreReceiveFragment();
  }

  public StoreReceiveFragment() {
    mLineMap = new ArrayMap<>();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The response decides the whole screen. An exception while reading the body or drawing the
    // views, such as a null body, lands in the catch and shows the server message instead.
    Call<BaseResult<StoreReceive>> call = ApiClient.getApi().getStoreReceive();
    call.enqueue(new ApiDialogCallback<StoreReceive>(getActivity()) {
      @Override
      public void success(BaseResult<StoreReceive> result) {
        try {
          storeReceive = result.getBody();
          int receiveState = storeReceive.getReceive_state();
          initView(receiveState);
        } catch (Exception e) {
          final String error = result.getMsg();
          DialogUtils.showError(getActivity(), error, "", "退出", "", new DialogUtils.DialogListener() {
            @Override public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {

            }

            @Override public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

            }

            // However the error dialog is dismissed, the host activity is closed.
            @Override public void onDismiss() {
              getActivity().finish();
            }
          });
        }
      }
    });
  }


  /**
   * State 3 shows the completed panel, 2 the pending-review panel, 1 the editable list with a
   * confirm button, and any other value an empty page with only the date. Only state 1 posts a
   * ControlCountdownEvent with true; every other state posts false. submit calls this again with
   * the state the server returns.
   */
  private void initView(int stateStroe) {
    curDate = DateUtils.format("MM-dd", System.currentTimeMillis());
    if (stateStroe == 3) {


      mLayout.setVisibility(View.VISIBLE);
      mImg.setImageResource(R.drawable.ic_select);
      mExplain.setVisibility(View.GONE);
      mTitle.setText("收货完成");
      ControlCountdownEvent event = new ControlCountdownEvent(false);
      EventBus.getDefault().post(event);


    } else if (stateStroe == 2) {
      mLayout.setVisibility(View.VISIBLE);
      mImg.setImageResource(R.drawable.ic_select_red);
      mExplain.setVisibility(View.VISIBLE);
      mTitle.setText("收货待审核");
      ControlCountdownEvent event = new ControlCountdownEvent(false);
      EventBus.getDefault().post(event);
    } else if (stateStroe == 1) {
      ControlCountdownEvent event = new ControlCountdownEvent(true);
      EventBus.getDefault().post(event);
      mLayout.setVisibility(View.GONE);
      // Fills the header and the list and builds mData. It runs before the confirm button is
      // wired, and submit sends mData exactly as built here and edited later.
      setViewDetails();
      btnConfirm.setVisibility(View.VISIBLE);

      btnConfirm.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          DialogUtils.showNormal(getActivity(), "是否确定将所有商品收货", "", "确定", "取消",
              new DialogUtils.DialogListener() {
                @Override public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                  // Sends every line at its current quantities; lines never edited keep the
                  // defaults from the order.
                  submit();
                }

                @Override public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

                }

                @Override public void onDismiss() {

                }
              });
        }
      });
    } else {

      ControlCountdownEvent event = new ControlCountdownEvent(false);
      EventBus.getDefault().post(event);
      mLayout.setVisibility(View.GONE);
      tvReceiveDate.setText(curDate);
      btnConfirm.setVisibility(View.INVISIBLE);
    }
    // Opens OrderQueryActivity, passing 3 under the key OrderQueryActivity.TABLE_INDEX.
    mBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        Bundle bundle = new Bundle();
        bundle.putInt("OrderQueryActivity.TABLE_INDEX", 3);
        ActivityUtils.startActivity(getActivity(), OrderQueryActivity.class, bundle);
      }
    });
  }

  /**
   * Builds one upload line per order line, in the same order, so index i in mData matches index i
   * in storeReceive. Rows in the ProductReceive table are reused only when the first row's order
   * gid is contained in the new order gid string. Otherwise the table is cleared and the defaults
   * are used.
   */
  private void initData() {
    mData.setLines(new ArrayList<StoreReceiveUpload.Lines>());
    mData.setReceive_order_gids(storeReceive.getReceive_order_gid());
    mData.setStaff_gid(UserAuth.getCurrentUserAuth().getGid());

    List<ProductReceive> list = DatabaseUtils.findListAll(ProductReceive.class);
    if (list.size() > 0) {
      String newOrderGid = storeReceive.getReceive_order_gid();
      String oldOrderGid = list.get(0).getReceive_order_gids();
      if (!newOrderGid.contains(oldOrderGid)) {
        DatabaseUtils.clearTable(ProductReceive.class);
      } else {
        //实体类转换成map
        for (ProductReceive product : list) {
          mLineMap.put(product.getFK_product_gid(), new double[]{
              product.getQty_receive(), product.getQty_rejected()
          });
        }
      }
    }

    //实体类转换成bean
    for (StoreReceive.Line line : storeReceive.getLines()) {
      StoreReceiveUpload.Lines bean = new StoreReceiveUpload.Lines();
      bean.setScrap_rate(line.getScrap_rate());
      bean.setRatio(line.getRatio());
      bean.setDelivery_fee_percentage(line.getDelivery_fee_percentage());
      bean.setPrice_service(line.getPrice_service());
      bean.setQty_procourement(line.getQty_procourement());
      bean.setFK_product_gid(line.getFK_product_gid());
      bean.setFK_receive_order_gid(line.getFK_receive_order_gid());
      bean.setGid(line.getGid());
      bean.setQty_delivery(line.getQty_delivery());
      bean.setFK_uom_gid(line.getFK_uom_gid());
      bean.setPrice(line.getPrice());
      bean.setPrice_stock(line.getPrice_stock());
      //填写默认收货数量
      if (bean.isKG()) {
        // Kilogram lines are uploaded times 1000, so a default receive of 1.5 becomes 1500.
        bean.setQty_receive(line.getQuantity_receive() * 1000);
      } else {
        bean.setQty_receive(line.getQuantity_receive());
      }
      // The rejected quantity starts at 0 unless a cached value overrides it below.
      bean.setQty_rejected(0.0);

      //在map中去查询是否有缓存数据
      double[] mapValue = mLineMap.get(line.getFK_product_gid());
      // A cached pair overrides the defaults in mData. It also writes the received quantity back
      // to the displayed line in display units, so a cached 2500 on a kilogram line becomes 2.5,
      // which changeAmount later reads.
      if (mapValue != null && mapValue.length == 2) {
        bean.setQty_receive(mapValue[0]);
        bean.setQty_rejected(mapValue[1]);
        line.setQuantity_receive(
            bean.isKG() ? MathUtils.divideForDouble(mapValue[0], 1000) : mapValue[0]);
      }

      mData.getLines().add(bean);
    }
  }

  private void setViewDetails() {
    tvReceiveDate.setText(curDate);
    // This count is the number of order lines, not a sum of quantities.
    tvType.setText(String.valueOf(storeReceive.getLines().size()));
    tvAmount.setText(String.valueOf(MathUtils.penny2dollar(storeReceive.getTotal_amount())));
    tvMemo.setText(storeReceive.getMemo());
    setListView();
    initData();
  }

  /**
   * The adapter is created once. Later calls only swap in the current lines and refresh.
   */
  private void setListView() {
    if (adapter == null) {
      adapter =
          new CommonAdapter<StoreReceive.Line>(getActivity(), storeReceive.getLines(), R.layout.item_store_receive_edit) {
            @Override public void convert(final CommonViewHolder holder, final StoreReceive.Line line) {
              // Rows are numbered from 1.
              holder.setText(R.id.tv_num, String.valueOf(holder.getPosition() + 1));
              holder.setText(R.id.tv_product_name, line.getProduct_name());
              holder.setText(R.id.tv_uom_name, line.getUom_name());
              holder.setText(R.id.tv_price,
                  String.valueOf(MathUtils.penny2dollar(line.getPrice() + line.getPrice_service())));
              holder.setText(R.id.tv_delivery_qty, String.valueOf(line.getQuantity_delivery()));

              //默认显示收货数量
              holder.setText(R.id.tv_receive_qty, String.valueOf(line.getQuantity_receive()));
              // The refusal row is hidden first so that a recycled row does not keep it from an
              // earlier line. It is shown again only for a nonzero cached rejected quantity.
              holder.getView(R.id.layout_refuse).setVisibility(View.GONE);

              //在map中去查询是否有缓存数据
              double[] mapValue = mLineMap.get(line.getFK_product_gid());
              // A cached entry replaces the line's own received quantity in the row. Kilogram
              // lines are divided by 1000, so 2500 shows as 2.5.
              if (mapValue != null && mapValue.length == 2) {
                if (line.isKG()) {
                  holder.setText(R.id.tv_receive_qty,
                      String.valueOf(MathUtils.divideForDouble(mapValue[0], 1000)));

                  //如果退货数量不为0，则显示退货
                  if (mapValue[1] != 0) {
                    holder.getView(R.id.layout_refuse).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_refuse,
                        String.valueOf(MathUtils.divideForDouble(mapValue[1], 1000)));
                  }
                } else {
                  holder.setText(R.id.tv_receive_qty, String.valueOf(mapValue[0]));
                  if (mapValue[1] != 0) {
                    holder.getView(R.id.layout_refuse).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_refuse, String.valueOf(mapValue[1]));
                  }
                }
              }

              final ImageView imageView = (ImageView) holder.getView(R.id.iv_edit);
              imageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  // The position is read at click time, so the dialog edits whichever line the row
                  // shows at that moment.
                  showChangeInfoDialog(holder, holder.getPosition());
                }
              });

              CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
              checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  // A checked row hides and disables its edit icon, so that line can no longer be
                  // edited from the list until it is unchecked.
                  if (isChecked) {
                    imageView.setVisibility(View.INVISIBLE);
                    imageView.setClickable(false);
                  } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setClickable(true);
                  }
                }
              });
            }
          };
      listView.setAdapter(adapter);
    } else {
      adapter.setmDatas(storeReceive.getLines());
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * position indexes both the lines of storeReceive and the lines of mData, relying on initData
   * having added them in the same order. The fields start from the upload values, divided by 1000
   * for kilogram lines.
   */
  private void showChangeInfoDialog(final CommonViewHolder holder, int position) {
    LinearLayout layout =
        (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_store_receive_dialog, null);
    final EditText receiptEdit = (EditText) layout.findViewById(R.id.edit_receipt);
    final EditText refuseEdit = (EditText) layout.findViewById(R.id.edit_receipt_refuse);
    TextView title = (TextView) layout.findViewById(R.id.store_dialog_title);
    final StoreReceive.Line listLine = storeReceive.getLines().get(position);
    final StoreReceiveUpload.Lines line = mData.getLines().get(position);

    title.setText(listLine.getProduct_name());
    //千克单位的数量需按1000换算
    if (line.isKG()) {
      receiptEdit.setText(String.valueOf(MathUtils.divideForDouble(line.getQty_receive(), 1000)));
      refuseEdit.setText(String.valueOf(MathUtils.divideForDouble(line.getQty_rejected(), 1000)));
    } else {
      receiptEdit.setText(String.valueOf(line.getQty_receive()));
      refuseEdit.setText(String.valueOf(line.getQty_rejected()));
    }

    //判断产品是否可以称重，来控制键盘
    Uom uom = Uom.getUomByGid(line.getFK_uom_gid());
    ((TextView) layout.findViewById(R.id.textKG)).setText(uom.getName());
    ((TextView) layout.findViewById(R.id.textKG1)).setText(uom.getName());

    // Units that need weighing accept decimals; all other units accept whole numbers only.
    if (uom.getNeed_to_weigh() == 1) {
      receiptEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
      refuseEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    } else {
      receiptEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
      refuseEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(layout)
        .setPositiveButton("确定", null)
        .setNegativeButton("取消", null)
        .create();

    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override public void onShow(DialogInterface dialog) {
        InputMethodManager imm =
            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard on the received field as soon as the dialog appears.
        imm.showSoftInput(receiptEdit, InputMethodManager.SHOW_FORCED);
      }
    });
    dialog.show();
    // The positive handler is replaced after show, when getButton returns the button. This way
    // invalid input can return early without the dialog closing, which the default handler would
    // do on any press.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String receiptValue = receiptEdit.getText().toString();
        String refuseValue = refuseEdit.getText().toString();
        // Empty input is rejected here; text that does not parse, such as ".", is rejected below.
        if (receiptValue.equals("") || refuseValue.equals("")) {
          SnackbarUtils.showError(v, "数值不能为空");
          return;
        }

        double receive;
        double refuse;
        try {
          receive = Double.parseDouble(receiptValue);
          refuse = Double.parseDouble(refuseValue);
        } catch (NumberFormatException e) {
          SnackbarUtils.showError(v, "数值格式不正确");
          return;
        }

        // The row shows the typed text as entered, while the displayed line takes the parsed value
        // in display units.
        holder.setText(R.id.tv_receive_qty, receiptEdit.getText().toString());
        listLine.setQuantity_receive(receive);
        // A rejected quantity of zero hides the refusal row.
        if (refuse != 0) {
          holder.getView(R.id.layout_refuse).setVisibility(View.VISIBLE);
          holder.setText(R.id.tv_refuse, refuseValue);
        } else {
          holder.getView(R.id.layout_refuse).setVisibility(View.GONE);
        }

        //千克单位的数量需按1000换算
        if (line.isKG()) {
          // For example, 1.2 kg received and 0.3 kg refused are stored as 1200 and 300.
          line.setQty_receive(receive * 1000);
          line.setQty_rejected(refuse * 1000);
        } else {
          line.setQty_receive(receive);
          line.setQty_rejected(refuse);
        }

        // Caching follows the unit conversion, so mLineMap and the table hold the upload units
        // that initData and the adapter expect.
        add2Map(line); //item输入完毕之后保存到map中
        changeAmount(); //重新计算总金额

        dialog.dismiss();
      }
    });
  }

  /**
   * Stores one line's quantities in two places. The ProductReceive table row is tagged with the
   * current order gid so that initData can restore it on a later visit. mLineMap is what the
   * adapter reads.
   */
  private void add2Map(StoreReceiveUpload.Lines line) {
    //更新mLineMap
    ProductReceive product = new ProductReceive();
    product.setReceive_order_gids(storeReceive.getReceive_order_gid());
    product.setFK_product_gid(line.getFK_product_gid());
    product.setQty_receive(line.getQty_receive());
    product.setQty_rejected(line.getQty_rejected());
    DatabaseUtils.save(ProductReceive.class, product);

    mLineMap.put(line.getFK_product_gid(), new double[]{
        line.getQty_receive(), line.getQty_rejected()
    });

  }

  /**
   * Sums each displayed line's received quantity times its price plus service price: 2 units at
   * 150 plus 50 add 400. amount is an int, so each compound addition narrows the running sum back
   * to int; adding 497.5 to 0 leaves 497.
   */
  private void changeAmount() {
    int amount = 0;
    for (StoreReceive.Line line : storeReceive.getLines()) {
      amount += MathUtils.multiplyForDouble(line.getQuantity_receive(),
          line.getPrice() + line.getPrice_service());
    }
    tvAmount.setText(String.valueOf(MathUtils.penny2dollar(amount)));
  }

  /**
   * 提交仓库收货数据
   */
  private void submit() {
    // The whole upload object is sent as one JSON string.
    Call<BaseResult<StoreReceive>> call =
        ApiClient.getApi().updateStore(AppConfig.getGson().toJson(mData));
    call.enqueue(new ApiDialogCallback<StoreReceive>(getActivity()) {
      @Override public void success(BaseResult<StoreReceive> result) {
        // Cached edits are dropped once the server accepts the submission, so a later visit starts
        // from the order's defaults.
        DatabaseUtils.clearTable(ProductReceive.class); //清空缓存数据表
        int state = result.getBody().getReceive_state();
        switch (state) {
          // Returned states 1 and 3 both show the completed panel, and 2 shows pending review. Any
          // other state closes the host activity.
          case 1:
          case 3:
            initView(3);
            break;
          case 2:
            initView(2);
            break;
          default:
            getActivity().finish(); //返回上一层
        }
      }
    });
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Binding here, on the root view from BaseFragment, fills the fields before onViewCreated
    // starts the request that draws into them.
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields once the view is gone.
    ButterKnife.unbind(this);
  }
}
