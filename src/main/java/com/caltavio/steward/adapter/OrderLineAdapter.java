/*
 * Feeds a list of order lines to a sticky-header list, grouping rows under a header by category
 * id. Each row shows product image, price, quantity already added and stock or limit text, and
 * tapping the row opens the product details screen. The row's add button opens a dialog where the
 * quantity is chosen and checked against the purchase limit; on submit, the dialog hands its
 * quantity field to a callback built in bindData. That callback adds the quantity to the line and
 * passes the line to the owning OrderCommitActivity, which also supplies the quantity already in
 * the cart for each line.
 */
package com.caltavio.steward.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class OrderLineAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Held by reference from the constructor, so changes the caller makes to this list show up in
     * the rows once the list view redraws.
     */
    private List<OrderLine> mOrderLineList;
    private OrderCommitActivity mContext;
    private int focusPosition = -1;

    public OrderLineAdapter(OrderCommitActivity context, List<OrderLine> categoryLists) {
        mContext = context;
        mOrderLineList = categoryLists;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A new header view is inflated on every call and convertView is not reused; the text is
        // the category of the row at this position.
        TextView headerView = (TextView) View.inflate(mContext, R.layout.view_order_header, null);
        headerView.setText(mOrderLineList.get(position).getCategory());
        return headerView;
    }

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    @Override
    public long getHeaderId(int position) {
        // StickyListHeaders groups consecutive rows with the same header id under one header, so
        // rows of one category have to sit next to each other in the list to share a header.
        return mOrderLineList.get(position).getCategoryId();
    }

    @Override
    public int getCount() {
        return mOrderLineList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderLineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // Standard view recycling: only a new row is inflated and bound by Butter Knife; a
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_order, null);
            holder = new ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        final OrderLine line = mOrderLineList.get(position);
        holder.bindData(line, position);
        // The listener is replaced on every call so it captures this position's line and not the
        // line the recycled row showed before.
        convertView.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ProductDetailsActivity.DATA_KEY", line);
                ActivityUtils.startActivity(mContext, ProductDetailsActivity.class, bundle);
            }
        });

        return convertView;
    }

    /**
     * Holds the Butter Knife bound views of one row; one instance lives in each row's tag and is
     * refilled by bindData for every position the row shows.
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

        /**
         * Fills every view of the row from the line, and installs an OnAddClickListener whose
         * callback carries out the actual add after the dialog is submitted.
         */
        public void bindData(final OrderLine line, final int position) {
            final Product product = line.getProduct();
            //设置商品图片
            String image = product.getImage();

            // The image field may list several comma separated entries and only the first is
            // shown; an entry containing "http" is used as is, otherwise it is appended to
            // Urls.IMAGE_URL, so "a.jpg,b.jpg" loads IMAGE_URL + "a.jpg".
            String[] imageList = image.split(",");
            String imgURL = Urls.IMAGE_URL;
            if (imageList.length > 0) {
                if (imageList[0].contains("http")) {
                    imgURL = imageList[0];
                } else {
                    imgURL = imgURL + imageList[0];
                }
            }

            ViewUtils.setImageUrl(imgURL,
                    ivPhoto,
                    R.mipmap.product_default_photo,
                    R.mipmap.product_default_photo,
                    R.mipmap.product_default_photo,
                    null, null);
            tvProductName.setText(line.getProduct().getName());
            final String currentUomName = line.getProduct().getUom().getName();
            tvRate.setText(OrderLineViewLogic.getRate(line));

            // The quantity comes from the activity's cart, not from the line; kg products keep the
            // fraction and others are truncated, so 2.5 kg shows "X2.5" and 3.0 pieces shows "X3".
            final double qty = mContext.getAlreadyAddQty(line);
            if (qty > 0) {
                tvNumber.setVisibility(View.VISIBLE);
                String countSty = "X";
                if (product.isKg()) {
                    countSty += qty;
                } else {
                    countSty += (int) qty;
                }
                tvNumber.setText(countSty);
            } else {
                tvNumber.setVisibility(View.INVISIBLE);
            }


            // Products sold in a separate sale unit show that unit's name in the limit text;
            // others use the base unit.
            String saleUnit;
            if (product.isSale()) {
                saleUnit = line.getProduct().getSale_uom_name();
            } else {
                saleUnit = product.getUom().getName();
            }
            tvPrice.setText(OrderLineViewLogic.getPrice(line));
            double price = MathUtils.penny2dollar(line.getProduct().getPrice());
            tvPriceUom.setText(price + "元/" + currentUomName);

            // Enabled state is reset on each bind because rows are recycled, and an out-of-stock
            // row below would otherwise leave this row's button disabled.
            btnAdd.setEnabled(true);
            tvMaxProcurementQty.setVisibility(View.VISIBLE);
            // Pre-order products show the expected arrival day: the current time is formatted,
            // getExpected_arrival_days is added to it through DateUtils.addDay, and the result is
            // shown as month-day followed by the arrive-at-store text.
            if (product.isPre()) {
                final Date date = new Date(System.currentTimeMillis());
                String dataTime = DateUtils.format("yyyy-MM-dd hh:mm:ss", date);
                Date arrivalDate = DateUtils.addDay(dataTime, product.getExpected_arrival_days());
                String text = DateUtils.format("MM-dd", arrivalDate);
                tvMaxProcurementQty.setText(text + "到店");
            } else {
                // For stocked products the expected inventory decides the text: at zero or below
                // the no-stock label is grayed over its four characters and the button is disabled
                // and turned gray.
                double left = OrderLineLogic.getInv_expected(product);
                btnAdd.setBackgroundResource(R.drawable.add);
                if (left <= 0) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder("暂无库存");
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMaxProcurementQty.setText(ssb);
                    btnAdd.setEnabled(false);
                    btnAdd.setBackgroundResource(R.drawable.add_gray);
                } else {
                    // A positive limit shows as limit text in the sale unit, for example a limit
                    // of 5 with sale unit "箱" gives "限购5箱"; with no limit the row shows the
                    // can-order label.
                    if (getMaxSale(line) > 0) {
                        tvMaxProcurementQty.setText("限购" + getMaxSale(line) + saleUnit);
                    } else {
                        if (left > 0) {
                            tvMaxProcurementQty.setText("可订");
                        } else {
                            tvMaxProcurementQty.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            tvPriceSuggest.setText("建议零售价:" + MathUtils.penny2dollar(product.getPrice_suggest()) + "元/" + currentUomName);

            // The add button does not add anything itself; it opens the dialog, and this callback
            // runs only after the dialog's submit check passes.
            btnAdd.setOnClickListener(new OnAddClickListener(line, position, new BaseOnClickListener() {
                @Override
                public void doClick(View v) {
                    try {
                        // The tag holds the dialog's quantity field; the submit handler sets it on
                        // the clicked view just before calling this callback.
                        EditText etQty = (EditText) v.getTag();
                        if (TextUtils.isEmpty(etQty)) {
                            SnackbarUtils.showError(v, "请输入正确的数量");
                            return;
                        }
                        final double num = Double.parseDouble(etQty.getText().toString());
                        double alreadyAddQty = mContext.getAlreadyAddQty(line);
                        // A line with nothing in the cart yet is first registered with the
                        // activity as a selected line.
                        if (alreadyAddQty <= 0) { //如果没有添加过
                            mContext.onSelectedOrderLine(line);
                        }

                        // The photo's position in the window is the start point of the activity's
                        // add-to-cart animation.
                        int[] start_location = new int[2];// 一个整型数组，用来存储图片在窗口中的X、Y坐标
                        ivPhoto.getLocationInWindow(start_location);// 获取控件在窗口中的位置
                        mContext.playAnimation(start_location);

                        // The stored number becomes the new cart total while setAddNumber records
                        // only this increment: with 2 already added and 3 entered, the line's
                        // number becomes 5, its add number 3, and the badge is rebuilt from the
                        // line.
                        final double addNumber = MathUtils.addForDouble(num, alreadyAddQty);
                        line.setNumber(addNumber);
                        tvNumber.setVisibility(View.VISIBLE);
                        String countSty = "X";
                        if (product.isKg()) {
                            countSty += line.getKgNumber();
                        } else {
                            countSty += line.getNotKgNumber();
                        }
                        tvNumber.setText(countSty);
                        line.setAddNumber(num);
                        mContext.addToShoppingCard(line);
                        // Clears the dialog field after the add.
                        etQty.setText("");
                    } catch (NumberFormatException e) {
                        SnackbarUtils.showError(v, "请输入正确的数量");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }));
        }
    }

    /**
     * Click listener for a row's add button that builds the quantity dialog; its fields are
     * rebound to the new dialog's views each time it opens.
     */
    public class OnAddClickListener extends BaseOnClickListener {

        @Bind(R.id.iv_photo)
        ImageView ivPhoto;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_price_uom)
        TextView tvPriceUom;
        @Bind(R.id.tv_rate)
        TextView tvRate;
        @Bind(R.id.tv_max_procurement_qty)
        TextView tvMaxProcurementQty;
        @Bind(R.id.iv_close)
        ImageView ivClose;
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

        private OrderLine line;
        private Product product;
        private View.OnClickListener onClickListener;

        private int position;

        /**
         * Captures the line, its product and the callback to run on a successful submit.
         */
        public OnAddClickListener(OrderLine line, int position, View.OnClickListener onClickListener) {
            this.product = line.getProduct();
            this.line = line;
            this.position = position;
            this.onClickListener = onClickListener;
        }

        @Override
        public void doClick(View v) {
            // Butter Knife binding has to follow the inflate, since every field below is read from
            // the new dialog's views.
            final Dialog dialog = new Dialog(mContext, R.style.noTitleDialog);
            View contentView = View.inflate(mContext, R.layout.view_order_add_dialog, null);
            dialog.setContentView(contentView);
            ButterKnife.bind(OnAddClickListener.this, contentView);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //加载图片
            OrderLineViewLogic.setPhoto(product.getImage(), ivPhoto);

            tvProductName.setText(line.getProduct().getName());

            //单位
            final String currentUomName = line.getProduct().getUom().getName();

            // The ratio text appears only when the ratio is not 1; if rounding to 3 digits gives
            // the ratio's whole part, it is shown without decimals, so a ratio of 12 reads "12".
            // With ratio 1 the text is still set but the view stays invisible.
            String ratio = "";
            if (product.getRatio() != 1.0) {
                tvRate.setVisibility(View.VISIBLE);
                double roundedRatio = TextUtils.handleDigit(3, product.getRatio());
                if (roundedRatio == (int) product.getRatio()) {
                    ratio = String.valueOf((int) product.getRatio());
                } else {
                    ratio = String.valueOf(TextUtils.handleDigit(3, product.getRatio()));
                }
            } else {
                tvRate.setVisibility(View.INVISIBLE);
            }
            tvRate.setText(ratio + currentUomName + (product.isSale() ? "/" + product.getSale_uom_name() : ""));

            // Sale price is sale_cost divided by 100, shown per sale unit.
            double salePrice = MathUtils.divideForDouble(line.getProduct().getSale_cost(), 100.0);

            String saleUnit;
            if (product.isSale()) {
                saleUnit = line.getProduct().getSale_uom_name();
            } else {
                saleUnit = product.getUom().getName();
            }

            tvPrice.setText(salePrice + "元/" + saleUnit);
            // The unit next to the quantity field is the sale unit, the same unit in which the
            // limit is shown.
            tvQtyName.setText(saleUnit);

            double basePrice = MathUtils.penny2dollar(line.getProduct().getPrice());
            tvPriceUom.setText(basePrice + "元/" + currentUomName);

            tvMaxProcurementQty.setVisibility(View.VISIBLE);
            // Unlike the row, the dialog does no stock check: pre-orders show the arrival day,
            // others show the limit or hide the text.
            if (product.isPre()) {
                final Date date = new Date(System.currentTimeMillis());
                String dataTime = DateUtils.format("yyyy-MM-dd hh:mm:ss", date);
                Date arrivalDate = DateUtils.addDay(dataTime, product.getExpected_arrival_days());
                String text = DateUtils.format("MM-dd", arrivalDate);
                tvMaxProcurementQty.setText(text + "到店");
            } else {
                if (getMaxSale(line) > 0) {
                    tvMaxProcurementQty.setText("限购" + getMaxSale(line) + saleUnit);
                } else {
                    tvMaxProcurementQty.setVisibility(View.INVISIBLE);
                }
            }

            tvPriceSuggest.setText("建议零售价:" + MathUtils.penny2dollar(product.getPrice_suggest()) + "元/" + currentUomName);
            tvPriceSuggestScope.setText("建议零售价范围(元):" + MathUtils.penny2dollar(product.getPrice_min()) + "--" + MathUtils.penny2dollar(product.getPrice_max()));

            // The display-position line is removed from the layout when the product has no
            // suggested position.
            if (!TextUtils.isEmpty(product.getSuggest_placed_position())) {
                tvPositioned.setVisibility(View.VISIBLE);
                tvPositioned.setText("最佳陈列位置：" + product.getSuggest_placed_position());
            } else {
                tvPositioned.setVisibility(View.GONE);
            }

            // The field always opens at "1", whatever setEtQty wrote into it.
            OrderLineViewLogic.setEtQty(line, etQty);
            etQty.setText("1");

            ivSubtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failed parse leaves qty at 0, so the press is ignored; values below 1 are
                    // refused, so "2" becomes "1" but "1" stays. Non-kg values are truncated, so
                    // "2.7" becomes "1".
                    double qty = 0;
                    try {
                        qty = Double.parseDouble(etQty.getText().toString()) - 1;
                    } catch (Throwable e) {
                    }

                    if (qty < 1) { //设置最小为1
                        return;
                    }

                    if (!line.getProduct().isKg()) {
                        int q = (int) qty;
                        etQty.setText(q + "");
                    } else {
                        etQty.setText(qty + "");
                    }

                    etQty.selectAll();
                }
            });

            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failed parse leaves qty at 1, so an empty field becomes "1"; "3" becomes
                    // "4" for pieces, while a kg product shows "4.0" because the double is
                    // concatenated directly.
                    double qty = 1;
                    try {
                        qty = Double.parseDouble(etQty.getText().toString()) + 1;
                    } catch (Throwable e) {
                    }

                    if (!line.getProduct().isKg()) {
                        int q = (int) qty;
                        etQty.setText(q + "");
                    } else {
                        etQty.setText(qty + "");
                    }

                    etQty.selectAll();
                }
            });

            btnSubmit.setOnClickListener(new BaseOnClickListener() {
                @Override
                public void doClick(View v) {
                    // An unparsable entry shows a toast and keeps the dialog open.
                    double qty = 0;
                    try {
                        qty = Double.parseDouble(etQty.getText().toString());
                    } catch (Throwable e) {
                        SuperToastUtils.showError("请输入正确的数量");
                        return;
                    }

                    double alreadyAddQty = mContext.getAlreadyAddQty(line);

                    // The limit counts what is already in the cart: with limit 10, 8 added and 3
                    // entered, 10 - 8 = 2 is below 3, so the entry is refused and the field is
                    // reset to 2 through a copy of the line, which leaves the real line's number
                    // unchanged. Pre-order products and a limit of 0 skip this check.
                    double maxSale = getMaxSale(line);
                    boolean exceed = (maxSale - alreadyAddQty) < qty;
                    if (maxSale > 0 && !line.getProduct().isPre() && exceed) {
                        SuperToastUtils.showError("超过限购数量");
                        OrderLine orderLine = line.copy();
                        orderLine.setNumber(maxSale - alreadyAddQty);
                        OrderLineViewLogic.setEtQty(orderLine, etQty);
                        etQty.selectAll();
                    } else {
                        // The dialog closes before the callback, and the field travels to it in
                        // the tag of the clicked view.
                        dialog.dismiss();

                        if (onClickListener != null) {
                            v.setTag(etQty);
                            onClickListener.onClick(v);
                        }
                    }
                }
            });

            // Selecting the "1" and focusing the field lets the first keystroke replace it.
            etQty.selectAll();
            etQty.requestFocus();

            dialog.show();
        }
    }

    /**
     * The one limit source for both the row text and the dialog's submit check; zero or less means
     * no limit.
     */
    public double getMaxSale(OrderLine line) {
        return OrderLineLogic.getMaxSale(line);
    }
}
