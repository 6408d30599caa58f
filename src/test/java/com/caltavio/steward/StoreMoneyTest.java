/*
 * Robolectric tests for the damage, stock count, deposit, credit log, retail sales and cashier
 * report screens. Each one opens a screen from the mine tab, waits for its asynchronous load, and
 * compares what is shown with the server API queried directly over the same time range, or with
 * rows the server recorded in server.table. Visible text is flattened with texts, widgets are
 * found by type with all, and pickers are driven with pick and pickTime. logRows turns credit log
 * entries into sorted strings so the screen and the server can be compared whatever the order.
 * Ranges are Unix seconds, and several tests treat a day as running from 04:00 to 04:00.
 */
package com.caltavio.steward;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.model.AccountLog;
import com.caltavio.steward.model.AccountLogDetails;
import com.caltavio.steward.model.InventoryDetail;
import com.caltavio.steward.model.ProductScarpDetail;
import com.caltavio.steward.model.ReportDailyRetailNew;
import com.caltavio.steward.model.RetailOrder;
import com.caltavio.steward.model.RetailOrderParent;
import com.caltavio.steward.model.ScrapLine;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.Store_;
import com.caltavio.steward.ui.activity.BankCardDepositActivity;
import com.caltavio.steward.ui.activity.DamageDetailActivity;
import com.caltavio.steward.ui.activity.DamageItemActivity;
import com.caltavio.steward.ui.activity.DamageQueryActivity;
import com.caltavio.steward.ui.activity.InventoryDetailActivity;
import com.caltavio.steward.ui.activity.InventoryQueryActivity;
import com.caltavio.steward.ui.activity.LimitDepositActivity;
import com.caltavio.steward.ui.activity.LimitLogDetailsByRetailActivity;
import com.caltavio.steward.ui.activity.LimitLogQueryActivity;
import com.caltavio.steward.ui.activity.MainActivity;
import com.caltavio.steward.ui.activity.ReportDailyRetailActivity;
import com.caltavio.steward.ui.activity.RetailActivity;
import com.caltavio.steward.ui.activity.RetailDetailsActivity;
import com.caltavio.steward.ui.activity.WxPayActivity;
import com.caltavio.steward.ui.fragment.retail.RetailFragment;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.MathUtils;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Damage, stock counts, credit and deposits, credit log, retail sales, cashier report. */
public class StoreMoneyTest extends JobTestBase {
    /**
     * Product gid passed to the scrap history query; the damage test expects exactly two records
     * for it.
     */
    private static final String APPLE = "101200000000000001";

    /** Signs in and opens the mine tab. */
    private static MainActivity mine() {
        MainActivity main = signIn();
        main.findViewById(R.id.rb_mine).performClick();
        return main;
    }

    /** Clicks the mine tab's row with this id; returns the screen it started. */
    private static <T extends Activity> T open(MainActivity main, int rowId, Class<T> screen) {
        main.findViewById(rowId).performClick();
        return follow(main, screen);
    }

    private static <T extends Activity> T mineRow(int rowId, Class<T> screen) {
        return open(mine(), rowId, screen);
    }

