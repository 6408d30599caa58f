package com.caltavio.steward;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltavio.steward.ui.activity.MainActivity;
import com.caltavio.steward.ui.activity.OrderActivity;
import com.caltavio.steward.ui.activity.OrderDetailsActivity2;
import com.caltavio.steward.ui.activity.ProductDetailsActivity;
import com.caltavio.steward.ui.activity.ShoppingCardActivity;
import com.caltavio.steward.ui.activity.OrderQueryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class OrderingTest extends JobTestBase {
    private static final String STORE = "100200000000000001";

    /** Order tab → ordering screen with its product list loaded. */
    private OrderActivity openOrdering() {
        MainActivity main = signIn();
        main.findViewById(R.id.rb_order).performClick();
        OrderActivity order = follow(main, OrderActivity.class);
        RecyclerView rv = (RecyclerView) order.findViewById(R.id.itemListView);
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return order;
    }

    /** Searches the ordering screen for one product by name and returns its row's list. */
    private static RecyclerView search(OrderActivity order, String name) {
        ((Toolbar) order.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        ((EditText) ((ViewGroup) order.findViewById(R.id.search_view)).getChildAt(0)).setText(name);
        RecyclerView rv = (RecyclerView) order.findViewById(R.id.itemListView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1
                && text(rv.getChildAt(0), R.id.tv_product_name).equals(name));
        return rv;
    }

    /** Adds a typed quantity of the searched product through its row's add dialog. */
    private static void addByDialog(OrderActivity order, String name, String qty) {
        search(order, name).getChildAt(0).findViewById(R.id.btn_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_qty)).setText(qty);
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Cart → order details → confirmed submit; returns the details screen. */
    private static OrderDetailsActivity2 checkout(OrderActivity order) {
        order.findViewById(R.id.bottom).performClick();
        ShoppingCardActivity cart = follow(order, ShoppingCardActivity.class);
        cart.findViewById(R.id.btn_submit).performClick();
        OrderDetailsActivity2 submit = follow(cart, OrderDetailsActivity2.class);
        submit.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return submit;
    }

    /** Texts of one view in every row of a list, as its adapter binds them. */
    private static List<String> rows(ListView list, int id) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) r.add(text(list.getAdapter().getView(i, null, list), id));
        return r;
    }

    private static String dialogText() {
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), cn.pedant.SweetAlert.R.id.content_text);
    }

    /** A stored order's lines as product gid and quantity. */
    private static String lines(JsonObject order) {
        JsonArray r = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("lines")) {
            JsonObject l = new JsonObject();
            l.add("FK_product_gid", e.getAsJsonObject().get("FK_product_gid"));
            l.add("qty", e.getAsJsonObject().get("qty_procourement"));
            r.add(l);
        }
        return r.toString();
    }

    /** Sum in yuan of the stand-in's stored procurement orders of store 1 placed today. */
    private double orderedToday() {
        long total = 0, from = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        for (JsonObject o : server.table("procurement_orders"))
            if (o.get("store").getAsString().equals(STORE) && o.get("at").getAsLong() >= from) total += o.get("total").getAsLong();
        return total / 100.0;
    }

    /** J13: two products, one through the add dialog and one through its details page, go through the cart and are submitted. */
    @Test
    public void orderGoods() {
        OrderActivity order = openOrdering();
        addByDialog(order, "红富士苹果", "3");
        search(order, "海南芒果").getChildAt(0).performClick();
        ProductDetailsActivity details = follow(order, ProductDetailsActivity.class);
        assertEquals("12.0元/千克", text(details, R.id.tv_price));
        ((EditText) details.findViewById(R.id.et_qty)).setText("2");
        details.findViewById(R.id.btn_submit).performClick();
        assertEquals("2", text(order, R.id.tvCount));

        int before = server.table("procurement_orders").size();
        checkout(order);
        waitUntil(() -> server.table("procurement_orders").size() == before + 1);
        JsonObject stored = server.table("procurement_orders").get(before);
        assertEquals("[{\"FK_product_gid\":\"101200000000000001\",\"qty\":3000},{\"FK_product_gid\":\"101200000000000003\",\"qty\":2000}]",
                lines(stored));
        waitUntil(() -> dialogText().startsWith("订货成功"));
        assertEquals("订货成功，共2种商品，合计48.0元", dialogText());

        order.findViewById(R.id.img_order_log).performClick();
        OrderQueryActivity query = follow(order, OrderQueryActivity.class);
        waitUntil(() -> ((ListView) query.findViewById(R.id.listView_ding)).getAdapter() != null);
        assertEquals(Arrays.asList("香蕉 菲律宾", "西红柿 本地", "红富士苹果 一级果", "海南芒果 大果"),
                rows((ListView) query.findViewById(R.id.listView_ding), R.id.tv_product_name));
        assertEquals(String.valueOf(orderedToday()), text(query, R.id.tv_total_amount));
    }
}
