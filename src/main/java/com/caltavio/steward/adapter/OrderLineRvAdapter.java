/*
 * Shows each order line of the order-commit screen as a list row and lets the user add a quantity
 * of its product to the cart. convert hands each row to bindData, which fills in the image, name,
 * unit rate, added-quantity badge, prices and a stock or purchase-limit note. bindData also
 * attaches an OnAddClickListener to the row's add button. That listener opens a dialog for
 * entering a quantity and checks it against the purchase limit on submit. It then tags the submit
 * button with the quantity field and passes it to a callback built in bindData. The callback
 * stores the new total on the line and forwards the line to OrderCommitActivity, which holds the
 * quantities already added and the cart.
 */
package com.caltavio.steward.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.api.Urls;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.logic.OrderLineLogic;
import com.caltavio.steward.logic.OrderLineViewLogic;
import com.caltavio.steward.model.Product;
import com.caltavio.steward.table.OrderLine;
import com.caltavio.steward.ui.activity.OrderCommitActivity;
import com.caltavio.steward.ui.activity.ProductDetailsActivity;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SnackbarUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.TextUtils;
import com.caltavio.steward.utils.ViewUtils;

import java.util.Date;
import java.util.List;

/**
 * 订货单
 */
public class OrderLineRvAdapter extends CommonRecyclerAdapter<OrderLine> {
    private int focusPosition = -1;
    /**
     * The owning activity. Besides serving as the Context, it supplies getAlreadyAddQty,
     * onSelectedOrderLine, playAnimation and addToShoppingCard, used below.
     */
    private OrderCommitActivity mContext;
    /**
     * The same list object given to the superclass constructor; getCount and getItem read it
     * directly.
     */
    private List<OrderLine> mOrderLineList;

    public OrderLineRvAdapter(OrderCommitActivity context, List<OrderLine> orderLineList, int layoutId) {
        super(context, orderLineList, layoutId);
        this.mContext = context;
        this.mOrderLineList = orderLineList;
    }

    public int getCount() {
        return mOrderLineList.size();
    }

    public Object getItem(int position) {
        return mOrderLineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, int position, OrderLine orderLine) {
        bindData(orderLine, position, holder);
    }

    @Override
    public void onItemClick(CommonRecyclerViewHolder holder, int position, OrderLine orderLine) {
        // Tapping a row opens ProductDetailsActivity with the whole OrderLine serialized into the
        // bundle under the key shown.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ProductDetailsActivity.DATA_KEY", orderLine);
        ActivityUtils.startActivity(mContext, ProductDetailsActivity.class, bundle);
    }

    /**
     * 绑定单个订货项的视图数据.
     */
    public void bindData(final OrderLine line, final int position, CommonRecyclerViewHolder holder) {
        // Views are fetched from the holder on every bind because rows are recycled, which is why
        // the code below sets, shows or hides them per line.
        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_photo);
        TextView tvMaxProcurementQty = (TextView) holder.getView(R.id.tv_max_procurement_qty);
        TextView tvProductName = (TextView) holder.getView(R.id.tv_product_name);
        TextView tvRate = (TextView) holder.getView(R.id.tv_rate);
        TextView tvNumber = (TextView) holder.getView(R.id.tv_number);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvPriceUom = (TextView) holder.getView(R.id.tv_price_uom);
        TextView tvPriceSuggest = (TextView) holder.getView(R.id.tv_price_suggest);
        Button btnAdd = (Button) holder.getView(R.id.btn_add);

