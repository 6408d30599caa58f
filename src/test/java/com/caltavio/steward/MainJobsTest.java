/*
 * Drives the app end to end under Robolectric against the local server that JobTestBase starts for
 * each test: a test signs in, taps views, pumps the main looper through waitUntil, and then checks
 * screen text against rows read with server.table or fetched again through ApiClient. Most
 * expected values come from that same server data, so the assertions follow the data file. The
 * private helpers at the end find fragments, rows and texts, and they measure and lay out lists by
 * hand so that rows exist without drawing. A few tests edit server rows in place to change what
 * later requests return.
 */
package com.caltavio.steward;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.model.ProductRealTimeSales;
import com.caltavio.steward.model.ProductSales;
import com.caltavio.steward.model.ProductSell;
import com.caltavio.steward.model.SalesDaily;
import com.caltavio.steward.model.SalesReal;
import com.caltavio.steward.table.Category;
import com.caltavio.steward.table.Function;
import com.caltavio.steward.table.Label;
import com.caltavio.steward.table.Payment;
import com.caltavio.steward.table.RoleFunction;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.ui.activity.GuideActivity;
import com.caltavio.steward.ui.activity.LoginActivity;
import com.caltavio.steward.ui.activity.LoginErrorActivity;
import com.caltavio.steward.ui.activity.MainActivity;
import com.caltavio.steward.ui.activity.MessageDetailsActivity;
import com.caltavio.steward.ui.activity.MessageListActivity;
import com.caltavio.steward.ui.activity.ProductSellDetailsActivity;
import com.caltavio.steward.ui.activity.StoreDetailsActivity;
import com.caltavio.steward.ui.activity.StoreQueryActivity;
import com.caltavio.steward.ui.fragment.MainAnalyseFragment;
import com.caltavio.steward.ui.fragment.MainMineFragment;
import com.caltavio.steward.ui.fragment.MainOrderFragment;
import com.caltavio.steward.ui.fragment.MainRealTimeFragment;
import com.caltavio.steward.ui.fragment.realtime.MainProductSellFragment;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.MathUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, the main screen, real-time sales, the mine tab and the store switch. */
public class MainJobsTest extends JobTestBase {
    /**
     * Gid of a second store in the server's "stores" table and in the signed-in staff's "stores"
     * array, except where storeSwitchRefusedByServerKeepsCurrentStore removes it from that array.
     */
    private static final String OTHER_STORE = "100200000000000002";

    // ------------------------------------------------------------------ sign-in

