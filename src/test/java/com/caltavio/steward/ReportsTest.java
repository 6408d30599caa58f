/*
 * Opens each tile of the analysis tab as a signed-in staff member, asks the same API directly for
 * the figures that screen should show, and compares them with the rendered text. Money is
 * converted with MathUtils.penny2dollar, the same way the screens are expected to, so both sides
 * match. Request ranges are built by day and midnight as epoch seconds in local time. The helpers
 * find tiles by title, bar rows inside a HorizontalBarChart, ViewPager pages by fragment tag, and
 * date pickers, which they drive by setting their NumberPicker wheels. Some tests also check how
 * screens behave for another account, after re-creation, and for ranges with no data.
 */
package com.caltavio.steward;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.model.AreaWeekRanking;
import com.caltavio.steward.model.ClientHot;
import com.caltavio.steward.model.ClientInfo;
import com.caltavio.steward.model.MonthlyAnalyse;
import com.caltavio.steward.model.OperateAnalyse;
import com.caltavio.steward.model.ProductAnalyse;
import com.caltavio.steward.model.ProductAnalyseDetails;
import com.caltavio.steward.model.ReportDailyOperate;
import com.caltavio.steward.ui.activity.AreaRankingActivity;
import com.caltavio.steward.ui.activity.ClientAnalyseActivity;
import com.caltavio.steward.ui.activity.GuideActivity;
import com.caltavio.steward.ui.activity.MainActivity;
import com.caltavio.steward.ui.activity.MonthlyAnalyseActivity2;
import com.caltavio.steward.ui.activity.MonthlyAnalyseDetailsActivity;
import com.caltavio.steward.ui.activity.OperateAnalyseActivity;
import com.caltavio.steward.ui.activity.ProductAnalyseActivity;
import com.caltavio.steward.ui.activity.ProductAnalyseDetailsActivity;
import com.caltavio.steward.ui.activity.ReportDailyOperateActivity;
import com.caltavio.steward.ui.view.HorizontalBarChart;
import com.caltavio.steward.utils.MathUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The report tiles of the analysis tab, each against what the stand-in computes. */
public class ReportsTest extends JobTestBase {

    @Test
    public void dailyReportShowsFiguresOfPickedRange() throws Exception {
        // The scroll view is visible once the first load has finished, so changing the range now
        // replaces settled figures.
        ReportDailyOperateActivity a = openTile(signIn(), "经营分析", ReportDailyOperateActivity.class);
        waitUntil(() -> a.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.tv_start_at).performClick();
        // Only the start is changed; the expected request keeps an end at yesterday's midnight,
        // covering midnight(-6) to midnight(-1).
        pickDate(a, day(-6));
        ReportDailyOperate r = body(ApiClient.getApi().getReportDailyOperate(midnight(-6), midnight(-1)));
        // Waits for the income of the new range in particular, since the first range's value is
        // already on screen.
        waitUntil(() -> text(a, R.id.tv_income).equals(String.valueOf(MathUtils.penny2dollar(r.getDaily_income()))));
        assertTrue(r.getDaily_income() > 0);
        assertEquals(String.valueOf(r.getTransactions()), text(a, R.id.tv_deal_number));
        assertEquals(r.getGross_profit_rate(), text(a, R.id.tv_gross_profit));
        assertEquals(String.valueOf(MathUtils.penny2dollar(r.getDaily_scrap())), text(a, R.id.tv_scrap));
        assertEquals(String.valueOf(MathUtils.penny2dollar(r.getDaily_deposit_amount())), text(a, R.id.tv_deposit_amount));
        assertEquals(String.valueOf(r.getClient_card_num()), text(a, R.id.tv_register_number));
    }

