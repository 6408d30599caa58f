package com.caltavio.steward;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltavio.steward.table.OrderLine;
import com.caltavio.steward.ui.activity.MainActivity;
import com.caltavio.steward.ui.activity.OrderActivity;
import com.caltavio.steward.ui.activity.OrderCommitActivity;
import com.caltavio.steward.ui.activity.OrderDetailsActivity2;
import com.caltavio.steward.ui.activity.ProductDetailsActivity;
import com.caltavio.steward.ui.activity.ShoppingCardActivity;
import com.caltavio.steward.ui.activity.WarehouseDetailsActivity;
import com.caltavio.steward.ui.activity.WarehouseOrderActivity;
import com.caltavio.steward.ui.activity.WarehouseShoppingCartActivity;
import com.caltavio.steward.ui.fragment.order.OrderActivitiesFragment;
import com.caltavio.steward.ui.fragment.order.OrderPreQueryFragment;
import com.caltavio.steward.ui.fragment.order.OrderReceiveQueryFragment;
import com.caltavio.steward.ui.fragment.order.OrderReturnQueryFragment;
import com.caltavio.steward.ui.activity.OrderQueryActivity;
import com.caltavio.steward.utils.DatabaseUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderingTest extends JobTestBase {
    /**
     * Only orders whose "store" equals this value count in orderedToday.
     */
    private static final String STORE = "100200000000000001";

    /** Each test starts, like a fresh install, with no saved cart (the database outlives one test). */
    @Before
    public void noSavedCart() {
        DatabaseUtils.clearTable(OrderLine.class);
    }

    /** Order tab → ordering screen with its product list loaded. */
    private OrderActivity openOrdering() {
        MainActivity main = signIn();
        main.findViewById(R.id.rb_order).performClick();
        OrderActivity order = follow(main, OrderActivity.class);
        RecyclerView rv = (RecyclerView) order.findViewById(R.id.itemListView);
        // The list counts as loaded once it has an adapter and at least one row laid out.
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return order;
    }

    /** Searches the ordering screen for one product by name and returns its row's list. */
    private static RecyclerView search(OrderActivity order, String name) {
        ((Toolbar) order.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        ((EditText) ((ViewGroup) order.findViewById(R.id.search_view)).getChildAt(0)).setText(name);
        RecyclerView rv = (RecyclerView) order.findViewById(R.id.itemListView);
        // The search is done once the list has filtered down to exactly one row whose name matches
        // exactly.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1
                && text(rv.getChildAt(0), R.id.tv_product_name).equals(name));
        return rv;
    }

    /** Adds a typed quantity of the searched product through its row's add dialog. */
    private static void addByDialog(OrderActivity order, String name, String qty) {
        search(order, name).getChildAt(0).findViewById(R.id.btn_add).performClick();
        // The latest dialog is the add dialog the row's button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_qty)).setText(qty);
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    private static String text(View root, int id) {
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
        // Confirms the submit prompt. Without this, nothing is sent.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        return submit;
    }

    /** Texts of one view in every row of a list (ListView or sticky list), as its adapter binds them. */
    private static List<String> rows(View list, int id) {
        // Anything that is not a ListView is cast to StickyListHeadersListView, and any other type
        // fails with ClassCastException.
        android.widget.Adapter adapter = list instanceof ListView ? ((ListView) list).getAdapter()
                : ((StickyListHeadersListView) list).getAdapter();
        List<String> r = new ArrayList<>();
        // Each position is bound into a fresh row with a null convertView, so rows that are off
        // screen are read as well. A list without an adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) r.add(text(adapter.getView(i, null, (ViewGroup) list), id));
        return r;
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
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
        // Counts only orders whose "at" is at or after midnight today in the system time zone,
        // compared in epoch seconds. Totals are summed as whole cents and divided once at the end,
        // so 12345 becomes 123.45.
        long total = 0, from = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        for (JsonObject o : server.table("procurement_orders"))
            if (o.get("store").getAsString().equals(STORE) && o.get("at").getAsLong() >= from) total += o.get("total").getAsLong();
        // Dividing by 100.0 rather than 100 keeps the cents; integer division would drop them.
        return total / 100.0;
    }

    /** Two products, one through the add dialog and one through its details page, go through the cart and are submitted. */
    @Test
    public void orderGoods() {
        OrderActivity order = openOrdering();
        addByDialog(order, "红富士苹果", "3");
        search(order, "海南芒果").getChildAt(0).performClick();
        ProductDetailsActivity details = follow(order, ProductDetailsActivity.class);
        assertEquals("12.0元/千克", text(details, R.id.tv_price));
        ((EditText) details.findViewById(R.id.et_qty)).setText("2");
        details.findViewById(R.id.btn_submit).performClick();
        // The count is of cart lines, not of quantity: 3 of one product plus 2 of another reads
        // "2".
        assertEquals("2", text(order, R.id.tvCount));

        int before = server.table("procurement_orders").size();
        checkout(order);
        waitUntil(() -> server.table("procurement_orders").size() == before + 1);
        // The new order is appended, so it sits at the old size's index.
        JsonObject stored = server.table("procurement_orders").get(before);
        // Stored quantities are the typed amount times 1000: 3 becomes 3000 and 2 becomes 2000.
        // Lines keep the order they were added in.
        assertEquals("[{\"FK_product_gid\":\"101200000000000001\",\"qty\":3000},{\"FK_product_gid\":\"101200000000000003\",\"qty\":2000}]",
                lines(stored));
        waitUntil(() -> dialogText().startsWith("订货成功"));
        assertEquals(String.format("订货成功，共2种商品，合计%.2f元", stored.get("total").getAsLong() / 100.0), dialogText());

        order.findViewById(R.id.img_order_log).performClick();
        OrderQueryActivity query = follow(order, OrderQueryActivity.class);
        waitUntil(() -> ((ListView) query.findViewById(R.id.listView_ding)).getAdapter() != null);
        // The two orders already placed today come first, then the new lines in the order they
        // were added.
        assertEquals(Arrays.asList("香蕉 菲律宾", "西红柿 本地", "红富士苹果 一级果", "海南芒果 大果"),
                rows((ListView) query.findViewById(R.id.listView_ding), R.id.tv_product_name));
        // The screen shows the day's total in Java's default double form, so it is compared
        // against the sum of every order of STORE placed today, including the one just added.
        assertEquals(String.valueOf(orderedToday()), text(query, R.id.tv_total_amount));
    }

    /** The first row of a list whose text view {@code id} reads {@code text}, once it is laid out. */
    private static View row(RecyclerView rv, int id, String text) {
        // A one-slot array, because the lambda can only capture effectively final locals but has
        // to hand the row back.
        final View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < rv.getChildCount(); i++)
                if (text(rv.getChildAt(i), id).equals(text)) return (found[0] = rv.getChildAt(i)) != null;
            return false;
        });
        return found[0];
    }

    /** A promotion product goes from the ordering screen's banner through the warehouse cart and is declared. */
    @Test
    public void warehousePromotionOrder() {
        OrderActivity order = openOrdering();
        // The banner's start time must be loaded before its button is tapped.
        waitUntil(() -> text(order, R.id.tv_activities_start_time).contains("本周三 10:00 开抢"));
        order.findViewById(R.id.btn_activities).performClick();
        WarehouseOrderActivity warehouse = follow(order, WarehouseOrderActivity.class);
        RecyclerView rv = (RecyclerView) warehouse.findViewById(R.id.rv_warehouse);
        assertEquals("可申报20箱/限20.0箱", text(row(rv, R.id.tv_warehouse_name, "海南芒果"), R.id.tv_warehouse_limit));
        row(rv, R.id.tv_warehouse_name, "海南芒果").findViewById(R.id.btn_warehouse_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_qty)).setText("3");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("144.00元", text(warehouse, R.id.tvCost));   // 3 箱 × 48.00

        warehouse.findViewById(R.id.bottom).performClick();
        WarehouseShoppingCartActivity cart = follow(warehouse, WarehouseShoppingCartActivity.class);
        cart.findViewById(R.id.btn_submit).performClick();
        WarehouseDetailsActivity details = follow(cart, WarehouseDetailsActivity.class);
        int before = server.table("warehouse_orders").size();
        details.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitUntil(() -> server.table("warehouse_orders").size() == before + 1);
        JsonObject stored = server.table("warehouse_orders").get(before);
        // Warehouse lines keep the typed box count as it is, unlike procurement lines, which are
        // multiplied by 1000.
        assertEquals("[{\"line\":\"101700000000000001\",\"qty\":3}]", stored.get("lines").toString());
        waitUntil(() -> dialogText().startsWith("申报成功"));
        assertEquals(String.format("申报成功，合计%.2f元", stored.get("total_amount").getAsLong() / 100.0), dialogText());

        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The limit drops by the declared quantity, 20 − 3 = 17, once the success dialog is
        // confirmed and the list is shown again.
        waitUntil(() -> text(row(rv, R.id.tv_warehouse_name, "海南芒果"), R.id.tv_warehouse_limit).equals("可申报17箱/限20.0箱"));
    }

    /** The mine row opens the order query; each page lists its orders for the day picked. */
    @Test
    public void queryOrders() {
        MainActivity main = signIn();
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.rl_order_query).performClick();
        OrderQueryActivity query = follow(main, OrderQueryActivity.class);
        waitUntil(() -> ((ListView) query.findViewById(R.id.listView_ding)).getAdapter() != null);
        assertEquals(Arrays.asList("香蕉 菲律宾", "西红柿 本地"), rows(query.findViewById(R.id.listView_ding), R.id.tv_product_name));
        assertEquals(String.valueOf(orderedToday()), text(query, R.id.tv_total_amount));

        // Tabs 0, 1, 3 and 4 are the pages checked here.
        View activities = page(query, 0, OrderActivitiesFragment.class, true);
        waitUntil(() -> text(activities, R.id.tv_activities_total).equals("￥96.0"));   // 2 箱 × 48.00 declared yesterday
        assertEquals(Arrays.asList("海南芒果"), rows(activities.findViewById(R.id.list_order_name), R.id.tv_product_name));

        View pre = page(query, 1, OrderPreQueryFragment.class, true);
        waitUntil(() -> text(pre, R.id.tv_total_amount).equals("340.0元"));   // 5 盒 × 68.00 pre-ordered yesterday
        assertEquals(Arrays.asList("智利车厘子 2.5kg/盒"), rows(pre.findViewById(R.id.listView), R.id.tv_product_name));

        View received = page(query, 3, OrderReceiveQueryFragment.class, false);
        // This page is not stepped back a day, so the wait is for its own two rows.
        waitUntil(() -> rows(received.findViewById(R.id.listView), R.id.tv_product_name).size() == 2);
        assertEquals(Arrays.asList("麒麟西瓜 约4kg/个(个)", "智利车厘子 2.5kg/盒(盒)"), rows(received.findViewById(R.id.listView), R.id.tv_product_name));

        View returns = page(query, 4, OrderReturnQueryFragment.class, true);
        waitUntil(() -> text(returns, R.id.tv_total_amount).equals("6.0元"));   // 0.5 kg of 海南芒果 × 12.00 refused yesterday
        assertEquals(Arrays.asList("海南芒果 大果(千克)"), rows(returns.findViewById(R.id.listView), R.id.tv_product_name));
    }

    /** Turns the query screen to tab {@code index} by its title, steps back a day if asked, and returns that page's view. */
    private static View page(OrderQueryActivity query, int index, Class<?> fragment, boolean yesterday) {
        ((ViewGroup) ((ViewGroup) query.findViewById(R.id.stl)).getChildAt(0)).getChildAt(index).performClick();
        final View[] v = new View[1];
        waitUntil(() -> {
            for (android.support.v4.app.Fragment f : query.getSupportFragmentManager().getFragments())
                if (fragment.isInstance(f) && f.getView() != null) v[0] = f.getView();
            return v[0] != null;
        });
        // the page's first load (today) ends before stepping back, so its late answer cannot replace yesterday's
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        if (yesterday) v[0].findViewById(R.id.iv_subtract).performClick();
        return v[0];
    }

    /** Sending again the order already placed today (香蕉 10 kg, 西红柿 5 kg) is stopped by the server's duplicate check. */
    @Test
    public void sameOrderAgainIsCaughtAsDuplicate() {
        OrderActivity order = openOrdering();
        addByDialog(order, "香蕉", "10");
        addByDialog(order, "西红柿", "5");
        int before = server.table("procurement_orders").size();
        OrderDetailsActivity2 submit = checkout(order);
        waitUntil(() -> dialogText().startsWith("今日已订过"));
        assertEquals("今日已订过：香蕉、西红柿", dialogText());
        // The rejected order is not stored.
        assertEquals(before, server.table("procurement_orders").size());
        ShadowDialog.getLatestDialog().cancel();   // back: the order can be submitted again
        // After cancelling, the submit button becomes clickable again.
        waitUntil(() -> submit.findViewById(R.id.btn_submit).isClickable());
    }

    /** A cart saved on an earlier visit stays saved while the ordering screen fetches its products, and is then shown. */
    @Test
    public void savedCartStaysWhileTheListIsFetched() {
        addByDialog(openOrdering(), "红富士苹果", "3");
        MainActivity main = signIn();
        OrderCommitActivity.staticData = null;   // products not held yet: the screen asks the server for them
        main.findViewById(R.id.rb_order).performClick();
        OrderActivity again = follow(main, OrderActivity.class);
        // Checked right after opening, before the product fetch has finished, so the saved line
        // must not have been cleared by the load.
        assertEquals(1, DatabaseUtils.findListAll(OrderLine.class).size());
        waitUntil(() -> text(again, R.id.tvCount).equals("1"));
    }

    /** A cart worth more than the store's credit is held back by the cart's own check and goes no further. */
    @Test
    public void cartPastCreditIsStopped() {
        OrderActivity order = openOrdering();
        addByDialog(order, "智利车厘子", "500");
        order.findViewById(R.id.bottom).performClick();
        ShoppingCardActivity cart = follow(order, ShoppingCardActivity.class);
        cart.findViewById(R.id.btn_submit).performClick();
        JsonObject store = server.table("stores").get(0);
        // 500 盒 × 68.00 = 34000.0. The credit is printed in the same default double form, so the
        // expected text is built the same way.
        assertEquals("可用额度：" + store.get("current_credit_amount").getAsLong() / 100.0 + "元\n订货金额：34000.0元", dialogText());
        // Nothing was started, so the cart did not move on to the details page.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /** A declaration that passed the warehouse cart but is past the credit on the details page returns to that same cart. */
    @Test
    public void declarationPastCreditReturnsToCart() {
        OrderActivity order = openOrdering();
        waitUntil(() -> text(order, R.id.tv_activities_start_time).contains("开抢"));
        order.findViewById(R.id.btn_activities).performClick();
        WarehouseOrderActivity warehouse = follow(order, WarehouseOrderActivity.class);
        RecyclerView rv = (RecyclerView) warehouse.findViewById(R.id.rv_warehouse);
        row(rv, R.id.tv_warehouse_name, "智利车厘子").findViewById(R.id.btn_warehouse_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();   // the minimum, 2 盒
        warehouse.findViewById(R.id.bottom).performClick();
        WarehouseShoppingCartActivity cart = follow(warehouse, WarehouseShoppingCartActivity.class);
        RecyclerView lines = (RecyclerView) cart.findViewById(R.id.rv_warehouse_list);
        ((EditText) row(lines, R.id.tv_product_name, "智利车厘子").findViewById(R.id.et_qty)).setText("600");
        cart.findViewById(R.id.btn_submit).performClick();
        WarehouseDetailsActivity details = follow(cart, WarehouseDetailsActivity.class);
        details.findViewById(R.id.btn_submit).performClick();
        JsonObject store = server.table("stores").get(0);
        // Unlike the cart's "34000.0", this page prints the amount with no decimals.
        assertEquals("可用额度：" + store.get("current_credit_amount").getAsLong() / 100.0 + "元\n订货金额：35400元", dialogText());   // 600 盒 × 59.00
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // Cancelling only finishes the details page without starting anything, so the cart
        // underneath is shown again.
        assertTrue(details.isFinishing());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** Lines the server cannot take (9006, err_gid naming the lines it took) stay in the cart; the rest are ordered. */
    @Test
    public void linesPastStockStayInCart() {
        OrderActivity order = openOrdering();
        addByDialog(order, "红富士苹果", "15");   // 15 kg, expected stock 12 kg
        addByDialog(order, "海南芒果", "2");
        int before = server.table("procurement_orders").size();
        OrderDetailsActivity2 submit = checkout(order);
        waitUntil(() -> server.table("procurement_orders").size() == before + 1 && dialogText().startsWith("库存不足"));
        JsonObject stored = server.table("procurement_orders").get(before);
        // Only the mango line is stored; the apple line was refused.
        assertEquals("[{\"FK_product_gid\":\"101200000000000003\",\"qty\":2000}]", lines(stored));
        assertEquals(String.format("库存不足未能订货：红富士苹果；其余1种已订货，合计%.2f元", stored.get("total").getAsLong() / 100.0), dialogText());
        // The hint stays visible on the details page after a partial order.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.tv_hint).getVisibility());
        assertEquals("1", text(order, R.id.tvCount));
        List<String> saved = new ArrayList<>();
        for (OrderLine line : DatabaseUtils.findListAll(OrderLine.class)) saved.add(line.getProduct_name() + " " + line.getNumber());
        // The line left in the cart keeps the quantity as typed, 15, not the stored form times
        // 1000.
        assertEquals(Arrays.asList("红富士苹果 15.0"), saved);
    }
}