        Product product = line.getProduct();
        //图片设置
        String[] imageList = product.getImage().split(",");
        // Only the first comma-separated image entry is used. An entry containing http is taken as
        // a full URL, and any other entry is appended to Urls.IMAGE_URL; for example, a.jpg,b.jpg
        // loads IMAGE_URL followed by a.jpg.
        String imageUrl = Urls.IMAGE_URL;
        if (imageList.length > 0) {
            if (imageList[0].contains("http")) {
                imageUrl = imageList[0];
            } else {
                imageUrl += imageList[0];
            }
        }
        // The same default photo resource fills all three drawable arguments.
        ViewUtils.setImageUrl(imageUrl, ivPhoto, R.mipmap.product_default_photo, R.mipmap.product_default_photo, R.mipmap.product_default_photo, null, null);
        //名称设置
        tvProductName.setText(line.getProduct().getName());
        //规格设置
        String uomName = line.getProduct().getUom().getName();
        tvRate.setText(OrderLineViewLogic.getRate(line));
        //数量设置
        double alreadyAddQty = mContext.getAlreadyAddQty(line);
        // The badge shows what the activity already holds for this line. Kg products keep decimals
        // and other products are truncated, so 2.5 shows as X2.5 for a kg product and X2
        // otherwise. With nothing added the badge turns INVISIBLE, so it still keeps its space.
        if (alreadyAddQty > 0.0) {
            tvNumber.setVisibility(View.VISIBLE);
            String countSty = "X";
            if (product.isKg()) {
                countSty += alreadyAddQty;
            } else {
                countSty += (int) alreadyAddQty;
            }
            tvNumber.setText(countSty);
        } else {
            tvNumber.setVisibility(View.INVISIBLE);
        }
        //价格设置
        String saleUnit;
        // Sale products count in their sale unit and other products in the base unit; this unit
        // labels the purchase-limit text below.
        if (product.isSale()) {
            saleUnit = line.getProduct().getSale_uom_name();
        } else {
            saleUnit = product.getUom().getName();
        }
        tvPrice.setText(OrderLineViewLogic.getPrice(line));
        double basePrice = MathUtils.penny2dollar(line.getProduct().getPrice());
        // The purchase price is labelled with the base unit, not the sale unit.
        tvPriceUom.setText(basePrice + "元/" + uomName);

