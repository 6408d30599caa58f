/*
 * Shows the warehouse order cart that arrives in the intent, lets the user change quantities, and
 * passes the cart on to checkout. The products are held in mProductList and are never removed from
 * it; a quantity of 0 only hides a row. setListView shows the rows with a quantity above 0.
 * updateShoppingCardUi recounts the lines and the total after each change. The plus and minus
 * buttons go through changeProduct and typed edits go through changeProductWithEditText; both
 * write card_number on the shared product objects. Each refresh, and onDestroy, posts the whole
 * list on EventBus as a WarehouseChangeEvent.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.WarehouseChangeEvent;
import com.caltavio.steward.model.WarehouseProduct;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * "购物车"中的购物车界面
 * 传参:
 * {@see DATA_KEY} 购物车的数据, 通过intent传递
 */
@ContentViewId(R.layout.activity_warehouse_shopping_card)
public class WarehouseShoppingCartActivity extends BaseActivity {

	@Bind(R.id.rv_warehouse_list)
	RecyclerView mRvListView;

	@Bind(R.id.tv_shopping_card_number)
	TextView tvShoppingCardNumber;
	@Bind(R.id.tv_amount)
	TextView tvAmount;
	/**
	 * Set in onResume to the credit already used today, in yuan; tvTodayUse gets the amount still
	 * allowed.
	 */
	@Bind(R.id.tv_usable_limit)
	TextView tvUsableLimit;  //今日已用额度
	@Bind(R.id.tv_usable_today)
	TextView tvTodayUse;  //允许订货额度
	@Bind(R.id.tv_service_amount)
	TextView tvServiceAmount;

	@Bind(R.id.btn_submit)
	Button btnSubmit;
	@Bind(R.id.ll_shoppingCard)
	LinearLayout llShoppingCard;

	private CommonRecyclerAdapter mAdapter;

	/**
	 * Intent extra key for the cart; the caller must put an ArrayList of WarehouseProduct under
	 * it, which initView casts without checking.
	 */
	public static final String DATA_KEY = "WarehouseShoppingCartActivity.DATA_KEY";
	/**
	 * Items whose quantity drops to 0 stay in this list, so the event and the checkout bundle
	 * carry them too.
	 */
	private ArrayList<WarehouseProduct> mProductList = new ArrayList<WarehouseProduct>();

	/**
	 * Cart total in yuan, rebuilt by updateShoppingCardUi and compared with the store credit when
	 * the user submits.
	 */
	private double amount;  // 汇总金额
	private double serviceAmount;
	private double mToday = 0.0;  //今日已用额度
	private double mAmount = 0.0;  //允许订货额度
	/**
	 * Written by the row TextWatchers; all rows share these two strings, so they hold only the
	 * latest edit.
	 */
	private String mEditTextOldString = "";
	private String mEditTextNewString = "";