    /** The server's answer to a call, read directly (the signed-in token is set). */
    private static <T> T body(Call<com.caltavio.steward.base.BaseResult<T>> call) {
        try {
            return call.execute().body().getBody();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Texts of the shown views under v, in order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /**
     * Buttons and EditTexts are TextViews, so their text is collected too; a hidden view drops its
     * whole subtree.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Depth-first and parent-first, and the root itself is included when it matches; callers pass
     * a fresh list and rely on that order.
     */
    private static <V extends View> List<V> all(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    /** Turns the open date picker's wheels to the day and presses its confirm button. */
    private static void pick(Activity a, Calendar day) {
        View content = a.findViewById(android.R.id.content);
        List<NumberPicker> wheels = all(content, NumberPicker.class, new ArrayList<>());
        // Expects the wheels in year, month, day order. The month gets +1 because Calendar months
        // are 0-based, so Calendar.MARCH (2) is set as 3.
        wheels.get(0).setValue(day.get(Calendar.YEAR));
        wheels.get(1).setValue(day.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(day.get(Calendar.DAY_OF_MONTH));
        // Every visible button labelled 确定 is clicked, not only the first.
        for (Button b : all(content, Button.class, new ArrayList<>())) if (b.getText().toString().equals("确定")) b.performClick();
    }

    /**
     * Keeps the current time of day; use at to pin the hour and minute.
     */
    private static Calendar daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /**
     * Divides as a double, so 12345 gives "123.45" and 500 gives "5.0", matching how the screens
     * print amounts.
     */
    private static String yuan(long cents) {
        return String.valueOf(cents / 100.0);
    }

    /** Presses the confirm button of the SweetAlert dialog shown last. */
    private static void confirmDialog() {
        // Uses whichever dialog was shown last, so it must be called right after the action that
        // opened the SweetAlert dialog.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** Sets the time picker opened from {@code label} (jzxiang dialog under {@code tag}) and presses its sure button. */
    private static void pickTime(AppCompatActivity a, View label, String tag, Calendar at) {
        label.performClick();
        // The dialog fragment is attached asynchronously after the click, so the test polls the
        // fragment manager for its tag.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        AlertDialog d = (AlertDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        View root = d.getWindow().getDecorView();
        // DatePicker.updateDate takes a 0-based month, the same as Calendar, so no adjustment is
        // needed here, unlike in pick.
        all(root, DatePicker.class, new ArrayList<>()).get(0).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        TimePicker t = all(root, TimePicker.class, new ArrayList<>()).get(0);
        t.setHour(at.get(Calendar.HOUR_OF_DAY));
        t.setMinute(at.get(Calendar.MINUTE));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's callback write the chosen time into the label
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The credit log rows the screen holds, as "payment amount" per row, over all groups. */
    private static List<String> logRows(ExpandableListView elv) {
        // Reads children from the adapter across all groups, expanded or not, and sorts the result
        // so grouping and order do not matter, e.g. an entry with payment 银行转账 and amount 12345
        // becomes "银行转账 12345".
        List<String> out = new ArrayList<>();
        ExpandableListAdapter ad = elv.getExpandableListAdapter();
        for (int g = 0; g < ad.getGroupCount(); g++)
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                AccountLog l = (AccountLog) ad.getChild(g, c);
                out.add(l.getPayment_name() + " " + l.getAmount());
            }
        Collections.sort(out);
        return out;
    }

    private static List<String> logRows(List<AccountLog> logs) {
        List<String> out = new ArrayList<>();
        for (AccountLog l : logs) out.add(l.getPayment_name() + " " + l.getAmount());
        Collections.sort(out);
        return out;
    }

    /**
     * Truncates to whole seconds, the unit the server queries take.
     */
    private static long seconds(Calendar c) {
        return c.getTimeInMillis() / 1000;
    }

    /**
     * Moves by whole days from now, then pins hour and minute and zeroes seconds and milliseconds,
     * e.g. at(-7, 4, 0) is 04:00 seven days ago.
     */
    private static Calendar at(int days, int hour, int minute) {
        Calendar c = daysFromToday(days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    // ------------------------------------------------------------------ damage

    @Test
    public void damageRangeSumsAProductsRecordsAndListsBoth() {
        DamageQueryActivity q = mineRow(R.id.rl_damage, DamageQueryActivity.class);
        ListView list = (ListView) q.findViewById(R.id.lv_damage);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The range runs from 04:00 on the start label's day to 04:00 the day after the end
        // label's day (+28 h), which the test takes to be the range the screen queries.
        long start = DateUtils.parse("yyyy-MM-dd", ((TextView) q.findViewById(R.id.tv_at_start)).getText().toString()).getTime() / 1000 + 4 * 3600;
        long end = DateUtils.parse("yyyy-MM-dd", ((TextView) q.findViewById(R.id.tv_at_end)).getText().toString()).getTime() / 1000 + 28 * 3600;
        List<ScrapLine> apple = body(ApiClient.getApi().getScrapHistory(start, end, APPLE, ""));
        assertEquals(2, apple.size());
        int appleTotal = 0;
        for (ScrapLine l : apple) appleTotal += l.getScrap_value();
        int row = -1;
        // Finds the adapter position of the product; if the name occurs more than once, the last
        // match is kept.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (((ScrapLine) list.getAdapter().getItem(i)).getProduct_name().equals("红富士苹果")) row = i;
        // The adapter position becomes a child index by subtracting the first visible position, so
        // the row must be laid out.
        View appleRow = list.getChildAt(row - list.getFirstVisiblePosition());
        // The product's row shows the sum of its two scrap values converted to yuan.
        assertEquals(yuan(appleTotal), ((TextView) appleRow.findViewById(R.id.item_damage_num)).getText().toString());

        q.findViewById(R.id.tv_damage_detail).performClick();
        DamageDetailActivity d = follow(q, DamageDetailActivity.class);
        RecyclerView rv = (RecyclerView) d.findViewById(R.id.rv_damage_detail);
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        List<ProductScarpDetail> records = body(ApiClient.getApi().getProductScrap(start, end));
        assertEquals(String.valueOf(records.size()), ((TextView) d.findViewById(R.id.tv_detail_num)).getText().toString());
        List<String> shown = texts(rv);
        int appleRecords = 0;
        ProductScarpDetail single = null;
        for (ProductScarpDetail r : records) {
            for (ProductScarpDetail.ItemsBean it : r.getItems()) if (it.getProduct_name().equals("红富士苹果")) appleRecords++;
            // Each record's total must appear among the shown texts, prefixed with ￥.
            assertTrue(shown.contains("￥" + yuan(r.getTotal_scrap_value())));
            // A record holding only this product is kept for the drill-down below.
            if (r.getItems().size() == 1 && r.getItems().get(0).getProduct_name().equals("红富士苹果")) single = r;
        }
        assertEquals(2, appleRecords);

        // The server list index is used as the adapter position, which assumes the screen keeps
        // the server's order.
        int index = records.indexOf(single);
        rv.findViewHolderForAdapterPosition(index).itemView.performClick();
        DamageItemActivity item = follow(d, DamageItemActivity.class);
        assertEquals(single.getName(), ((TextView) item.findViewById(R.id.tv_damage_num)).getText().toString());
        List<String> lines = texts(item.findViewById(R.id.rv_damage));
        assertTrue(lines.contains("红富士苹果"));
        assertTrue(lines.contains(single.getItems().get(0).getQuantity_scrap()));
    }

    // ------------------------------------------------------------------ stock counts

    @Test
    public void stockCountShowsItsLinesAndSearchNarrowsThem() {
        InventoryQueryActivity q = mineRow(R.id.rl_inventory, InventoryQueryActivity.class);
        RecyclerView rv = (RecyclerView) q.findViewById(R.id.rv_inventory);
        waitUntil(() -> rv.getAdapter() != null);
        // After the iv_add click the list is expected to contain a count labelled PD0001, and its
        // first row is opened.
        q.findViewById(R.id.iv_add).performClick();
        waitUntil(() -> texts(rv).contains("PD0001"));
        rv.getChildAt(0).performClick();
        InventoryDetailActivity d = follow(q, InventoryDetailActivity.class);
        ListView names = (ListView) d.findViewById(R.id.lv_inventory);
        waitUntil(() -> names.getAdapter() != null && names.getAdapter().getCount() > 0);
        // Queries with the same gid extra the detail screen was started with, so both sides
        // describe the same count.
        List<InventoryDetail> lines = body(ApiClient.getApi().getInventoryQueryDetails(d.getIntent().getStringExtra("stock_inventory_gid")));
        assertEquals(lines.size(), names.getAdapter().getCount());
        int diff = 0;
        for (InventoryDetail l : lines) diff += l.getInventory_difference_value();
        // The difference total is the sum of every line's difference value, shown in yuan.
        assertEquals(yuan(diff), ((TextView) d.findViewById(R.id.tv_inventory_detail_diff_amount)).getText().toString());

        android.support.v7.widget.Toolbar bar = (android.support.v7.widget.Toolbar) d.findViewById(R.id.toolbar_inventory);
        // The search view is opened through the toolbar menu; its first EditText is typed into,
        // and the filter is expected to leave one line.
        bar.getMenu().performIdentifierAction(R.id.action_search, 0);
        EditText search = all(d.findViewById(R.id.search_view_inventory), EditText.class, new ArrayList<>()).get(0);
        search.setText("苹果");
        waitUntil(() -> names.getAdapter().getCount() == 1);
        assertEquals("红富士苹果", ((InventoryDetail) names.getAdapter().getItem(0)).getProduct_name());
    }

    @Test
    public void damageStartAfterEndIsRefusedByTheScreen() {
        DamageQueryActivity q = mineRow(R.id.rl_damage, DamageQueryActivity.class);
        ListView list = (ListView) q.findViewById(R.id.lv_damage);
        waitUntil(() -> list.getAdapter() != null);
        TextView start = (TextView) q.findViewById(R.id.tv_at_start);
        String before = start.getText().toString();
        String total = ((TextView) q.findViewById(R.id.tv_damage_total)).getText().toString();
        start.performClick();
        // Tomorrow is later than the end label, so the pick must be refused with a toast and the
        // start label left unchanged.
        pick(q, daysFromToday(1));
        assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals(before, start.getText().toString());
        // Queued work is run first, so an unchanged total shows that no reload used the refused
        // date.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(total, ((TextView) q.findViewById(R.id.tv_damage_total)).getText().toString());
    }

    // ------------------------------------------------------------------ credit and deposits

    @Test
    public void bankDepositRaisesTheBalanceAndIsLoggedToday() {
        MainActivity main = mine();
        LimitDepositActivity dep = open(main, R.id.rl_limit_deposit, LimitDepositActivity.class);
        TextView balance = (TextView) dep.findViewById(R.id.tv_account_balance);
        // The balance label is parsed as a plain number, so it must show digits only.
        double before = Double.parseDouble(balance.getText().toString());

        dep.findViewById(R.id.ll_bank).performClick();
        BankCardDepositActivity bank = follow(dep, BankCardDepositActivity.class);
        ((EditText) bank.findViewById(R.id.et_amount)).setText("123.45");
        Spinner payment = (Spinner) bank.findViewById(R.id.sp_payment);
        // Selects the payment type by its label instead of by position.
        for (int i = 0; i < payment.getCount(); i++) if (payment.getItemAtPosition(i).equals("银行转账")) payment.setSelection(i);
        ((EditText) bank.findViewById(R.id.et_pay_number)).setText("BK-TEST-0001");
        ((EditText) bank.findViewById(R.id.et_memo)).setText("门店转账");
        bank.findViewById(R.id.btn_submit).performClick();
        SweetAlertDialog shown = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The dialog switches to the success type once the deposit request returns; the server
        // must then hold a log with the typed reference.
        waitUntil(() -> shown.getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        assertTrue(server.table("account_logs").stream().anyMatch(l -> l.get("ref").getAsString().equals("BK-TEST-0001")));
        confirmDialog();
        // Confirming closes the bank screen; the deposit screen is refreshed afterwards to pick up
        // the new balance.
        waitUntil(bank::isFinishing);

        pullToRefresh((SwipeRefreshLayout) dep.findViewById(R.id.srl_refresh));
        waitUntil(() -> Double.parseDouble(balance.getText().toString()) != before);
        Store store = body(ApiClient.getApi().getStore()).get(0);
        // The balance rises by exactly the deposit, within 0.001 to allow for floating-point
        // error.
        assertEquals(before + 123.45, Double.parseDouble(balance.getText().toString()), 0.001);
        assertEquals(String.valueOf(store.getDeposit_account_balance() / 100.0), balance.getText().toString());
        // Refreshing must update the locally stored store row rather than add a second one with
        // the same gid.
        assertEquals(1, DatabaseUtils.query(Store.class, Store_.gid, store.getGid()).size());

        LimitLogQueryActivity log = open(main, R.id.rl_limit_log_query, LimitLogQueryActivity.class);
        ExpandableListView elv = (ExpandableListView) log.findViewById(R.id.expandableListView);
        waitUntil(() -> elv.getExpandableListAdapter() != null);
        // The log stores cents, so 123.45 appears as 12345.
        assertTrue(logRows(elv).contains("银行转账 12345"));
    }

    @Test
    public void wechatPaySendsTheTypedAmountAndEndsUnpaid() {
        LimitDepositActivity dep = mineRow(R.id.rl_limit_deposit, LimitDepositActivity.class);
        TextView balance = (TextView) dep.findViewById(R.id.tv_account_balance);
        String before = balance.getText().toString();
        dep.findViewById(R.id.ll_wechat).performClick();
        WxPayActivity wx = follow(dep, WxPayActivity.class);
        ((EditText) wx.findViewById(R.id.et_amount)).setText(".");
        // Checked before any request: the field is given the error text.
        wx.findViewById(R.id.btn_ok).performClick();   // a lone point is refused on the spot
        assertEquals("请输入充值金额", String.valueOf(((EditText) wx.findViewById(R.id.et_amount)).getError()));
        ((EditText) wx.findViewById(R.id.et_amount)).setText("88.8");
        wx.findViewById(R.id.btn_ok).performClick();
        confirmDialog();
        waitUntil(() -> !server.table("pay_requests").isEmpty());
        JsonObject request = server.table("pay_requests").get(0);
        // 88.8 typed is sent as 8880 cents, and the request stays unpaid on the server.
        assertEquals(8880, request.get("total_fee").getAsLong());
        assertEquals(false, request.get("paid").getAsBoolean());
        // The payment step is only seen through a log line under the PayPlugin tag.
        waitUntil(() -> ShadowLog.getLogsForTag("PayPlugin").size() > 0);

        pullToRefresh((SwipeRefreshLayout) dep.findViewById(R.id.srl_refresh));
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // An unpaid request must leave the balance as it was before.
        assertEquals(before, balance.getText().toString());
    }

    // ------------------------------------------------------------------ credit log

    @Test
    public void creditLogOfAWeekOpensARetailEntry() {
        LimitLogQueryActivity log = mineRow(R.id.rl_limit_log_query, LimitLogQueryActivity.class);
        ExpandableListView elv = (ExpandableListView) log.findViewById(R.id.expandableListView);
        waitUntil(() -> elv.getExpandableListAdapter() != null);
        log.findViewById(R.id.rb_weekly).performClick();
        // A week here runs from 04:00 seven days ago to 23:59:59 today, as the +59 s on the 23:59
        // value gives.
        long start = seconds(at(-7, 4, 0)), end = seconds(at(0, 23, 59)) + 59;
        List<AccountLog> logs = body(ApiClient.getApi().qureyAccountLog(start, end, ""));
        waitUntil(() -> logRows(elv).equals(logRows(logs)));

        AccountLog retail = null;
        // The last entry with action 1 is used as the retail entry to open.
        for (AccountLog l : logs) if (l.getAction() == 1) retail = l;
        int group = -1;
        // Groups are keyed by payment name, so the group whose object equals the entry's payment
        // name is the one to expand.
        for (int g = 0; g < elv.getExpandableListAdapter().getGroupCount(); g++) if (elv.getExpandableListAdapter().getGroup(g).equals(retail.getPayment_name())) group = g;
        elv.expandGroup(group);
        final int g = group;
        // ExpandableListView children include group headers; with the groups before it collapsed,
        // group g's first child sits at index g + 1.
        waitUntil(() -> elv.getChildCount() > g + 1);
        elv.getChildAt(group + 1).performClick();
        LimitLogDetailsByRetailActivity details = follow(log, LimitLogDetailsByRetailActivity.class);
        AccountLogDetails server = body(ApiClient.getApi().getAccountLogDetails(retail.getFK_payment_gid(), retail.getFK_recharge_gid()));
        TextView amount = (TextView) details.findViewById(R.id.tv_order_real_amount);
        waitUntil(() -> amount.getText().length() > 0);
        // The order amount is formatted through penny2dollar with 元 appended.
        assertEquals(MathUtils.penny2dollar(server.getOrder_amount()) + "元", amount.getText().toString());
        List<String> shown = texts(details.findViewById(R.id.ll_root));
        for (AccountLogDetails.RetailOrderLinesBean l : server.getRetailOrderLines()) assertTrue(shown.contains(l.getProduct_name()));
    }

    @Test
    public void creditLogRefreshKeepsACustomRange() {
        LimitLogQueryActivity log = mineRow(R.id.rl_limit_log_query, LimitLogQueryActivity.class);
        ExpandableListView elv = (ExpandableListView) log.findViewById(R.id.expandableListView);
        waitUntil(() -> elv.getExpandableListAdapter() != null);
        log.findViewById(R.id.tv_find).performClick();
        Dialog find = ShadowDialog.getLatestDialog();
        Calendar from = at(-3, 0, 0), to = at(-2, 23, 59);
        // The start and end pickers are separate dialog fragments found under the tags start_at
        // and end_at.
        pickTime(log, find.findViewById(R.id.tv_start_at), "start_at", from);
        pickTime(log, find.findViewById(R.id.tv_end_at), "end_at", to);
        find.findViewById(R.id.btn_find).performClick();
        List<String> range = logRows(body(ApiClient.getApi().qureyAccountLog(seconds(from), seconds(to), "")));
        // The chosen two-day window must hold exactly two entries, so that the check after the
        // refresh is meaningful.
        assertEquals(2, range.size());
        waitUntil(() -> logRows(elv).equals(range));
        log.findViewById(R.id.btn_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a refresh the list must still match the custom range and must not fall back to a
        // default range.
        waitUntil(() -> logRows(elv).equals(range));
    }

    // ------------------------------------------------------------------ retail sales

    @Test
    public void retailDayListsItsOrdersAndTheirDetail() {
        RetailActivity r = mineRow(R.id.rl_retail, RetailActivity.class);
        r.findViewById(R.id.tv_end_at).performClick();
        // The end label is moved to yesterday, and the test expects the listed window to become
        // that single day.
        pick(r, daysFromToday(-1));
        RetailFragment all = null;
        // The fragment whose type argument is 0 is taken as the one listing all orders.
        for (Fragment f : r.getSupportFragmentManager().getFragments()) if (f instanceof RetailFragment && f.getArguments().getInt("type") == 0) all = (RetailFragment) f;
        View root = all.getView();
        // The day runs from 04:00 yesterday to 04:00 today, the same window the screen is expected
        // to use.
        long start = seconds(at(-1, 4, 0)), end = seconds(at(0, 4, 0));
        RetailOrderParent day = body(ApiClient.getApi().getRetailOrderList(start, end, "1:20", 0));
        assertEquals(2, day.getCount());
        waitUntil(() -> texts(root).contains("单数：" + day.getCount()));
        List<String> shown = texts(root);
        for (RetailOrder o : day.getOrders()) assertTrue(shown.contains(o.getRetail_name()));

        ListView list = ((PullToRefreshListView) root.findViewById(R.id.listView)).getRefreshableView();
        RetailOrder first = null;
        for (RetailOrder o : day.getOrders()) if (o.getRetail_name().equals("LS1007")) first = o;
        View row = null;
        // The row is found by its shown order name, since laid-out rows may not follow the
        // server's order.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(first.getRetail_name())) row = list.getChildAt(i);
        row.performClick();
        RetailDetailsActivity details = follow(r, RetailDetailsActivity.class);
        waitUntil(() -> ((ListView) details.findViewById(R.id.listView_payment)).getChildCount() > 0);
        List<String> detail = texts(details.getWindow().getDecorView());
        // The order amount is shown with a ¥ sign and divided by 100, e.g. 1250 appears as
        // "¥12.5".
        assertTrue(detail.contains("\u00a5" + first.getAmount_order() / 100.0));
        for (RetailOrder.LinesBean l : first.getLines()) assertTrue(detail.contains(l.getProduct_name()));
        for (RetailOrder.PaymentsBean p : first.getPayments()) assertTrue(detail.contains(p.getPayment_name()));
        assertTrue(detail.contains("1.2千克")); // LS1007 sold 1200 g of bananas
    }

    // ------------------------------------------------------------------ cashier daily report

    @Test
    public void cashierReportShowsTheDaysSums() {
        ReportDailyRetailActivity r = mineRow(R.id.rl_retail_daily, ReportDailyRetailActivity.class);
        TextView cash = (TextView) r.findViewById(R.id.tv_cash_amount);
        waitUntil(() -> cash.getText().length() > 0);
        r.findViewById(R.id.iv_add).performClick();
        // Today's report is requested with midnight today as the date; the first data entry is the
        // one shown.
        ReportDailyRetailNew.DataBean today = body(ApiClient.getApi().getCashierDailyReportNew(seconds(at(0, 0, 0)))).getData().get(0);
        // Cents become yuan with the 应收现金： prefix, e.g. 5000 gives "应收现金：50.0元".
        String expected = "应收现金：" + today.getTotal_cash() / 100.0 + "元";
        waitUntil(() -> cash.getText().toString().equals(expected));
        RecyclerView rv = (RecyclerView) r.findViewById(R.id.rl_report_detail_retail);
        // Every detail row must be laid out, because the loop reads rows by child index.
        waitUntil(() -> rv.getChildCount() == today.getValue().size());
        for (int i = 0; i < rv.getChildCount(); i++) {
            ReportDailyRetailNew.DataBean.ValueBean v = today.getValue().get(i);
            // Each row shows exactly two visible texts, the name and then the amount in yuan, in
            // the server's order.
            assertEquals(Arrays.asList(v.getName(), v.getAmount() / 100.0 + "元"), texts(rv.getChildAt(i)));
        }
    }
}
