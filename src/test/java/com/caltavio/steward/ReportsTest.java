package com.caltavio.steward;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caltavio.steward.api.ApiClient;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7–J12: the report tiles of the analysis tab, each against what the stand-in computes. */
public class ReportsTest extends JobTestBase {

    @Test
    public void j7_dailyReportShowsFiguresOfPickedRange() throws Exception {
        ReportDailyOperateActivity a = openTile(signIn(), "经营分析", ReportDailyOperateActivity.class);
        waitUntil(() -> a.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.tv_start_at).performClick();
        pickDate(a, day(-6));
        ReportDailyOperate r = body(ApiClient.getApi().getReportDailyOperate(midnight(-6), midnight(-1)));
        waitUntil(() -> text(a, R.id.tv_income).equals(String.valueOf(MathUtils.penny2dollar(r.getDaily_income()))));
        assertTrue(r.getDaily_income() > 0);
        assertEquals(String.valueOf(r.getTransactions()), text(a, R.id.tv_deal_number));
        assertEquals(r.getGross_profit_rate(), text(a, R.id.tv_gross_profit));
        assertEquals(String.valueOf(MathUtils.penny2dollar(r.getDaily_scrap())), text(a, R.id.tv_scrap));
        assertEquals(String.valueOf(MathUtils.penny2dollar(r.getDaily_deposit_amount())), text(a, R.id.tv_deposit_amount));
        assertEquals(String.valueOf(r.getClient_card_num()), text(a, R.id.tv_register_number));
    }

    @Test
    public void j8_productAnalysisListAndDetails() throws Exception {
        ProductAnalyseActivity a = openTile(signIn(), "单品分析", ProductAnalyseActivity.class);
        a.findViewById(R.id.rb_weekly).performClick();
        long end = midnight(0) + 4 * 3600, start = end - 7 * 86400;
        List<ProductAnalyse> rows = body(ApiClient.getApi().getProductAnalyseList(start, end));
        assertFalse(rows.isEmpty());
        ListView names = (ListView) a.findViewById(R.id.listView_name);
        ListView figures = (ListView) a.findViewById(R.id.listView_content);
        waitUntil(() -> names.getAdapter().getCount() == rows.size()
                && rowText(names, 0, R.id.tv_product_name).equals(rows.get(0).getProduct_name()));
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(rows.get(i).getProduct_name(), rowText(names, i, R.id.tv_product_name));
            assertEquals(MathUtils.penny2dollar(rows.get(i).getSub_price_amount()) + "元", rowText(figures, i, R.id.tv_retail));
        }
        figures.getAdapter().getView(0, null, figures).performClick();
        ProductAnalyseDetailsActivity d = follow(a, ProductAnalyseDetailsActivity.class);
        ProductAnalyseDetails det = body(ApiClient.getApi().getProductAnalyseDetails(start, end, rows.get(0).getFK_product_gid()));
        waitUntil(() -> !text(d, R.id.tv_sell_amount).isEmpty());
        assertEquals(rows.get(0).getProduct_name(), text(d, R.id.tv_product_name));
        assertTrue(text(d, R.id.tv_sell_amount).contains(String.valueOf(MathUtils.penny2dollar(det.getSub_price_amount()))));
        assertEquals("1", text(d, R.id.tv_ranking));
    }

    // ------------------------------------------------------------------ helpers

    private static <T extends Activity> T openTile(MainActivity main, String title, Class<T> screen) {
        main.findViewById(R.id.rb_analyse).performClick();
        final TextView[] tile = new TextView[1];
        try { waitUntil(() -> (tile[0] = tile(main, title)) != null); } catch (AssertionError e) {
            ViewGroup grid = (ViewGroup) main.findViewById(R.id.gridLayout);
            System.out.println("DEBUG grid=" + grid + " n=" + (grid == null ? -1 : grid.getChildCount()) + " staff=" + com.caltavio.steward.logic.FuncLogic.getStaffFunctionMap(false)
              + " rights=" + com.caltavio.steward.application.AppConfig.getStaffFunction() + " funcs=" + com.caltavio.steward.utils.DatabaseUtils.findListAll(com.caltavio.steward.table.Function.class).size());
            throw e; }
        tile[0].performClick();
        return follow(main, screen);
    }

    /** The analysis tab's tile with this title, or null. */
    static TextView tile(MainActivity main, String title) {
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.gridLayout);
        if (grid == null) return null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = (TextView) grid.getChildAt(i).findViewById(R.id.tv_analyse);
            if (t.getText().toString().equals(title)) return t;
        }
        return null;
    }

    static <T> T body(Call<com.caltavio.steward.base.BaseResult<T>> call) throws Exception {
        return call.execute().body().getBody();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    static long midnight(int offset) {
        Calendar c = day(offset);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Turns the wheels of the shown date picker (the last view laid over the screen) to the day and confirms. */
    static void pickDate(Activity a, Calendar c) {
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        View overlay = content.getChildAt(content.getChildCount() - 1);
        List<NumberPicker> wheels = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        collect(overlay, wheels, buttons);
        wheels.get(0).setValue(c.get(Calendar.YEAR));
        wheels.get(1).setValue(c.get(Calendar.MONTH) + 1);
        wheels.get(2).setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels.get(2).setValue(c.get(Calendar.DAY_OF_MONTH));
        for (Button b : buttons) if (b.getText().toString().equals("确定")) b.performClick();
    }

    private static void collect(View v, List<NumberPicker> wheels, List<Button> buttons) {
        if (v instanceof NumberPicker) { wheels.add((NumberPicker) v); return; }
        if (v instanceof Button) buttons.add((Button) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels, buttons);
    }
}