        //库存及限购设置
        btnAdd.setEnabled(true);
        // A recycled row may come from an out-of-stock line with a disabled button or a hidden
        // note, so both are restored before the branches below decide.
        tvMaxProcurementQty.setVisibility(View.VISIBLE);
        // Pre-sale products show an arrival date instead of a stock note: today plus
        // getExpected_arrival_days, formatted MM-dd, so 3 days gives the date three days from
        // today. The button stays enabled for them.
        if (product.isPre()) {
            Date todayDate = new Date(System.currentTimeMillis());
            Date arrivalDate = DateUtils.addDay(DateUtils.format("yyyy-MM-dd hh:mm:ss", todayDate), product.getExpected_arrival_days());
            tvMaxProcurementQty.setText(DateUtils.format("MM-dd", arrivalDate) + "到店");
        } else {
            // For other products, an expected inventory of zero or less shows a grey 暂无库存 note and
            // disables the button with a grey background. The span covers all four characters of
            // the note.
            double inv_expected = OrderLineLogic.getInv_expected(product);
            btnAdd.setBackgroundResource(R.drawable.add);
            if (inv_expected <= 0.0) {
                SpannableStringBuilder ssb = new SpannableStringBuilder("暂无库存");
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMaxProcurementQty.setText(ssb);
                btnAdd.setEnabled(false);
                btnAdd.setBackgroundResource(R.drawable.add_gray);
            } else {
                // With stock, a positive limit is shown with the sale unit; a limit of 5 prints as
                // 限购5.0 followed by the unit. Otherwise the line shows 可订.
                if (getMaxSale(line) > 0) {
                    tvMaxProcurementQty.setText("限购" + getMaxSale(line) + saleUnit);
                } else if (inv_expected > 0) {
                    tvMaxProcurementQty.setText("可订");
                } else {
                    tvMaxProcurementQty.setVisibility(View.INVISIBLE);
                }
            }
        }
        tvPriceSuggest.setText("建议零售价:" + MathUtils.penny2dollar(product.getPrice_suggest()) + "元/" + uomName);
        // The callback runs only after the dialog's submit has passed the limit check, and it
        // receives the submit button tagged with the dialog's EditText.
        btnAdd.setOnClickListener(new OnAddClickListener(line, position, new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                try {
                    EditText etQty = (EditText) v.getTag();
                    // An empty field is rejected before parsing.
                    if (TextUtils.isEmpty(etQty)) {
                        SnackbarUtils.showError(v, "请输入正确的数量");
                        return;
                    }
                    double qty = Double.parseDouble(etQty.getText().toString());
                    //当前已添加数量
                    double alreadyAddQty = mContext.getAlreadyAddQty(line);
                    //如果当前还未添加，则改变状态
                    if (alreadyAddQty <= 0.0) {
                        // onSelectedOrderLine is called only on the first addition for this line,
                        // while the activity holds no quantity for it yet.
                        mContext.onSelectedOrderLine(line);
                    }
                    int[] startLocation = new int[2];
                    // The photo's position in the window is the start point of the activity's
                    // add-to-cart animation.
                    ivPhoto.getLocationInWindow(startLocation);// 获取商品图片相对屏幕的位置
                    mContext.playAnimation(startLocation);//执行动画
                    //显示数量
                    line.setNumber(MathUtils.addForDouble(qty, alreadyAddQty));
                    // The line now holds the running total, for example 2 already added plus 3
                    // entered gives 5, and the badge is redrawn from it. addNumber keeps only this
                    // addition for addToShoppingCard.
                    tvNumber.setVisibility(View.VISIBLE);
                    String countSty = "X";
                    if (product.isKg()) {
                        countSty += line.getKgNumber();
                    } else {
                        countSty += line.getNotKgNumber();
                    }
                    tvNumber.setText(countSty);
                    line.setAddNumber(qty);
                    mContext.addToShoppingCard(line);
                    //重置弹窗中的数量
                    etQty.setText("");

                } catch (NumberFormatException e) {
                    // A non-numeric entry gets an error message; any other error is printed and
                    // the click has no further effect.
                    SnackbarUtils.showError(v, "请输入正确的数量");
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }

            }
        }));
    }

    /**
     * 可采购数量
     */
    public double getMaxSale(OrderLine line) {
        // Delegates to OrderLineLogic. Callers treat a result of zero or less as no purchase
        // limit.
        return OrderLineLogic.getMaxSale(line);
    }

    /**
     * Holder for the same row views that bindData reads; its constructor binds the annotated
     * fields to itemView through the generated binder.
     */
    public class ViewHolder2 {
        @Bind(R.id.iv_photo)
        ImageView ivPhoto;
        @Bind(R.id.tv_max_procurement_qty)
        TextView tvMaxProcurementQty;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_rate)
        TextView tvRate;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_price_uom)
        TextView tvPriceUom;
        @Bind(R.id.tv_price_suggest)
        TextView tvPriceSuggest;
        @Bind(R.id.btn_add)
        Button btnAdd;

        private View itemView;

        public ViewHolder2(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Handler for a row's add button. Each click inflates a new quantity dialog, binds the
     * annotated fields to it and wires its buttons. onClickListener is the callback that receives
     * the accepted quantity; product, line and position are fixed when the row is bound.
     */
    public class OnAddClickListener extends BaseOnClickListener {
        private Product product;
        private OrderLine line;
        private int position;
        private View.OnClickListener onClickListener;
        @Bind(R.id.iv_photo)
        ImageView ivPhoto;
        @Bind(R.id.iv_close)
        ImageView ivClose;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_rate)
        TextView tvRate;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_max_procurement_qty)
        TextView tvMaxProcurementQty;
        @Bind(R.id.tv_price_suggest)
        TextView tvPriceSuggest;
        @Bind(R.id.tv_price_suggest_scope)
        TextView tvPriceSuggestScope;
        @Bind(R.id.tv_positioned)
        TextView tvPositioned;
        @Bind(R.id.tv_yesterday_sales)
        TextView tvYesterdaySales;
        @Bind(R.id.iv_subtract)
        ImageView ivSubtract;
        @Bind(R.id.et_qty)
        EditText etQty;
        @Bind(R.id.iv_add)
        ImageView ivAdd;
        @Bind(R.id.tv_qty_name)
        TextView tvQtyName;
        @Bind(R.id.btn_submit)
        Button btnSubmit;
        @Bind(R.id.tv_price_uom)
        TextView tvPriceUom;

        public OnAddClickListener(OrderLine line, int position, View.OnClickListener onClickListener) {
            this.product = line.getProduct();
            this.line = line;
            this.position = position;
            this.onClickListener = onClickListener;
        }

        @Override
        public void doClick(View v) {
            // Each click builds a fresh dialog, and the binding must happen before any annotated
            // field is used below.
            final Dialog dialog = new Dialog(mContext, R.style.noTitleDialog);
            View contentView = View.inflate(mContext, R.layout.view_order_add_dialog , null);
            dialog.setContentView(contentView);
            ButterKnife.bind(this, contentView);

            //右上角关闭按钮
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //设置商品图片
            OrderLineViewLogic.setPhoto(product.getImage(), ivPhoto);

            //设置商品名称
            tvProductName.setText(line.getProduct().getName());
            //多规格
            String uomName = line.getProduct().getUom().getName();
            String ratio = "";
            // The ratio is shown only when it is not 1. If the value from handleDigit(3, …) equals
            // the ratio's integer part, it prints without decimals, so 12.0 shows as 12; otherwise
            // the handleDigit value is shown. Sale products append a slash and the sale unit. When
            // the ratio is 1, the text is still set, but the view is INVISIBLE.
            if (product.getRatio() != 1.0) {
                tvRate.setVisibility(View.VISIBLE);
                double number = TextUtils.handleDigit(3, product.getRatio());
                if (number == (int)product.getRatio()) {
                    ratio = String.valueOf((int)product.getRatio());
                } else {
                    ratio = String.valueOf(TextUtils.handleDigit(3, product.getRatio()));
                }
            } else {
                tvRate.setVisibility(View.INVISIBLE);
            }
            tvRate.setText(ratio + uomName + (product.isSale() ? "/" + product.getSale_uom_name() : ""));
            //售价
            double salePrice = MathUtils.divideForDouble(line.getProduct().getSale_cost(), 100.0);
            String saleUnit;
            if (product.isSale()) {
                saleUnit = line.getProduct().getSale_uom_name();
            } else {
                saleUnit = product.getUom().getName();
            }
            tvPrice.setText(salePrice + "元/" + saleUnit);
            //数量单位
            tvQtyName.setText(saleUnit);

            //进价
            double basePrice = MathUtils.penny2dollar(line.getProduct().getPrice());
            tvPriceUom.setText(basePrice + "元/" + uomName);
            //限购
            tvMaxProcurementQty.setVisibility(View.VISIBLE);
            // Unlike the row, the dialog checks no inventory. Pre-sale products show the arrival
            // date, and other products show the limit or hide the note.
            if (product.isPre()) {
                Date todayDate = new Date(System.currentTimeMillis());
                Date arrivalDate = DateUtils.addDay(DateUtils.format("yyyy-MM-dd hh:mm:ss", todayDate), product.getExpected_arrival_days());
                tvMaxProcurementQty.setText(DateUtils.format("MM-dd", arrivalDate) + "到店");
            } else {
                if (getMaxSale(line) > 0) {
                    tvMaxProcurementQty.setText("限购" + getMaxSale(line) + saleUnit);
                } else {
                    tvMaxProcurementQty.setVisibility(View.INVISIBLE);
                }
            }
            //建议零售价
            tvPriceSuggest.setText("建议零售价:" + MathUtils.penny2dollar(product.getPrice_suggest()) + "元/" + uomName);
            //建议零售价范围
            tvPriceSuggestScope.setText("建议零售价范围(元):" + MathUtils.penny2dollar(product.getPrice_min()) + "--" + MathUtils.penny2dollar(product.getPrice_max()));
            //建议摆放位置
            if (!TextUtils.isEmpty(product.getSuggest_placed_position())) {
                tvPositioned.setVisibility(View.VISIBLE);
                tvPositioned.setText("最佳陈列位置：" + product.getSuggest_placed_position());
            } else {
                // GONE removes the display-position line's space entirely when no suggestion
                // exists.
                tvPositioned.setVisibility(View.GONE);
            }

            //设置数量
            OrderLineViewLogic.setEtQty(line, etQty);
            // Whatever setEtQty wrote, the field then starts at 1.
            etQty.setText("1");

            //减号
            ivSubtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus subtracts one from the parsed value and refuses results below 1, so 1
                    // stays 1 and 3 becomes 2. An unparsable entry leaves qty at 0 and is ignored.
                    // Non-kg values are truncated to an integer.
                    double qty = 0;
                    try {
                        qty = Double.parseDouble(etQty.getText().toString()) - 1;
                    } catch (Throwable ignored) {
                    }
                    if (qty < 1)
                        return;

                    if (!line.getProduct().isKg()) {
                        int number = (int) qty;
                        etQty.setText(number + "");
                    } else {
                        etQty.setText(qty + "");
                    }
                    etQty.selectAll();

                }
            });
            //加号
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus falls back to 1 for an unparsable entry and otherwise adds one, so 4
                    // becomes 5. There is no upper bound here; the limit is checked on submit.
                    double qty = 1.0;
                    try {
                        qty = Double.parseDouble(etQty.getText().toString()) + 1;
                    } catch (Throwable ignored) {
                    }

                    if (!line.getProduct().isKg()) {
                        int number = (int) qty;
                        etQty.setText(number + "");
                    } else {
                        etQty.setText(qty + "");
                    }
                    etQty.selectAll();
                }
            });

            //提交
            btnSubmit.setOnClickListener(new BaseOnClickListener() {
                @Override
                public void doClick(View v) {
                    double qty;
                    try {
                        qty = Double.parseDouble(etQty.getText().toString());
                    } catch (Throwable ignored) {
                        SuperToastUtils.showError("请输入正确的数量");
                        return;
                    }
                    //最大可购数量
                    double maxSale = getMaxSale(line);
                    //是否超过限购数量
                    boolean isExceed = false;
                    // The remaining allowance is the limit minus what the activity already holds.
                    // A limit of 10 with 4 added allows 6, so entering 7 counts as over.
                    isExceed = (maxSale - mContext.getAlreadyAddQty(line)) < qty;
                    // The limit applies only when it is positive and the product is not pre-sale.
                    if (maxSale > 0 && !line.getProduct().isPre()  && isExceed) {  //--控制下单个数 预售品不作限购控制
                        SuperToastUtils.showError("超过限购数量");



                        // A copy of the line carries the remaining allowance, so setEtQty can show
                        // it, 6 in the example, without changing the real line's number.
                        OrderLine cloneLine = line.copy();
                        //重置超过后数量
                        cloneLine.setNumber(maxSale - mContext.getAlreadyAddQty(line));
                        OrderLineViewLogic.setEtQty(cloneLine, etQty);
                        etQty.selectAll();
                    } else {
                        //添加到购物车前关闭弹窗
                        dialog.dismiss();
                        // The tag has to be set before the callback runs, because the callback
                        // reads the EditText from it.
                        if (onClickListener != null) {
                            //告知监听器数值
                            v.setTag(etQty);
                            onClickListener.onClick(v);
                        }
                    }
                }
            });

            // Selecting and focusing the quantity before the dialog shows lets typing replace the
            // initial 1.
            etQty.selectAll();
            etQty.requestFocus();
            dialog.show();

        }
    }

}