	/**
	 * Posting here lets listeners see quantities changed on this screen after it closes.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		sendListEvent();
	}

	@Override
	protected void initView(int savedInstanceState) {
		// A missing extra yields null, which ArrayList.addAll rejects with a NullPointerException.
		mProductList.addAll((ArrayList<WarehouseProduct>)getIntent().getSerializableExtra(DATA_KEY));

		// 结算按钮
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mProductList.size() > 0){
					Bundle bundle = new Bundle();
					bundle.putSerializable("WarehouseDetailsActivity.DATA_KEY_ORDER_LIST", mProductList);
					ActivityUtils.startActivity(getActivity(), WarehouseDetailsActivity.class, bundle);
				}
			}
		});
		// The rows are built first, then the counter and total are filled from the same list.
		setListView();
		updateShoppingCardUi();
	}

	@Override
	protected void addViewListener() {
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The store's credit is kept in fen, so it is converted before it is compared with
				// the yuan total.
				Store store = Store.getCurrentStore();
				//这里单位是元
				double currentLimit = MathUtils.penny2dollar(store.getCurrent_credit_amount());

				// Only franchise stores are stopped; with 500 yuan of credit and a 620 yuan cart,
				// the user is offered the deposit screen instead of checkout.
				if(currentLimit < amount && Store.currentStoreIsFranchise()){
					StringBuilder msg = new StringBuilder();
					msg.append("可用额度：").append(currentLimit).append("元\n");
					msg.append("订货金额：").append(amount).append("元");

					DialogUtils.showError(getActivity(), "额度不足", msg.toString(), "去充值", "修改商品", new DialogUtils.DialogListener() {
						@Override
						public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismiss();
							ActivityUtils.startActivity(getActivity(), LimitDepositActivity.class);
						}

						@Override
						public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

						}

						@Override
						public void onDismiss() {

						}
					});

				} else {
					// The whole list goes to the details screen, including zero-quantity items.
					Bundle bundle = new Bundle();
					bundle.putSerializable("WarehouseDetailsActivity.DATA_KEY_ORDER_LIST", mProductList);
					ActivityUtils.startActivity(getActivity(), WarehouseDetailsActivity.class, bundle);
				}


			}
		});
	}

	/**
	 *
	 * 1. 品类数量, 去mProductList查
	 * 2. amount
	 */
	private void updateShoppingCardUi() {
		// Posting first means every UI refresh also notifies subscribers of the current
		// quantities.
		sendListEvent();

		// This counts lines, not units: quantities of 2, 0 and 5 give a badge of 2, and a count of
		// 0 hides the badge.
		int size = 0;
		for (WarehouseProduct bean : mProductList) {
			if(bean.getCard_number() > 0){
				size ++;
			}
		}
		if(size <= 0){
			tvShoppingCardNumber.setVisibility(View.GONE);
		} else {
			tvShoppingCardNumber.setVisibility(View.VISIBLE);
			tvShoppingCardNumber.setText(String.valueOf(size));
		}

		// Line prices are summed in fen through MathUtils: a cost of 1250 at quantity 3 plus 800
		// at quantity 2 gives 5350 before conversion to yuan.
		amount = 0d;
		for (WarehouseProduct line : mProductList) {
			double price = MathUtils.multiplyForDouble(line.getPromotion_cost(), line.getCard_number());
			amount = MathUtils.addForDouble(price, amount);
		}

		//金额转换为元
		this.amount = MathUtils.penny2dollar(amount);
		tvAmount.setText(String.format("%.2f", amount) + "元");
	}