    @Test
    public void signInFromLauncherSyncsTables() throws Exception {
        // Reaches the login screen through the guide screen; no account is saved for this test.
        LoginActivity login = openLogin();
        TextView account = (TextView) login.findViewById(R.id.et_account);
        TextView password = (TextView) login.findViewById(R.id.et_password);
        View button = login.findViewById(R.id.btn_login);
        // The button stays disabled until both fields have text, so checking it after the account
        // alone shows that the password is also required.
        assertFalse(button.isEnabled());
        account.setText(ACCOUNT);
        assertFalse(button.isEnabled());

        // A password other than PASSWORD; the server refuses it, waitUntil pumps the looper until
        // the toast appears, and no screen may start.
        password.setText("654321");
        assertTrue(button.isEnabled());
        button.performClick();
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        // The form must be visible again before the second attempt is typed, so the test waits for
        // that instead of assuming it.
        waitUntil(() -> login.findViewById(R.id.layout_form).getVisibility() == View.VISIBLE);
        password.setText(PASSWORD);
        // this time with the keyboard's done key
        password.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // follow fails unless MainActivity is the next screen that login started.
        follow(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // The table sync runs on after MainActivity opens, so each local table's gid set is polled
        // until it equals the server table's gid set. Sets ignore order and duplicates.
        waitUntil(() -> gids(DatabaseUtils.findListAll(Function.class)).equals(serverGids("functions"))
                && gids(DatabaseUtils.findListAll(RoleFunction.class)).equals(serverGids("role_functions"))
                && gids(DatabaseUtils.findListAll(Payment.class)).equals(serverGids("payments"))
                && gids(DatabaseUtils.findListAll(Uom.class)).equals(serverGids("uoms"))
                && gids(DatabaseUtils.findListAll(Label.class)).equals(serverGids("labels"))
                && gids(DatabaseUtils.findListAll(Category.class)).equals(serverGids("categories")));
        // The expected stores are the gids in the staff row for ACCOUNT; the local Store table
        // must hold exactly these, and the chosen store must be one of them.
        Set<String> stores = new HashSet<>();
        for (JsonElement gid : row("staff", "staff_number", ACCOUNT).getAsJsonArray("stores")) stores.add(gid.getAsString());
        assertEquals(stores, gids(DatabaseUtils.findListAll(Store.class)));
        assertTrue(stores.contains(AppConfig.getStoreGid()));
    }

    @Test
    public void savedSignInGoesStraightToMain() {
        // Uses the saved account and the md5 of the password, so no login screen is shown.
        MainActivity main = signIn();
        assertNotNull(main);
        assertEquals(ACCOUNT, AppConfig.getAccount());
        // The token is set by the sign-in that signIn triggered.
        assertNotNull(ApiClient.getToken());
        assertEquals("王店长", com.caltavio.steward.table.UserAuth.getCurrentUserAuth().getName());
    }

    @Test
    public void unregisteredDeviceAsksToRegister() {
        // This id differs from DEVICE_ID set in @Before, and it is set before the login screen
        // opens so that the sign-in request carries it.
        String device = "866000000000042";
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId(device);
        LoginActivity login = openLogin();
        ((TextView) login.findViewById(R.id.et_account)).setText(ACCOUNT);
        ((TextView) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The refusal shows as a SweetAlertDialog; its confirm button leads to LoginErrorActivity.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        LoginErrorActivity error = follow(login, LoginErrorActivity.class);
        // the message is cut at ten characters, with a warning
        ((TextView) error.findViewById(R.id.edit_login_error)).setText("新手机请批准使用谢谢店长");
        // Typing twelve characters passes the ten-character limit, so the warning toast must
        // appear.
        assertEquals("已超过限定字数", ShadowToast.getTextOfLatestToast());
        // clickMenu builds and prepares the activity's own menu and selects menu_message, which
        // sends the request.
        clickMenu(error, R.id.menu_message);
        // The request travels over HTTP, so the test polls the server's table until a row lands.
        waitUntil(() -> !server.table("device_requests").isEmpty());
        JsonObject request = server.table("device_requests").get(0);
        assertEquals(device, request.get("guid").getAsString());
        assertEquals(ACCOUNT, request.get("username").getAsString());
        // The stored message is the first ten characters of the typed text, so the cut applies to
        // what is sent as well as what is shown.
        assertEquals("新手机请批准使用谢谢", request.get("message").getAsString());
    }

    // ------------------------------------------------------------------ main screen

    @Test
    public void mainScreenTabsMenuAndMessageExtra() {
        MainActivity main = signIn();
        Class<?>[] tabs = {MainRealTimeFragment.class, MainAnalyseFragment.class, MainOrderFragment.class, MainMineFragment.class};
        int[] buttons = {R.id.rb_real_time, R.id.rb_analyse, R.id.rb_order, R.id.rb_mine};
        // The tabs are clicked from last to first, which leaves the real-time tab selected when
        // the loop ends.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(buttons[i]).performClick();
            // A condition that is true at once still idles the looper for 100 ms, which lets the
            // fragment switch commit.
            waitUntil(() -> true);
            assertEquals(tabs[i], visibleTab(main).getClass());
            // TITLE_ARRAY is indexed in the same order as tabs and buttons.
            assertEquals(MainActivity.TITLE_ARRAY[i], main.getTitle().toString());
        }
        // the order tab also opens the order screen each time it is tapped
        assertEquals("com.caltavio.steward.ui.activity.OrderActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The order screen started at i = 2 was taken off the queue by the line above, so the
        // menu's start is the next one.
        assertTrue(clickMenu(main, R.id.menu_message));
        assertEquals(MessageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppConfig.setAccount(ACCOUNT);
        // A launch carrying message_id 2 with a saved account goes through main and on to that
        // message's details.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("message_id", 2);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        MainActivity fromPush = follow(guide, MainActivity.class);
        MessageDetailsActivity details = follow(fromPush, MessageDetailsActivity.class);
        JsonObject message = row("messages", "id", "2");
        // The details load over the network, so the test waits for the title and then checks the
        // content.
        waitUntil(() -> message.get("title").getAsString().equals(text(details, R.id.tv_title)));
        assertEquals(message.get("content").getAsString(), text(details, R.id.tv_content));
    }

    // ------------------------------------------------------------------ real-time sales

    @Test
    public void realTimeTabShowsTodayAndYesterday() throws Exception {
        MainActivity main = signIn();
        // Each execute call runs on the test thread, so the expected figures are known before the
        // screen is checked.
        SalesReal real = ApiClient.getApi().getSalesReal().execute().body().getBody();
        // Yesterday's figures are sums over every SalesDaily entry; for example, two entries with
        // amounts 100 and 250 give 350.
        int amount = 0, profit = 0, orders = 0;
        for (SalesDaily d : ApiClient.getApi().getSalesDaily().execute().body().getBody().getYesterday()) {
            amount += d.getTotal_sales_amount();
            profit += d.getTotal_estimates_profit();
            orders += d.getTotal_order();
        }
        // Both amounts must be positive, or the zero text that a screen shows before loading could
        // match by chance.
        assertTrue(real.getSales_amount() > 0 && amount > 0);
        waitUntil(() -> ("销售额：￥" + MathUtils.penny2dollar(real.getSales_amount())).equals(text(main, R.id.tv_sales_amount)));
        assertEquals("客流量：" + real.getPassenger_flow(), text(main, R.id.tv_passenger_flow));
        assertEquals("预估毛利：￥" + MathUtils.penny2dollar(real.getEstimates_profit()), text(main, R.id.tv_estimates_profit));
        assertEquals("损耗：￥" + MathUtils.penny2dollar(real.getScrap_value()), text(main, R.id.tv_scrap_value));
        // amount changes inside the loop, so an effectively final copy is needed for the lambda.
        final int yAmount = amount;
        waitUntil(() -> ("销售额：￥" + MathUtils.penny2dollar(yAmount)).equals(text(main, R.id.tv_yesterday_amount)));
        assertEquals("预估毛利：￥" + MathUtils.penny2dollar(profit), text(main, R.id.tv_yesterday_profit));
        assertEquals("订单数：" + orders, text(main, R.id.tv_yesterday_order));

        // The rows must show the API's product names in the same order.
        assertEquals(productNames(ApiClient.getApi().getSingleProductSellList().execute().body().getBody()), waitForProductRows(main));
    }

    @Test
    public void productRowOpensItsSales() throws Exception {
        MainActivity main = signIn();
        List<ProductSell> sells = ApiClient.getApi().getSingleProductSellList().execute().body().getBody();
        waitForProductRows(main);
        // The row at index 1, so the details screen must show rank NO.2.
        ProductSell second = sells.get(1);
        productRow(main, second.getProduct_name()).performClick();
        ProductSellDetailsActivity details = follow(main, ProductSellDetailsActivity.class);

        // Time in seconds; yesterday's query is the same time minus 86400, one day.
        long now = System.currentTimeMillis() / 1000;
        ProductRealTimeSales today = ApiClient.getApi().getProductRealTimeSales(now, second.getFK_price_pos_gid()).execute().body().getBody();
        ProductRealTimeSales yesterday = ApiClient.getApi().getProductRealTimeSales(now - 86400, second.getFK_price_pos_gid()).execute().body().getBody();
        // Today's figure on the details screen must agree with the list's figure for the same
        // product.
        assertEquals(second.getSub_price_amount(), today.getSub_price_amount());
        waitUntil(() -> String.valueOf(MathUtils.penny2dollar(today.getSub_price_amount())).equals(text(details, R.id.tv_sell_amount)));
        assertEquals(second.getProduct_name(), text(details, R.id.tv_product_name));
        assertEquals(String.valueOf(today.getTotal_order()), text(details, R.id.tv_retail_number));
        assertEquals("NO.2", text(details, R.id.tv_ranking));

        details.findViewById(R.id.rb_yestoday).performClick();
        waitUntil(() -> String.valueOf(MathUtils.penny2dollar(yesterday.getSub_price_amount())).equals(text(details, R.id.tv_sell_amount)));
        assertEquals(MathUtils.penny2dollar(yesterday.getEstimates_profit()) + "", text(details, R.id.tv_pre_profit));

        // the week tab draws the server's seven days once the chart page has loaded
        android.webkit.WebView chart = (android.webkit.WebView) details.findViewById(R.id.lineChartView);
        // The test calls the WebViewClient's onPageFinished itself, so the screen treats the chart
        // page as loaded.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, chart.getUrl());
        details.findViewById(R.id.rb_date_trid).performClick();
        List<ProductSales> week = ApiClient.getApi().getProductWeeklySales(second.getFK_price_pos_gid()).execute().body().getBody();
        // The week tab expects exactly seven days from the server.
        assertEquals(7, week.size());
        // Passes only when the last script run in the WebView contains every day's label and its
        // amount.
        waitUntil(() -> {
            String script = shadowOf(chart).getLastEvaluatedJavascript();
            for (ProductSales day : week) {
                if (script == null || !script.contains(day.getDay()) || !script.contains(String.valueOf(MathUtils.penny2dollar(day.getSales_amount())))) return false;
            }
            return true;
        });
    }

    // ------------------------------------------------------------------ store details and the mine tab

    @Test
    public void storeDetailsAndSwitch() throws Exception {
        MainActivity main = signIn();
        main.findViewById(R.id.rb_mine).performClick();
        // Tapping the photo on the mine tab opens the store details.
        mine(main).findViewById(R.id.iv_photo).performClick();
        StoreDetailsActivity details = follow(main, StoreDetailsActivity.class);
        assertEquals("花果鲜·滨江店", text(details, R.id.tv_store_name));

        details.findViewById(R.id.btn_convert_store).performClick();
        StoreQueryActivity query = follow(details, StoreQueryActivity.class);
        JsonObject other = row("stores", "gid", OTHER_STORE);
        // storeRow lays out the store list and finds the row by the other store's name.
        storeRow(query, other.get("name").getAsString()).performClick();
        // The switch is done only when AppConfig holds the new gid and the mine tab shows the new
        // name; both are polled together.
        waitUntil(() -> OTHER_STORE.equals(AppConfig.getStoreGid()) && other.get("name").getAsString().equals(text(mine(main), R.id.tv_store_name)));
        assertTrue(query.isFinishing());
        assertEquals(other.get("name").getAsString(), text(details, R.id.tv_store_name));
        // The total limit now comes from the other store's initial_credit_amount.
        assertEquals(String.valueOf(MathUtils.penny2dollar(other.get("initial_credit_amount").getAsInt())), text(mine(main), R.id.tv_total_limit));
        // the real-time tab now shows the other store's sales
        List<String> expected = productNames(ApiClient.getApi().getSingleProductSellList().execute().body().getBody());
        // These calls run after the switch, so they return what the server holds for the new
        // store.
        SalesReal real = ApiClient.getApi().getSalesReal().execute().body().getBody();
        assertFalse(expected.isEmpty());
        // The product rows and the sales amount refresh at different times, so both are polled in
        // one condition.
        waitUntil(() -> expected.equals(productRowNames(main))
                && ("销售额：￥" + MathUtils.penny2dollar(real.getSales_amount())).equals(text(main, R.id.tv_sales_amount)));
    }

    @Test
    public void mineTabShowsCreditRefreshesAndOpensRows() {
        MainActivity main = signIn();
        main.findViewById(R.id.rb_mine).performClick();
        // The mine tab loads after the click, so the test waits until it is shown.
        waitUntil(() -> mine(main).isShown());
        // The store selected after sign-in; its row supplies the expected balances.
        JsonObject store = row("stores", "gid", "100200000000000001");
        assertEquals(store.get("name").getAsString(), text(mine(main), R.id.tv_store_name));
        assertEquals(yuan(store, "deposit_account_balance"), text(mine(main), R.id.tv_account_balance));
        assertEquals(yuan(store, "initial_credit_amount"), text(mine(main), R.id.tv_total_limit));
        assertEquals(yuan(store, "current_credit_amount"), text(mine(main), R.id.tv_usable_limit));
        assertEquals("1.4.3", text(mine(main), R.id.tv_version));

        // the server's figures change (a deposit arrives); pulling the list down shows them
        store.addProperty("deposit_account_balance", 1500000);
        // row returns the server's own object, so these edits change what the next request
        // returns.
        store.addProperty("current_credit_amount", 3300000);
        // pullToRefresh calls the layout's refresh listener directly.
        pullToRefresh((SwipeRefreshLayout) mine(main).findViewById(R.id.srl_refresh));
        waitUntil(() -> yuan(store, "deposit_account_balance").equals(text(mine(main), R.id.tv_account_balance)));
        assertEquals(yuan(store, "current_credit_amount"), text(mine(main), R.id.tv_usable_limit));
        // the refreshed rows replace the stored ones (the server sends their ids), none doubled
        assertEquals(2, DatabaseUtils.findListAll(Store.class).size());

        // screens and rows are paired by index: row i must start the activity named screens[i]
        // plus "Activity".
        String[] screens = {"LimitDeposit", "OrderQuery", "ReportDailyRetail", "MyStaff", "LimitLogQuery", "Retail", "Question",
                "StoreOrder", "ComplaintList", "StoreReceive", "DamageQuery", "InventoryQuery", "CommodityManager"};
        int[] rows = {R.id.rl_limit_deposit, R.id.rl_order_query, R.id.rl_retail_daily, R.id.rl_staff_manage, R.id.rl_limit_log_query,
                R.id.rl_retail, R.id.rl_question, R.id.rl_store_order, R.id.rl_complaint_query, R.id.rl_store_receive, R.id.rl_damage,
                R.id.rl_inventory, R.id.rl_commodity_manager};
        for (int i = 0; i < rows.length; i++) {
            mine(main).findViewById(rows[i]).performClick();
            // Each click queues one started intent, and this call takes them off the queue in
            // order.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals("com.caltavio.steward.ui.activity." + screens[i] + "Activity", started.getComponent().getClassName());
        }
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void savedSignInRefusedFallsBackToLoginWithServerMessage() {
        AppConfig.setAccount(ACCOUNT);
        // A saved password hash that the server refuses, so the guide screen must fall back to the
        // login screen.
        AppConfig.setPassword(com.caltavio.steward.utils.TextUtils.md5("000000"));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        LoginActivity login = follow(guide, LoginActivity.class);
        // The tip view appears only after the refused answer arrives, so the test waits for it to
        // exist.
        waitUntil(() -> login.findViewById(R.id.base_tip_text) != null);
        assertEquals("密码错误", text(login, R.id.base_tip_text));
    }

    @Test
    public void noSalesTodayShowsZerosAndEmptyProductList() {
        // Today's local midnight in epoch seconds; every row in these three tables whose "at" is
        // at or after it is removed, so the server has no activity for today.
        long midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        for (String table : new String[]{"retail_orders", "scraps", "client_recharges"}) {
            server.table(table).removeIf(o -> o.get("at").getAsLong() >= midnight);
        }
        MainActivity main = signIn();
        // tab also searches child fragments, since the product list is a page inside the real-time
        // tab.
        View sell = tab(main, MainProductSellFragment.class).getView();
        waitUntil(() -> sell.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        // An empty answer shows the empty layout and hides the list.
        assertEquals(View.GONE, sell.findViewById(R.id.listView).getVisibility());
        waitUntil(() -> ("销售额：￥" + MathUtils.penny2dollar(0)).equals(text(main, R.id.tv_sales_amount)));
        assertEquals("客流量：0", text(main, R.id.tv_passenger_flow));
        assertEquals("会员充值：0笔 ￥" + MathUtils.penny2dollar(0), text(main, R.id.tv_client_recharge));
    }

    @Test
    public void storeSwitchRefusedByServerKeepsCurrentStore() {
        MainActivity main = signIn();
        // head office withdraws the other store from this staff after the sign-in
        row("staff", "staff_number", ACCOUNT).getAsJsonArray("stores").remove(new com.google.gson.JsonPrimitive(OTHER_STORE));
        // The sign-in finished before the array was edited, so the app still offers the other
        // store.
        main.findViewById(R.id.rb_mine).performClick();
        mine(main).findViewById(R.id.iv_photo).performClick();
        StoreDetailsActivity details = follow(main, StoreDetailsActivity.class);
        details.findViewById(R.id.btn_convert_store).performClick();
        StoreQueryActivity query = follow(details, StoreQueryActivity.class);
        storeRow(query, row("stores", "gid", OTHER_STORE).get("name").getAsString()).performClick();
        // The refusal is an ERROR_TYPE SweetAlertDialog; the wait ends only once that type is
        // shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals("您没有该门店的权限",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // After the refusal, AppConfig and both screens still hold the first store.
        assertEquals("100200000000000001", AppConfig.getStoreGid());
        assertEquals("花果鲜·滨江店", text(mine(main), R.id.tv_store_name));
        assertEquals("花果鲜·滨江店", text(details, R.id.tv_store_name));
    }

    // ------------------------------------------------------------------ helpers

    private LoginActivity openLogin() {
        // Grants CALL_PHONE on top of the permissions granted in @Before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        return follow(guide, LoginActivity.class);
    }

    /**
     * Looked up again at each call, through the fragment manager.
     */
    private static View mine(MainActivity main) {
        return tab(main, MainMineFragment.class).getView();
    }

    /** The fragment of that class on the main screen (a tab, or a page inside one). */
    private static android.support.v4.app.Fragment tab(MainActivity main, Class<?> cls) {
        // Walks breadth first: child fragments are added to the end of the list and the loop bound
        // is read on each pass, so nested pages are reached.
        List<android.support.v4.app.Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            android.support.v4.app.Fragment f = all.get(i);
            // Null entries in the fragment list are skipped.
            if (f == null) continue;
            if (cls.isInstance(f)) return f;
            // A child manager's list may be null, so it is added only when present.
            if (f.getChildFragmentManager().getFragments() != null) all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Searches the whole window, so views anywhere on the screen are found.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String yuan(JsonObject row, String key) {
        // Formats a server value the way the screen shows money, through MathUtils.penny2dollar.
        return String.valueOf(MathUtils.penny2dollar(row.get(key).getAsInt()));
    }

    private JsonObject row(String table, String key, String value) {
        // Returns the first row whose field, read as a string, equals value; the object is the
        // server's own, not a copy.
        for (JsonObject o : server.table(table)) if (o.get(key).getAsString().equals(value)) return o;
        throw new AssertionError(table + " has no " + key + "=" + value);
    }

    private Set<String> serverGids(String table) {
        Set<String> r = new HashSet<>();
        // Gid set of a server table, compared with gids of the local rows.
        for (JsonObject o : server.table(table)) r.add(o.get("gid").getAsString());
        return r;
    }

    private static Set<String> gids(List<?> rows) throws Exception {
        Set<String> r = new HashSet<>();
        // Calls getGid by reflection so that one helper serves every table class; each result must
        // be a String.
        for (Object o : rows) r.add((String) o.getClass().getMethod("getGid").invoke(o));
        return r;
    }

    private static android.support.v4.app.Fragment visibleTab(MainActivity main) {
        // The first non-null, non-hidden fragment at the top level, or null if there is none.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && !f.isHidden()) return f;
        }
        return null;
    }

    /**
     * Product names of the API's list, kept in order.
     */
    private static List<String> productNames(List<ProductSell> sells) {
        List<String> r = new ArrayList<>();
        for (ProductSell s : sells) r.add(s.getProduct_name());
        return r;
    }

    private static ListView productList(MainActivity main) {
        // PullToRefreshListView wraps the ListView that holds the rows.
        return ((PullToRefreshListView) tab(main, MainProductSellFragment.class).getView().findViewById(R.id.listView)).getRefreshableView();
    }

    /** The product names the single-product list shows, in order. */
    private static List<String> productRowNames(MainActivity main) {
        List<String> r = new ArrayList<>();
        ListView list = productList(main);
        // Nothing is drawn, so the list is measured and laid out by hand at 720 by 4000 pixels to
        // create its child rows; only rows that fit in that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_product_name);
            // Children without tv_product_name are skipped.
            if (name != null) r.add(name.getText().toString());
        }
        return r;
    }

    private static List<String> waitForProductRows(MainActivity main) {
        // Polls until the list has rows, then reads them once more to return them.
        waitUntil(() -> !productRowNames(main).isEmpty());
        return productRowNames(main);
    }

    private static View productRow(MainActivity main, String name) {
        // Reads the current children only, so rows must already be laid out, as waitForProductRows
        // does.
        ListView list = productList(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.tv_product_name);
            if (t != null && t.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static View storeRow(StoreQueryActivity query, String name) {
        // The RecyclerView is the first child of the store_query_list container and is laid out by
        // hand here, as in productRowNames.
        RecyclerView list = (RecyclerView) ((ViewGroup) query.findViewById(R.id.store_query_list)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.item_simple_text);
            if (t != null && t.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no store row " + name);
    }
}
