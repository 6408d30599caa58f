/*
 * Shows a store stock table whose four column headers act as sort toggles. A tap on a header
 * changes the shared sortType field, then updateUI runs sort. sort restyles all four headers for
 * the chosen column and direction, then passes its comparator to Collections.sort over list, and
 * the list view is scrolled back to the top. The header styling lives inside the comparator, so
 * one switch on sortType drives both the icons and the sort call.
 */
package com.caltavio.steward.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.StoreStock;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

// 门店备货

@ContentViewId(R.layout.activity_store_stock)
public class StoreStockActivity extends BaseActivity {

    /**
     * These fields are package-private because the generated binder assigns them directly; they
     * are set only after binding and nulled again on unbind.
     */
    @Bind(R.id.tv_uom_hint)
    TextView tvUomHint;
    @Bind(R.id.tv_now_stock_hint)
    TextView tvNowStockHint;
    @Bind(R.id.tv_order_number_hint)
    TextView tvOrderNumberHint;
    @Bind(R.id.tv_stock_onTheWay_hint)
    TextView tvStockOnTheWayHint;
    @Bind(R.id.tv_stock_expected_hint)
    TextView tvStockExpectedHint;

    @Bind(R.id.listView)
    ListView listView;
    /**
     * Single shared sort state read by the comparator. It starts on the NOW_STOCK column in its
     * BOTTOM state, so the first tap on that header switches it to NOW_STOCK_UP.
     */
    private SortType sortType = SortType.NOW_STOCK_BOTTOM;
    /**
     * Rows handed to Collections.sort in sort(); the sort reorders this list in place, and
     * updateUI checks it for emptiness before scrolling.
     */
    private List<StoreStock> list = new LinkedList<>();
    private List<StoreStock> allList = new LinkedList<>();