	/**
	 * Credit is read again on every resume, including a return from the deposit screen, and the
	 * rows are rebuilt.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Store currentStore = Store.getCurrentStore();
		// 额度转为元单位
		mToday =  MathUtils.penny2dollar(currentStore.getUsedCredit());
		// Allowed amount = current credit minus credit used, both in fen; e.g. 100000 − 25000 =
		// 75000 before conversion.
		mAmount = MathUtils.penny2dollar(currentStore.getCurrent_credit_amount() - currentStore.getUsedCredit());

		tvUsableLimit.setText("今日已用额度:" + mToday + "元");
		tvTodayUse.setText("允许订货额度:" + mAmount + "元");
		setListView();
	}

	/**
	 * Builds a fresh filtered list on each call, so an item set to 0 drops out of the rows the
	 * next time this runs.
	 */
	private void setListView(){
		// 只取数量>0的数据
		final List<WarehouseProduct> showList = new ArrayList<WarehouseProduct>();
		for (WarehouseProduct bean : mProductList) {
			if(bean.getCard_number() > 0){
				showList.add(bean);
			}
		}

		if(mAdapter == null){
			mRvListView.setLayoutManager(new LinearLayoutManager(getActivity()));
			mRvListView.setAdapter(new CommonRecyclerAdapter<WarehouseProduct>(getActivity(), showList, R.layout.item_shopping_card) {
				@Override
				public void convert(final CommonRecyclerViewHolder holder, int position, final WarehouseProduct bean) {

					//活动价格单位转元
					String activityPrice = String.valueOf(MathUtils.penny2dollar(bean.getPromotion_cost())) + "元/" + bean.getSales_uom_name();
					// Unit ratio text; ratio 12, uom "pc" and sales uom "box" give "12pc/box".
					String tvRatio = bean.getRatio() + bean.getUom_name() + "/" + bean.getSales_uom_name();

					holder.setText(R.id.tv_product_name, bean.getProduct_name());
					holder.setText(R.id.tv_rate_uom,tvRatio);
					holder.setText(R.id.tv_price, activityPrice);
					// Subtotal = quantity × yuan price, to two decimals.
					holder.setText(R.id.tv_subtotal, String.format("%.2f", (bean.getCard_number() * MathUtils.penny2dollar(bean.getPromotion_cost()))) + "元");
					holder.setText(R.id.tv_uom, bean.getSales_uom_name());

					// Rows are recycled, so the watcher from this view's previous product is
					// removed before setText. Otherwise the new quantity would be written into the
					// old product.
					final EditText numEditText = (EditText)holder.getView(R.id.et_qty);
					if (numEditText.getTag() instanceof TextWatcher) {
						numEditText.removeTextChangedListener((TextWatcher) numEditText.getTag());
					}
					numEditText.setText(String.valueOf(bean.getCard_number()));

					// changeProduct refreshes only the badge and total, so the row's subtotal is
					// redrawn here. Its setText also fires this row's watcher.
					holder.getView(R.id.iv_subtract).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							changeProduct(bean, numEditText, -1);
							holder.setText(R.id.tv_subtotal, String.format("%.2f", (bean.getCard_number() * MathUtils.penny2dollar(bean.getPromotion_cost()))) + "元");
						}
					});

					holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							changeProduct(bean, numEditText, 1);
							holder.setText(R.id.tv_subtotal, String.format("%.2f", (bean.getCard_number() * MathUtils.penny2dollar(bean.getPromotion_cost()))) + "元");
						}
					});

					// beforeTextChanged and onTextChanged record the text before and after the
					// edit, so afterTextChanged can skip writes that change nothing.
					TextWatcher watcher = new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
							mEditTextOldString = s.toString();
						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							mEditTextNewString = s.toString();
						}

						@Override
						public void afterTextChanged(Editable s) {
							// A setText that repeats the current value, such as "3" over "3", does
							// not reach changeProductWithEditText.
							if (!mEditTextNewString.equals(mEditTextOldString)) {
								changeProductWithEditText(bean, numEditText);
								holder.setText(R.id.tv_subtotal,String.format("%.2f", (bean.getCard_number() * MathUtils.penny2dollar(bean.getPromotion_cost()))) + "元");
							}

						}
					};
					numEditText.addTextChangedListener(watcher);
					// The tag keeps the watcher so the next bind of this view can remove it.
					numEditText.setTag(watcher);
				}

				@Override
				public void onItemClick(CommonRecyclerViewHolder holder, int position, WarehouseProduct bean) {

				}
			});
		} else {
			// 刷新数据
			mAdapter.setData(showList);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Steps the typed quantity by num; text that cannot be parsed restarts at 1. Below the minimum
	 * it asks to delete the item and keeps the old quantity: with a minimum of 2, "2" stepped by
	 * −1 gives 1. Above the maximum it only shows a toast.
	 */
	private void changeProduct(WarehouseProduct bean, EditText numEditText, int num) {
		double qty;

		try {
			qty = Double.parseDouble(numEditText.getText().toString());
			qty += num;
		} catch (Throwable e) {
			qty = 1;
		}

		if (qty < bean.getMin_procurement_qty()) {
			showDialog2Delete(bean);
		} else if (qty > bean.getMax_qty_procurement()) {
			// 最大订购-商品表中的Max_qty_procurement
			SuperToastUtils.showError("最大可定" + bean.getMax_qty_procurement() + bean.getSales_uom_name());
		} else {
			// KG keeps decimals, so "1.5" + 1 shows "2.5"; other units are truncated to whole
			// numbers.
			if (bean.getSales_uom_name().equals("KG")) {
				numEditText.setText(String.valueOf(qty));
			} else {
				int number = (int) qty;
				numEditText.setText(String.valueOf(number));
			}

			// card_number is an int, so a KG value shown as 2.5 is stored as 2.
			bean.setCard_number((int) Double.parseDouble(numEditText.getText().toString()));
			updateShoppingCardUi();
			// Selecting the text lets the next typed digits replace the quantity.
			numEditText.selectAll();
		}
	}

	/**
	 * Empty text is ignored, so the user can clear the field before typing. Text that is not a whole
	 * number, such as "2.5", counts as 0 and is raised to the minimum.
	 */
	private void changeProductWithEditText(WarehouseProduct bean, EditText numEditText) {
		if (!numEditText.getText().toString().equals("")) {
			int qty = 0;
			try {
				// intValueExact also throws for a value too large for an int, so it counts as 0
				// too.
				qty = new BigDecimal(numEditText.getText().toString()).intValueExact();
			} catch (Exception e) {
				// 无法解析时按0处理
			}
			// With a minimum of 2, typing "1" shows a toast and resets the field to "2". That
			// setText runs the watcher again with an in-range value.
			if (qty < bean.getMin_procurement_qty()) {
				SuperToastUtils.showError("最少订购" + bean.getMin_procurement_qty() + bean.getSales_uom_name());
				numEditText.setText(String.valueOf(bean.getMin_procurement_qty()));
			} else if (qty > bean.getMax_qty_procurement()) {
				// 最大订购-商品表中的Max_qty_procurement
				SuperToastUtils.showError("最大可定" + bean.getMax_qty_procurement() + bean.getSales_uom_name());
				numEditText.setText(String.valueOf(bean.getMax_qty_procurement()));
			}
			// The field is read back so that a clamped value is what gets stored.
			bean.setCard_number((int) Double.parseDouble(numEditText.getText().toString()));
		}
	}

	/**
	 * Confirming sets the quantity to 0 and rebuilds the rows and totals, so the item disappears.
	 * Cancelling leaves the quantity as it was.
	 */
	private void showDialog2Delete(final WarehouseProduct product) {
		DialogUtils.showNormal(
				getActivity(), "删除商品",
				"最小订货量为" + product.getMin_procurement_qty() + product.getSales_uom_name() + ",确定从购物车删除 [" + product.getProduct_name() + "]?",
				"删除", "取消",
				new DialogUtils.DialogListener() {
					@Override
					public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
						product.setCard_number(0);
						setListView();
						updateShoppingCardUi();
					}

					@Override
					public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

					}

					@Override
					public void onDismiss() {

					}
				}
		);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_shopping_card, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Clearing waits for confirmation; the deposit item opens LimitDepositActivity directly.
		if (item.getItemId() == R.id.menu_clean) {
			DialogUtils.showNormal(this,
					"确定删除",
					"确定清空购物车？",
					"确定",
					"取消",

					new DialogUtils.DialogListener() {
						@Override
						public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
							clearShoppingCart();
						}

						@Override
						public void onClickCancel(SweetAlertDialog sweetAlertDialog) {

						}

						@Override
						public void onDismiss() {

						}
					}
			);
		} else if (item.getItemId() == R.id.menu_deposit) {
			ActivityUtils.startActivity(getActivity(), LimitDepositActivity.class);
		}
		// The result of super is returned for every item, including those handled above.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Quantities are zeroed rather than items removed, so the posted event still lists every
	 * product.
	 */
	private void clearShoppingCart(){
		for (WarehouseProduct product : mProductList) {
			product.setCard_number(0);
		}
		setListView();
		updateShoppingCardUi();
	}

	/**
	 * The event carries mProductList itself as its delete list and is posted to the default
	 * EventBus.
	 */
	private void sendListEvent(){
		WarehouseChangeEvent event = new WarehouseChangeEvent();
		event.setDeleteList(mProductList);
		// 变化后发出event
		EventBus.getDefault().post(event);
	}
}
