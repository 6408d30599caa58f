/*
 * Shows a monthly inventory analysis for one selected month: it fetches per-product records for
 * that month from the API, lists them ranked by a chosen column, and totals them in a summary bar
 * and a bottom sheet. The selected month exists only as the text of tvAt in DATE_PATTERN form; the
 * arrow buttons, long presses and the month picker rewrite that text and call initData, which
 * parses it back into a timestamp. Fetched records go into allList (the full set) and list (the
 * rows shown); sorting and search only reorder or refilter list, while the totals are summed from
 * allList.
 */
package com.caltavio.steward.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.MonthlyAnalyse;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.TextUtils;
import com.caltavio.steward.utils.ViewUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

/**
 * The view fields are package-private so the binder in the same package can assign and clear them
 * directly; each id must exist in the layout or binding fails.
 */
@ContentViewId(R.layout.activity_monthly_analyse)
public class MonthlyAnalyseActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.search_view)
    MaterialSearchView searchView;
    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.iv_at)
    ImageView ivAt;
    @Bind(R.id.tv_at)
    TextView tvAt;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @Bind(R.id.tv_gross_profit)
    TextView tvGrossProfit;
    @Bind(R.id.tv_profit)
    TextView tvProfit;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.tv_retail_amount)
    TextView tvRetailAmount;
    @Bind(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    @Bind(R.id.tv_retail_amount_tip)
    TextView tvRetailAmountTip;
    @Bind(R.id.tv_profit_tip)
    TextView tvProfitTip;
    @Bind(R.id.tv_gross_profit_tip)
    TextView tvGrossProfitTip;

    /**
     * Created on the first setListView call and reused afterwards, always holding the same list
     * object.
     */
    private CommonAdapter<MonthlyAnalyse> adapter;
    /**
     * Current ranking column and direction; starts as retail amount descending, and both the
     * comparator and the header icons read it.
     */
    private SortType sortType = SortType.RETAIL_BOTTOM;
    /**
     * Rows currently displayed, in sort order; a filtered subset of allList while a search query
     * is active.
     */
    private List<MonthlyAnalyse> list = new LinkedList<>();
    /**
     * Every record from the last fetch in the order the server sent them; search filters from here
     * so narrowing a query never compounds, and the totals are summed from here.
     */
    private List<MonthlyAnalyse> allList = new LinkedList<>();

    /**
     * Sheet content with the month totals; replaced by a freshly inflated view on each
     * setBottomView call and null until the first fetch completes.
     */
    View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up arrow is shown while the home icon is hidden; the null check covers a theme that
        // provides no action bar.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        setTitle("月进销存分析");
    }

    @Override
    protected void initView(int flags) {
        searchView.setHintTextColor(getResources().getColor(R.color.grayFont));
        searchView.setHint("输入搜索");
        searchView.setTextColor(getResources().getColor(R.color.greenFont));

        // 默认上个月
        Calendar calendar = Calendar.getInstance();
        // Adding minus one month also rolls the year back when needed, so January becomes December
        // of the previous year; the formatted text becomes the selected month.
        calendar.add(Calendar.MONTH, -1);
        String dateStr = DateUtils.format(DATE_PATTERN, calendar.getTime());
        tvAt.setText(dateStr);

        // Starts in the empty state so the list and the bottom bar stay hidden until data arrives.
        showEmpty(true);
    }

    @Override
    protected void initData() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        }
        // Both lists are cleared before the request, so a fetch that adds nothing leaves them
        // empty rather than showing the previous month's rows.
        list.clear();
        allList.clear();
        // The month text is parsed back with DATE_PATTERN and the millisecond time is divided by
        // 1000, so the API receives seconds.
        long timestamp = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString()).getTime() / 1000;
        Call<BaseResult<List<MonthlyAnalyse>>> call = ApiClient.getApi().getMonthlyAnalyseList(timestamp);
        call.enqueue(new ApiDialogCallback<List<MonthlyAnalyse>>(this) {
            @Override
            public void success(BaseResult<List<MonthlyAnalyse>> result) {
                // The same body goes into both lists; list is reordered later by sort while
                // allList keeps the server order.
                allList.addAll(result.getBody());
                list.addAll(result.getBody());
            }

            @Override
            public void complete() {
                // Rows are rebuilt before the totals; setListView decides through showEmpty
                // whether the bottom bar, which opens bottomView, becomes visible.
                setListView();
                setBottomView();
            }
        });
    }

    /**
     * Sorts list by sortType, binds it to the list view and switches between the list and the
     * empty layout; runs after every fetch, header tap and search change.
     */
    protected void setListView() {
        sort();
        if (adapter == null) {
            // The adapter is given list itself, so later in-place reorders of list are shown once
            // notifyDataSetChanged runs.
            adapter = new CommonAdapter<MonthlyAnalyse>(this, list, R.layout.item_monthly_analyse) {
                @Override
                public void convert(CommonViewHolder holder, final MonthlyAnalyse item) {
                    // The rank is the zero-based row position plus one, so it follows the current
                    // sort and filter: the third shown row reads "3.".
                    holder.setText(R.id.tv_position, holder.getPosition() + 1 + ".");
                    holder.setText(R.id.tv_product_name, item.getName());
                    // Amounts arrive in pennies and are converted with penny2dollar for display;
                    // the margin rate is passed through handleDigit with 2 before the percent sign
                    // is added.
                    holder.setText(R.id.tv_retail_amount, String.valueOf(MathUtils.penny2dollar(item.getSales_price_amount())) + "元");
                    holder.setText(R.id.tv_profit, String.valueOf(MathUtils.penny2dollar(item.getGross_margin())) + "元");
                    holder.setText(R.id.tv_gross_profit, TextUtils.handleDigit(2, item.getGross_margin_probability()) + "%");
                    holder.getConvertView().setOnClickListener(new BaseOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            Bundle bundle = new Bundle();
                            // The detail screen must read the record under this exact key string;
                            // the record is passed as a Serializable.
                            bundle.putSerializable("MonthlyAnalyseDetailsActivity.DATA_KEY", item);
                            ActivityUtils.startActivity(getActivity(), MonthlyAnalyseDetailsActivity.class, bundle);
                        }
                    });
                }

                private int getPosition(MonthlyAnalyse item) {
                    for (int i = 0; i < allList.size(); i++) {
                        MonthlyAnalyse analyse = allList.get(i);
                        if (analyse.getId().equals(item.getId())) {
                            return i + 1;
                        }
                    }
                    return 1;
                }
            };
            listView.setAdapter(adapter);
        } else {
            // Later calls reuse the adapter: setmDatas passes list again and notifyDataSetChanged
            // redraws the rows.
            adapter.setmDatas(list);
            adapter.notifyDataSetChanged();
        }

        // An empty list, after an empty fetch or a search with no hits, hides the list and the
        // bottom bar.
        showEmpty(list.isEmpty());
    }

    /**
     * Sums every record of allList into the month totals and writes them into a newly inflated
     * sheet view and into the summary bar; since it reads allList, the totals stay the same
     * whatever the search query.
     */
    private void setBottomView() {
        bottomView = View.inflate(this, R.layout.view_monthly_analyse_bottom, null);
        TextView tvStartAmount = (TextView) bottomView.findViewById(R.id.tv_start_amount);
        TextView tvReceiveAmount = (TextView) bottomView.findViewById(R.id.tv_receive_amount);
        TextView tvSalesAmount = (TextView) bottomView.findViewById(R.id.tv_sales_amount);
        TextView tvScrapAmount = (TextView) bottomView.findViewById(R.id.tv_scrap_amount);
        TextView tvEndAmount = (TextView) bottomView.findViewById(R.id.tv_end_amount);
        TextView tvProfitlossAmount = (TextView) bottomView.findViewById(R.id.tv_profitloss_amount);
        // These locals shadow the activity fields of the same names: below, the this. prefix
        // targets the summary bar and the bare name targets the sheet view.
        TextView tvRetailAmount = (TextView) bottomView.findViewById(R.id.tv_retail_amount);
        TextView tvGrossProfit = (TextView) bottomView.findViewById(R.id.tv_gross_profit);
        TextView tvProfit = (TextView) bottomView.findViewById(R.id.tv_profit);

        double retailAmount = 0.00;
        double profit = 0.00;
        double startAmount = 0.00;
        double receiveAmount = 0.00;
        double salesAmount = 0.00;
        double scrapAmount = 0.00;
        double endAmount = 0.00;
        double profitlossAmount = 0.00;
        // The six inventory amounts are converted to currency per record before adding, while
        // retail and profit are summed in pennies and converted once afterwards, so the zero test
        // and the ratio below work on raw sums.
        for (int i = 0; i < allList.size(); i++) {
            MonthlyAnalyse item = allList.get(i);
            startAmount = MathUtils.addForDouble(startAmount, MathUtils.penny2dollar(item.getStart_inventory_value()));
            receiveAmount = MathUtils.addForDouble(receiveAmount, MathUtils.penny2dollar(item.getReceive_price_amount()));
            salesAmount = MathUtils.addForDouble(salesAmount, MathUtils.penny2dollar(item.getSales_price_amount()));
            scrapAmount = MathUtils.addForDouble(scrapAmount, MathUtils.penny2dollar(item.getScrap_price_amount()));
            endAmount = MathUtils.addForDouble(endAmount, MathUtils.penny2dollar(item.getEnd_inventory_value()));
            profitlossAmount = MathUtils.addForDouble(profitlossAmount, MathUtils.penny2dollar(item.getProfitloss_price_amount()));
            retailAmount = MathUtils.addForDouble(retailAmount, item.getSales_price_amount());
            profit = MathUtils.addForDouble(profit, item.getGross_margin());
        }
        tvStartAmount.setText(String.valueOf(startAmount));
        tvReceiveAmount.setText(String.valueOf(receiveAmount));
        tvSalesAmount.setText(String.valueOf(salesAmount));
        tvScrapAmount.setText(String.valueOf(scrapAmount));
        tvEndAmount.setText(String.valueOf(endAmount));
        tvProfitlossAmount.setText(String.valueOf(profitlossAmount));

        this.tvRetailAmount.setText(String.valueOf(MathUtils.penny2dollar(retailAmount)));
        this.tvProfit.setText(String.valueOf(MathUtils.penny2dollar(profit)));
        tvRetailAmount.setText(String.valueOf(MathUtils.penny2dollar(retailAmount)));
        tvProfit.setText(String.valueOf(MathUtils.penny2dollar(profit)));

        // A zero retail sum, which includes an empty allList, shows "--" instead of dividing by
        // zero.
        if (retailAmount == 0) {
            this.tvGrossProfit.setText("--");
            tvGrossProfit.setText("--");
        } else {
            // The rate is profit divided by retail, both in pennies so the unit cancels; the ratio
            // goes through handleDigit with 2 and is then multiplied by 100 before the percent
            // sign is appended.
            this.tvGrossProfit.setText(String.valueOf(MathUtils.multiplyForDouble(100, TextUtils.handleDigit(2, MathUtils.divideForDouble(profit, retailAmount)))) + "%");
            tvGrossProfit.setText(String.valueOf(MathUtils.multiplyForDouble(100, TextUtils.handleDigit(2, MathUtils.divideForDouble(profit, retailAmount)))) + "%");
        }
    }

    /**
     * 按当前排序方式（销售金额、毛利、毛利率的正序或逆序）排序，并更新表头排序图标
     */
    private void sort() {
        // Sorts list in place; the comparator also sets the arrow icon and gravity of the three
        // header labels to mark which column and direction are active.
        Collections.sort(list, new Comparator<MonthlyAnalyse>() {
            @Override
            public int compare(MonthlyAnalyse lhs, MonthlyAnalyse rhs) {
                switch (sortType) {
                    case RETAIL_BOTTOM:
                        tvRetailAmountTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        tvGrossProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvRetailAmountTip.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        tvGrossProfitTip.setGravity(Gravity.CENTER);
                        tvProfitTip.setGravity(Gravity.CENTER);
                        // Descending: rhs minus lhs puts larger sales amounts first; every _UP
                        // case swaps the operands to sort ascending.
                        return rhs.getSales_price_amount() - lhs.getSales_price_amount();
                    case RETAIL_UP:
                        tvRetailAmountTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        tvGrossProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvRetailAmountTip.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        tvGrossProfitTip.setGravity(Gravity.CENTER);
                        tvProfitTip.setGravity(Gravity.CENTER);
                        return lhs.getSales_price_amount() - rhs.getSales_price_amount();
                    case PROFIT_BOTTOM:
                        tvRetailAmountTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvGrossProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        tvRetailAmountTip.setGravity(Gravity.CENTER);
                        tvGrossProfitTip.setGravity(Gravity.CENTER);
                        tvProfitTip.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        return rhs.getGross_margin() - lhs.getGross_margin();
                    case PROFIT_UP:
                        tvRetailAmountTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvGrossProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        tvRetailAmountTip.setGravity(Gravity.CENTER);
                        tvGrossProfitTip.setGravity(Gravity.CENTER);
                        tvProfitTip.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        return lhs.getGross_margin() - rhs.getGross_margin();
                    case GROSS_PROFIT_BOTTOM:
                        tvRetailAmountTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvGrossProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_bottom, 0);
                        tvProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvRetailAmountTip.setGravity(Gravity.CENTER);
                        tvGrossProfitTip.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        tvProfitTip.setGravity(Gravity.CENTER);
                        // Rates are cast to int before subtracting, so only their whole parts are
                        // compared: 12.3 and 12.9 compare equal and, since Collections.sort is
                        // stable, keep their previous relative order.
                        return (int) rhs.getGross_margin_probability() - (int) lhs.getGross_margin_probability();
                    case GROSS_PROFIT_UP:
                        tvRetailAmountTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvGrossProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sort_up, 0);
                        tvProfitTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvRetailAmountTip.setGravity(Gravity.CENTER);
                        tvGrossProfitTip.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        tvProfitTip.setGravity(Gravity.CENTER);
                        return (int) lhs.getGross_margin_probability() - (int) rhs.getGross_margin_probability();
                }
                // Needed because the switch has no default; each current SortType value returns
                // earlier.
                return 0;
            }
        });
    }


    @Override
    protected void addViewListener() {
        // A tap on the column that is already descending makes it ascending; any other state
        // switches to this column descending. From the default RETAIL_BOTTOM a retail tap gives
        // RETAIL_UP and a second tap RETAIL_BOTTOM, and a profit tap from either gives
        // PROFIT_BOTTOM.
        tvRetailAmountTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortType == SortType.RETAIL_BOTTOM) {
                    sortType = SortType.RETAIL_UP;
                } else {
                    sortType = SortType.RETAIL_BOTTOM;
                }
                setListView();
                if (!list.isEmpty()) {
                    // Scrolls back to the first row after re-sorting; skipped when there are no
                    // rows.
                    listView.setSelection(0);
                }
            }
        });

        tvProfitTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortType == SortType.PROFIT_BOTTOM) {
                    sortType = SortType.PROFIT_UP;
                } else {
                    sortType = SortType.PROFIT_BOTTOM;
                }
                setListView();
                if (!list.isEmpty()) {
                    listView.setSelection(0);
                }
            }
        });

        tvGrossProfitTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortType == SortType.GROSS_PROFIT_BOTTOM) {
                    sortType = SortType.GROSS_PROFIT_UP;
                } else {
                    sortType = SortType.GROSS_PROFIT_BOTTOM;
                }
                setListView();
                if (!list.isEmpty()) {
                    listView.setSelection(0);
                }
            }
        });

        // Filtering runs live on each text change; submit only consumes the event.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                List<MonthlyAnalyse> searchList = new LinkedList<>();
                for (int i = 0; i < allList.size(); i++) {
                    MonthlyAnalyse analyse = allList.get(i);
                    // Memory code is matched case-insensitively, barcode and name as exact
                    // substrings; the else-if chain adds each record at most once, and an empty
                    // query matches every record because contains("") is true.
                    if (analyse.getMemory_code().toUpperCase().contains(newText.toUpperCase())) {
                        searchList.add(allList.get(i));
                    } else if (analyse.getBarcode().contains(newText)) {
                        searchList.add(allList.get(i));
                    } else if (analyse.getName().contains(newText)) {
                        searchList.add(allList.get(i));
                    }
                }
                // list is emptied and refilled in place rather than replaced, so the adapter keeps
                // holding the same object.
                list.clear();
                list.addAll(searchList);
                setListView();
                // The sheet is rebuilt too, but its totals come from allList and so do not change
                // with the query.
                setBottomView();
                return true;
            }
        });

        // Steps the selected month back by one: parse tvAt, adjust with Calendar, write the text
        // back, then refetch; the text must be written before initData because initData reads it.
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 减一月
                Date date = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.MONTH, -1);
                tvAt.setText(DateUtils.format(DATE_PATTERN, calendar.getTimeInMillis()));
                initData();
            }
        });

        // Same as the back step but one month forward; this path checks no upper bound.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加一月
                Date date = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.MONTH, 1);
                tvAt.setText(DateUtils.format(DATE_PATTERN, calendar.getTimeInMillis()));
                initData();
            }
        });

        // Long-pressing either arrow opens the month picker; returning true consumes the long
        // press so the arrow's normal click does not also fire.
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectDate();
                return true;
            }
        };
        ivSubtract.setOnLongClickListener(longClickListener);
        ivAdd.setOnLongClickListener(longClickListener);

        tvAt.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                selectDate();
            }
        });

        ivAt.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                selectDate();
            }
        });

        btnRefresh.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // Refetches the month currently shown in tvAt.
                initData();
            }
        });

        bottom.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void doClick(View v) {
                // Shows the sheet built by the last setBottomView; bottom only becomes visible
                // after a non-empty list is shown, by which time bottomView has been built.
                bottomSheetLayout.showWithSheetView(bottomView);
            }
        });
    }

    /**
     * Opens a picker without a day column, given the current tvAt month, the 2016-01 month and the
     * present time; on a pick the date and tvAt go to ViewUtils.setTimeWithTextView, then the data
     * is refetched.
     */
    private void selectDate() {
        Date selectTime = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString());
        DialogUtils.showNoDayPickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
            @Override
            public void onDateSet(View dialog, Date date) {
                ViewUtils.setTimeWithTextView(date, tvAt, false);
                initData();
            }
        }, selectTime, DateUtils.parse(DATE_PATTERN, "2016-01"), new Date());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_monthly_analyse, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Hands the search menu item to the search view so that item controls opening the search
        // bar.
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search; only a back press with the search closed leaves the
        // screen.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * true shows only the empty layout; false shows the list and the bottom bar.
     */
    public void showEmpty(boolean showEmpty) {
        if (showEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each column has a _BOTTOM value, which sorts descending with the largest first, and an _UP
     * value, which sorts ascending, as the comparator in sort applies them.
     */
    public enum SortType {
        RETAIL_UP, RETAIL_BOTTOM, PROFIT_UP, PROFIT_BOTTOM, GROSS_PROFIT_UP, GROSS_PROFIT_BOTTOM
    }

    /**
     * Format of the month text in tvAt; every parse and format of the selected month uses it, and
     * the picker's lower bound is written in it.
     */
    public static final String DATE_PATTERN = "yyyy-MM";
}