    @Test
    public void productAnalysisListAndDetails() throws Exception {
        ProductAnalyseActivity a = openTile(signIn(), "单品分析", ProductAnalyseActivity.class);
        a.findViewById(R.id.rb_weekly).performClick();
        // The weekly range ends at today's midnight plus 4 × 3600 = 14400 s and starts 7 × 86400 =
        // 604800 s earlier.
        long end = midnight(0) + 4 * 3600, start = end - 7 * 86400;
        List<ProductAnalyse> rows = body(ApiClient.getApi().getProductAnalyseList(start, end));
        assertFalse(rows.isEmpty());
        ListView names = (ListView) a.findViewById(R.id.listView_name);
        ListView figures = (ListView) a.findViewById(R.id.listView_content);
        // Both the count and the first name are checked, because an adapter still showing older
        // data can have the same size.
        waitUntil(() -> names.getAdapter().getCount() == rows.size()
                && rowText(names, 0, R.id.tv_product_name).equals(rows.get(0).getProduct_name()));
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(rows.get(i).getProduct_name(), rowText(names, i, R.id.tv_product_name));
            assertEquals(MathUtils.penny2dollar(rows.get(i).getSub_price_amount()) + "元", rowText(figures, i, R.id.tv_retail));
        }
        // The first figures row opens the details of the first product, which the details screen
        // ranks as "1".
        figures.getAdapter().getView(0, null, figures).performClick();
        ProductAnalyseDetailsActivity d = follow(a, ProductAnalyseDetailsActivity.class);
        ProductAnalyseDetails det = body(ApiClient.getApi().getProductAnalyseDetails(start, end, rows.get(0).getFK_product_gid()));
        waitUntil(() -> text(d, R.id.tv_sell_amount).equals(String.valueOf(MathUtils.penny2dollar(det.getSub_price_amount()))));
        assertEquals(rows.get(0).getProduct_name(), text(d, R.id.tv_product_name));
        assertEquals(String.valueOf(MathUtils.penny2dollar(det.getEstimates_profit())), text(d, R.id.tv_pre_profit));
        assertEquals("1", text(d, R.id.tv_ranking));