    @Override
    protected void addViewListener() {

        // Each header follows the same rule: tapping the header whose column is already in its
        // BOTTOM state switches it to UP, and any other state, including that column's UP, resets
        // to that column's BOTTOM. Example: from NOW_STOCK_BOTTOM a tap on the order-number header
        // gives ORDER_NUMBER_BOTTOM, a second tap ORDER_NUMBER_UP, a third ORDER_NUMBER_BOTTOM.
        tvNowStockHint.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                if (sortType == SortType.NOW_STOCK_BOTTOM) {
                    sortType = SortType.NOW_STOCK_UP;
                } else {
                    sortType = SortType.NOW_STOCK_BOTTOM;
                }
                // updateUI must follow the state change, since the header icons are only redrawn
                // inside sort.
                updateUI();
            }
        });

        tvOrderNumberHint.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {

                if (sortType == SortType.ORDER_NUMBER_BOTTOM) {
                    sortType = SortType.ORDER_NUMBER_UP;
                } else {
                    sortType = SortType.ORDER_NUMBER_BOTTOM;
                }
                updateUI();
            }
        });
        tvStockOnTheWayHint.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                if (sortType == SortType.STOCK_ONTHEWAY_BOTTOM) {
                    sortType = SortType.STOCK_ONTHEWAY_UP;
                } else {
                    sortType = SortType.STOCK_ONTHEWAY_BOTTOM;
                }
                updateUI();
            }
        });
        tvStockExpectedHint.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {

                if (sortType == SortType.STOCK_EXPECTED_BOTTOM) {
                    sortType = SortType.STOCK_EXPECTED_UP;
                } else {
                    sortType = SortType.STOCK_EXPECTED_BOTTOM;
                }

                updateUI();
            }
        });
    }

    private void setListView() {
    }

    /**
     * Order matters: sort first so headers and rows reflect sortType, then refresh the list view,
     * then jump to the first row. The selection is skipped when list holds nothing.
     */
    private void updateUI() {
        sort();
        setListView();
        if (!list.isEmpty()) {
            listView.setSelection(0);
        }
    }

    /**
     * 排序
     */
    private void sort() {
        // compare ignores lhs and rhs and reads only sortType, so it accepts the null arguments of
        // the direct call below without dereferencing them.
        final Comparator<StoreStock> comparator = new Comparator<StoreStock>() {
            @Override
            public int compare(StoreStock lhs, StoreStock rhs) {
                // Each case gives the active header the sort_up or sort_bottom drawable on its
                // right (third argument; 0 means no drawable) and aligns it RIGHT |
                // CENTER_VERTICAL, while the other three headers lose their icon and are centred.
                // Example: STOCK_EXPECTED_UP leaves only tvStockExpectedHint with an icon.
                switch (sortType) {
                    case NOW_STOCK_UP:
                        tvNowStockHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        tvOrderNumberHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockExpectedHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockOnTheWayHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        tvNowStockHint.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        tvOrderNumberHint.setGravity(Gravity.CENTER);
                        tvStockExpectedHint.setGravity(Gravity.CENTER);
                        tvStockOnTheWayHint.setGravity(Gravity.CENTER);
                        break;
                    case NOW_STOCK_BOTTOM:
                        tvNowStockHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        tvOrderNumberHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockExpectedHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockOnTheWayHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        tvNowStockHint.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        tvOrderNumberHint.setGravity(Gravity.CENTER);
                        tvStockExpectedHint.setGravity(Gravity.CENTER);
                        tvStockOnTheWayHint.setGravity(Gravity.CENTER);
                        break;
                    case ORDER_NUMBER_UP:
                        tvNowStockHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvOrderNumberHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        tvStockExpectedHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockOnTheWayHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        tvNowStockHint.setGravity(Gravity.CENTER);
                        tvOrderNumberHint.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        tvStockExpectedHint.setGravity(Gravity.CENTER);
                        tvStockOnTheWayHint.setGravity(Gravity.CENTER);
                        break;
                    case ORDER_NUMBER_BOTTOM:
                        tvNowStockHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvOrderNumberHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        tvStockExpectedHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockOnTheWayHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        tvNowStockHint.setGravity(Gravity.CENTER);
                        tvOrderNumberHint.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        tvStockExpectedHint.setGravity(Gravity.CENTER);
                        tvStockOnTheWayHint.setGravity(Gravity.CENTER);
                        break;

                    case STOCK_ONTHEWAY_UP:
                        tvNowStockHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvOrderNumberHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockExpectedHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockOnTheWayHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);

                        tvNowStockHint.setGravity(Gravity.CENTER);
                        tvOrderNumberHint.setGravity(Gravity.CENTER);
                        tvStockExpectedHint.setGravity(Gravity.CENTER);
                        tvStockOnTheWayHint.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        break;
                    case STOCK_ONTHEWAY_BOTTOM:
                        tvNowStockHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvOrderNumberHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockExpectedHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockOnTheWayHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);

                        tvNowStockHint.setGravity(Gravity.CENTER);
                        tvOrderNumberHint.setGravity(Gravity.CENTER);
                        tvStockExpectedHint.setGravity(Gravity.CENTER);
                        tvStockOnTheWayHint.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        break;
                    case STOCK_EXPECTED_UP:
                        tvNowStockHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvOrderNumberHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockExpectedHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        tvStockOnTheWayHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        tvNowStockHint.setGravity(Gravity.CENTER);
                        tvOrderNumberHint.setGravity(Gravity.CENTER);
                        tvStockExpectedHint.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        tvStockOnTheWayHint.setGravity(Gravity.CENTER);
                        break;
                    case STOCK_EXPECTED_BOTTOM:
                        tvNowStockHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvOrderNumberHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvStockExpectedHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        tvStockOnTheWayHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        tvNowStockHint.setGravity(Gravity.CENTER);
                        tvOrderNumberHint.setGravity(Gravity.CENTER);
                        tvStockExpectedHint.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        tvStockOnTheWayHint.setGravity(Gravity.CENTER);
                        break;
                }
                // Every pair compares equal, and Collections.sort is stable, so the rows keep
                // their current order and the restyling above is the only effect of a comparison.
                return 0;
            }
        };
        // Run once directly so the headers update even when the list has fewer than two items.
        comparator.compare(null, null);
        // Sorts list in place. The comparator may run many times here, each time re-applying the
        // same header styles.
        Collections.sort(list, comparator);
    }

    /**
     * Two states, UP and BOTTOM, for each of four columns: NOW_STOCK, ORDER_NUMBER, STOCK_ONTHEWAY
     * and STOCK_EXPECTED. Each column matches one header view, one click listener and one pair of
     * cases in the comparator switch.
     */
    public enum SortType {
        NOW_STOCK_UP, NOW_STOCK_BOTTOM, ORDER_NUMBER_UP, ORDER_NUMBER_BOTTOM,
        STOCK_ONTHEWAY_UP, STOCK_ONTHEWAY_BOTTOM, STOCK_EXPECTED_UP, STOCK_EXPECTED_BOTTOM
    }
}