        // The search dialog's end-date field opens a picker fragment tagged "end_at", and its
        // title is checked.
        a.findViewById(R.id.tv_find).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_end_at).performClick();
        assertEquals("结束时间", ((TextView) pickerDialog(a, "end_at").findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void monthlyStockReportSearchAndDetails() throws Exception {
        MonthlyAnalyseActivity2 a = openTile(signIn(), "月进销存", MonthlyAnalyseActivity2.class);
        // The month shown in tv_at ("yyyy-MM") is parsed to the epoch seconds of its first day at
        // local midnight, the value the API takes.
        long month = new java.text.SimpleDateFormat("yyyy-MM").parse(text(a, R.id.tv_at)).getTime() / 1000;
        List<MonthlyAnalyse> rows = body(ApiClient.getApi().getMonthlyAnalyseList(month));
        assertFalse(rows.isEmpty());
        ListView names = (ListView) a.findViewById(R.id.listView_name);
        ListView figures = (ListView) a.findViewById(R.id.listView_content);
        waitUntil(() -> names.getAdapter() != null && names.getAdapter().getCount() == rows.size());
        long sales = 0;
        for (MonthlyAnalyse m : rows) sales += m.getSales_price_amount();
        // The bottom bar's retail total must equal the sum of all rows' sales, converted once
        // after summing.
        assertEquals(String.valueOf(MathUtils.penny2dollar(sales)), text(a.findViewById(R.id.bottom), R.id.tv_retail_amount));
        MonthlyAnalyse top = rows.get(0);
        // The strict comparison keeps the first of equal maxima; row 0 on screen must be the
        // largest seller, so the screen sorts by sales, highest first.
        for (MonthlyAnalyse m : rows) if (m.getSales_price_amount() > top.getSales_price_amount()) top = m;
        assertEquals(top.getName(), rowText(names, 0, R.id.tv_product_name));
        assertEquals(MathUtils.penny2dollar(top.getSales_price_amount()) + "元", rowText(figures, 0, R.id.tv_retail_amount));

        // The options menu is built by hand on a RoboMenu, so the search item can be clicked
        // without a real action bar.
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        ((org.robolectric.fakes.RoboMenuItem) menu.findItem(R.id.action_search)).click();
        MonthlyAnalyse last = rows.get(rows.size() - 1);
        ViewGroup search = (ViewGroup) a.findViewById(R.id.search_view);
        ((TextView) search.getChildAt(0)).setText(last.getName());
        assertEquals(1, names.getAdapter().getCount());
        names.getAdapter().getView(0, null, names).performClick();
        MonthlyAnalyseDetailsActivity d = follow(a, MonthlyAnalyseDetailsActivity.class);
        assertEquals(String.valueOf(MathUtils.penny2dollar(last.getEnd_inventory_value())), text(d, R.id.tv_end_amount));
        assertEquals(String.valueOf(MathUtils.penny2dollar(last.getStart_inventory_value())), text(d, R.id.tv_start_amount));
    }

    @Test
    public void salesAnalysisBarsPerDay() throws Exception {
        OperateAnalyseActivity a = openTile(signIn(), "销售分析", OperateAnalyseActivity.class);
        // Seven days: from six days ago at midnight up to midnight(1) - 1, the last second of
        // today; type 0 asks for income.
        List<OperateAnalyse> days = body(ApiClient.getApi().operateAnalyse(midnight(-6), midnight(1) - 1, 0));
        assertFalse(days.isEmpty());
        ViewGroup rows = barRows(a, R.id.layout, days.size());
        for (int i = 0; i < days.size(); i++) {
            rows.getChildAt(i).performClick();
            OperateAnalyse d = days.get(i);
            // Characters 5 to 9 of a "yyyy-MM-dd" date are its "MM-dd" part, which the screen
            // shows.
            assertEquals(d.getDate().substring(5, 10), text(a, R.id.tv_subAt));
            // The cast to float matches the way the screen prints the income.
            assertEquals(String.valueOf((float) MathUtils.penny2dollar(d.getDaily_income())), text(a, R.id.tv_amount));
            assertEquals(d.getRanking() + "/" + d.getCount(), text(a, R.id.tv_ranking));
        }
        a.findViewById(R.id.rl_title).performClick();
        ListView types = (ListView) a.findViewById(R.id.listView);
        // Position 4 of the type list switches the chart to type 4, read by the next request as
        // gross profit rate.
        types.performItemClick(null, 4, 4);
        List<OperateAnalyse> rates = body(ApiClient.getApi().operateAnalyse(midnight(-6), midnight(1) - 1, 4));
        barRows(a, R.id.layout, rates.size());
        waitUntil(() -> text(a, R.id.tv_amount).equals((float) rates.get(0).getGross_profit_rate() + "%"));
        assertEquals("毛利率", text(a, R.id.tv_title));
    }

    @Test
    public void areaRankingByWeekThenDayByDay() throws Exception {
        AreaRankingActivity a = openTile(signIn(), "区域单品排行", AreaRankingActivity.class);
        // The week's start date shown on screen is parsed to epoch seconds for the weekly request.
        long weekStart = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(text(a, R.id.tv_start_at)).getTime() / 1000;
        assertRanking(a, body(ApiClient.getApi().getAreaWeekRanking(weekStart)));
        // This menu item switches to the daily ranking, which opens on yesterday.
        clickMenu(a, R.id.menu_message);
        assertRanking(a, body(ApiClient.getApi().getAreaDayRanking(midnight(-1))));
        // One tap moves the day ranking back one day, from day(-1) to day(-2).
        a.findViewById(R.id.ll_old_week).performClick();
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day(-2).getTime()), text(a, R.id.tv_center_at));
        List<AreaWeekRanking> before = body(ApiClient.getApi().getAreaDayRanking(midnight(-2)));
        assertFalse(before.isEmpty());
        assertRanking(a, before);
    }

    @Test
    public void memberAnalysisPagesFollowTheRange() throws Exception {
        ClientAnalyseActivity a = openTile(signIn(), "会员分析", ClientAnalyseActivity.class);
        View newMembers = page(a, 0);
        // The arguments follow the page and range: the first is 2 for weekly and 3 for monthly,
        // the second the member type of the page (1 new members, 2 spending).
        ClientInfo weekly = body(ApiClient.getApi().getClientInfo(2, 1));
        waitUntil(() -> text(newMembers, R.id.tv_client_left).equals(weekly.getTotal_new()));
        assertEquals(weekly.getAverage(), text(newMembers, R.id.tv_client_right));
        newMembers.findViewById(R.id.rb_client_monthly).performClick();
        ClientInfo monthly = body(ApiClient.getApi().getClientInfo(3, 1));
        waitUntil(() -> text(newMembers, R.id.tv_client_left).equals(monthly.getTotal_new()));

        tab(a, "消费金额");
        View spend = page(a, 1);
        // The spending page is already monthly without a click, as the checked radio button
        // confirms, so the range chosen on one page carries to the others.
        ClientInfo spent = body(ApiClient.getApi().getClientInfo(3, 2));
        waitUntil(() -> text(spend, R.id.client_bar_tv_right).equals(spent.getRatio() + "%"));
        assertEquals(spent.getMax(), text(spend, R.id.tv_client_left));
        assertEquals(spent.getAmount() + "/" + spent.getTotal_amount(), text(spend, R.id.client_bar_text_right));
        assertTrue(((android.widget.RadioButton) spend.findViewById(R.id.rb_client_monthly)).isChecked());
        assertEquals("消费金额", a.getSupportActionBar().getSubtitle());

        // the pages the system re-creates keep their member type
        org.robolectric.android.controller.ActivityController<ClientAnalyseActivity> again = Robolectric.buildActivity(ClientAnalyseActivity.class).setup().recreate();
        tab(again.get(), "消费金额");
        View spendAgain = page(again.get(), 1);
        waitUntil(() -> text(spendAgain, R.id.text_client_left).equals("最高消费金额"));
        // Tears down the extra instance so its lifecycle does not overlap the rest of the test.
        again.pause().stop().destroy();

        tab(a, "热销商品");
        RecyclerView hot = (RecyclerView) page(a, 4).findViewById(R.id.rv_client_hot);
        // The hot products are read for the monthly range, which is still selected.
        List<ClientHot.HotProductsBean> products = body(ApiClient.getApi().getClientHotInfo(3, "")).getHotProducts();
        assertFalse(products.isEmpty());
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == products.size());
        for (int i = 0; i < products.size(); i++) {
            // Every row is bound with view type 0, one holder per position.
            RecyclerView.ViewHolder h = hot.getAdapter().createViewHolder(hot, 0);
            hot.getAdapter().bindViewHolder(h, i);
            assertEquals(products.get(i).getName(), text(h.itemView, R.id.tv_product_name));
            assertEquals(products.get(i).getTotal_sales_ledger(), text(h.itemView, R.id.tv_product_sales_money));
        }
    }

    @Test
    public void staffWithoutTheFunctionsSeesOnlyTheirTiles() {
        // Account 8002 lacks the other report functions; signing in directly shows which tiles its
        // role gets.
        AppConfig.setAccount("8002");
        AppConfig.setPassword(com.caltavio.steward.utils.TextUtils.md5(PASSWORD));
        MainActivity main = follow(Robolectric.buildActivity(GuideActivity.class).setup().get(), MainActivity.class);
        main.findViewById(R.id.rb_analyse).performClick();
        // Both of its own tiles must appear before the absent ones are checked, or an empty grid
        // would pass.
        waitUntil(() -> tile(main, "经营分析") != null && tile(main, "单品分析") != null);
        for (String t : new String[]{"月进销存", "销售分析", "区域单品排行", "会员分析"}) assertNull(t, tile(main, t));
    }

    @Test
    public void rangesWithoutRowsShowTheEmptyState() throws Exception {
        MainActivity main = signIn();
        ReportDailyOperateActivity daily = openTile(main, "经营分析", ReportDailyOperateActivity.class);
        waitUntil(() -> daily.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        // A single-day range eight days back yields a failed result, so choosing it should show
        // the empty state.
        assertFalse(ApiClient.getApi().getReportDailyOperate(midnight(-8), midnight(-8)).execute().body().isSuccess());
        daily.findViewById(R.id.tv_start_at).performClick();
        // The start is set first and confirmed on screen before the end, so both picks end on the
        // same day.
        pickDate(daily, day(-8));
        waitUntil(() -> text(daily, R.id.tv_start_at).equals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day(-8).getTime())));
        daily.findViewById(R.id.tv_end_at).performClick();
        pickDate(daily, day(-8));
        waitUntil(() -> daily.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, daily.findViewById(R.id.scrollView).getVisibility());

        MonthlyAnalyseActivity2 monthly = openTile(main, "月进销存", MonthlyAnalyseActivity2.class);
        waitUntil(() -> monthly.findViewById(R.id.emptyLayout).getVisibility() == View.GONE);
        monthly.findViewById(R.id.tv_at).performClick();
        Calendar beforeOpening = Calendar.getInstance();
        beforeOpening.set(2016, Calendar.MARCH, 1);
        // March 2016 has no monthly data, and the screen must switch to its empty layout.
        pickDate(monthly, beforeOpening);
        waitUntil(() -> text(monthly, R.id.tv_at).equals("2016-03"));
        waitUntil(() -> monthly.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);

        AreaRankingActivity area = openTile(main, "区域单品排行", AreaRankingActivity.class);
        clickMenu(area, R.id.menu_message);
        // Starting from yesterday, three taps step to day(-2), day(-3) and day(-4); the last is
        // empty, which brings up the empty-data toast.
        assertTrue(body(ApiClient.getApi().getAreaDayRanking(midnight(-4))).isEmpty());
        for (int i = 0; i < 3; i++) area.findViewById(R.id.ll_old_week).performClick();
        waitUntil(() -> "查询数据为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ helpers

    private static <T extends Activity> T openTile(MainActivity main, String title, Class<T> screen) {
        main.findViewById(R.id.rb_analyse).performClick();
        // A one-element array carries the found tile out of the lambda, whose captured variables
        // must be effectively final.
        final TextView[] tile = new TextView[1];
        waitUntil(() -> (tile[0] = tile(main, title)) != null);
        tile[0].performClick();
        return follow(main, screen);
    }

    /** The analysis tab's tile with this title, or null. */
    static TextView tile(MainActivity main, String title) {
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.gridLayout);
        // The grid is missing until the analysis tab has been inflated, so null here means "not
        // yet", not "absent".
        if (grid == null) return null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = (TextView) grid.getChildAt(i).findViewById(R.id.tv_analyse);
            if (t.getText().toString().equals(title)) return t;
        }
        return null;
    }

    static <T> T body(Call<com.caltavio.steward.base.BaseResult<T>> call) throws Exception {
        // Unwraps the BaseResult of a synchronous call, so tests compare against exactly what the
        // screens receive.
        return call.execute().body().getBody();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The bar rows of the HorizontalBarChart that the screen put into {@code layoutId}, once there are n. */
    static ViewGroup barRows(Activity a, int layoutId, int n) {
        ViewGroup layout = (ViewGroup) a.findViewById(layoutId);
        final ViewGroup[] rows = new ViewGroup[1];
        // The chart's first child holds one child per bar; the wait ends once there are n of them.
        waitUntil(() -> layout.getChildAt(0) instanceof HorizontalBarChart
                && (rows[0] = (ViewGroup) ((HorizontalBarChart) layout.getChildAt(0)).getChildAt(0)).getChildCount() == n);
        return rows[0];
    }

    /** Each bar of the ranking chart shows, once selected, the store's own figures of that product. */
    static void assertRanking(AreaRankingActivity a, List<AreaWeekRanking> list) {
        ViewGroup rows = barRows(a, R.id.layout, list.size());
        for (int i = 0; i < list.size(); i++) {
            rows.getChildAt(i).performClick();
            assertEquals(String.valueOf(list.get(i).getNum_sales_store()), text(a, R.id.tv_store_number));
            // The label ends with a newline, the amount and "元"; only that tail is compared,
            // leaving the text before it free.
            assertTrue(text(a, R.id.tv_self_amount).endsWith("\n" + MathUtils.penny2dollar(list.get(i).getStore_sales_amount()) + "元"));
        }
    }

    /** The view of the member-analysis page at this position. */
    static View page(ClientAnalyseActivity a, int position) {
        final View[] v = new View[1];
        waitUntil(() -> {
            // "android:switcher:" plus the pager id and position is the tag FragmentPagerAdapter
            // gives its pages; the view may still be null until the page is created.
            android.support.v4.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
            return f != null && (v[0] = f.getView()) != null;
        });
        return v[0];
    }

    static void tab(Activity a, String title) {
        // The tab strip is the first child of the stl layout; every tab whose text matches is
        // clicked.
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.stl)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++)
            if (((TextView) strip.getChildAt(i)).getText().toString().equals(title)) strip.getChildAt(i).performClick();
    }

    static AlertDialog pickerDialog(android.support.v4.app.FragmentActivity a, String tag) {
        final Dialog[] d = new Dialog[1];
        waitUntil(() -> {
            DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment exists before its dialog is created, so both must be present before the
            // dialog is returned.
            return f != null && (d[0] = f.getDialog()) != null;
        });
        return (AlertDialog) d[0];
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        // Offsets count in days from now in local time; -6 is six days back at the current time of
        // day.
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    static long midnight(int offset) {
        Calendar c = day(offset);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Returns epoch seconds, not milliseconds, for the start of that local day.
        return c.getTimeInMillis() / 1000;
    }

    /** Turns the wheels of the shown date picker (the last view laid over the screen) to the day and confirms. */
    static void pickDate(Activity a, Calendar c) {
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        // The date picker is expected as the last view added to the content frame.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        List<NumberPicker> wheels = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        collect(overlay, wheels, buttons);
        // The wheels are taken as year, month and day in the order found; Calendar.MONTH counts
        // from 0, so March (2) becomes 3.
        wheels.get(0).setValue(c.get(Calendar.YEAR));
        wheels.get(1).setValue(c.get(Calendar.MONTH) + 1);
        // The day wheel's maximum is raised to the month's length first, since NumberPicker clamps
        // a value to its range and day 31 would otherwise be cut short.
        wheels.get(2).setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels.get(2).setValue(c.get(Calendar.DAY_OF_MONTH));
        // Only the button labelled "确定" is clicked to confirm the pick.
        for (Button b : buttons) if (b.getText().toString().equals("确定")) b.performClick();
    }

    private static void collect(View v, List<NumberPicker> wheels, List<Button> buttons) {
        // The search stops at a NumberPicker, so the picker's own inner views are not collected as
        // buttons.
        if (v instanceof NumberPicker) { wheels.add((NumberPicker) v); return; }
        if (v instanceof Button) buttons.add((Button) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels, buttons);
    }
}
