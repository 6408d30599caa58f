/*
 * Shows a per-product table of monthly sales, stock-in, scrap and profit/loss figures for one
 * month, with a month selector, column sorting, a text filter and a summary bottom sheet. initData
 * reads the month from tvAt, requests that month's list with a timestamp in seconds, and fills
 * both allList and list. allList keeps the full result, while list is the filtered, sorted copy
 * that both adapters share. setListView sorts list by sortType, refreshes the name column and the
 * content columns, and toggles the empty layout. setBottomView totals allList into a newly
 * inflated sheet and the footer row, so the totals ignore any active search.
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
import com.caltavio.steward.ui.view.CusHorizontalScrollView;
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
 * 月进销存分析
 *
 */
@ContentViewId(R.layout.activity_monthly_analyse2)
public class MonthlyAnalyseActivity2 extends BaseActivity {

  /**
   * 时间格式
   */
  public final static String DATE_PATTERN = "yyyy-MM";

  @Bind(R.id.toolbar)
  Toolbar toolbar; // Toolbar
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

  @Bind(R.id.tv_retail_amount_tip)
  TextView tvRetailAmountTip;

  @Bind(R.id.tv_profit_tip)
  TextView tvProfitTip;

  @Bind(R.id.tv_gross_profit_tip)
  TextView tvGrossProfitTip;

  /**
   * Scrolls in step with hslContent, because addViewListener links the two both ways, so the
   * header row stays aligned with the data columns.
   */
  @Bind(R.id.hsl_tip)
  CusHorizontalScrollView hslTip;

  @Bind(R.id.btn_refresh)
  Button btnRefresh;

  /**
   * Shown in place of the two lists and the footer whenever list is empty; see showEmpty.
   */
  @Bind(R.id.emptyLayout)
  LinearLayout emptyLayout;

  @Bind(R.id.tv_retail_amount)
  TextView tvRetailAmount;

  @Bind(R.id.tv_gross_profit)
  TextView tvGrossProfit;

  @Bind(R.id.tv_profit)
  TextView tvProfit;

  /**
   * Footer row with the totals; tapping it opens bottomView in the sheet. It stays hidden while
   * list is empty, so it cannot be tapped before setBottomView has created bottomView.
   */
  @Bind(R.id.bottom)
  LinearLayout bottom;

  @Bind(R.id.listView_name)
  ListView listViewName; // ListView 名字

  @Bind(R.id.listView_content)
  ListView listViewContent; // ListView 内容

  @Bind(R.id.hsl_content)
  CusHorizontalScrollView hslContent;

  @Bind(R.id.bottomSheetLayout)
  BottomSheetLayout bottomSheetLayout;

  /**
   * Summary sheet content; setBottomView inflates a new one on each call.
   */
  View bottomView;

  /**
   * Both adapters are created once over the same list, so row i of the name column and row i of
   * the content column are the same item.
   */
  private CommonAdapter<MonthlyAnalyse> contentAdapter; // 内容适配器
  private CommonAdapter<MonthlyAnalyse> nameAdapter; // 名字适配器

  @Bind(R.id.tv_receive_hint)
  TextView tvReceiveHint;

  @Bind(R.id.tv_scrap_hint)
  TextView tvScrapHint;

  @Bind(R.id.tv_profitless_hint)
  TextView tvProfitlessHint;

  /**
   * Current sort column and direction: the _BOTTOM constants put larger values first and the _UP
   * constants put smaller values first. The default is retail, descending.
   */
  private SortType sortType = SortType.RETAIL_BOTTOM;
  /**
   * Rows on screen: a filtered, sorted subset of allList and the list that the adapters display.
   */
  private List<MonthlyAnalyse> list = new LinkedList<>();
  /**
   * Everything returned for the selected month; only initData changes it, and the search filter
   * and the totals read from it.
   */
  private List<MonthlyAnalyse> allList = new LinkedList<>();

  /**
   * Two constants per sortable column; a header click toggles between its pair, and coming from
   * any other column it starts at the _BOTTOM constant.
   */
  public enum SortType {
    RETAIL_UP, // 销售
    RETAIL_BOTTOM,
    PROFIT_UP, //毛利额
    PROFIT_BOTTOM,
    GROSS_PROFIT_UP, // 毛利率
    GROSS_PROFIT_BOTTOM,
    RECEIVE_UP, // 入库
    RECEIVE_BOTTOM,
    SCRAP_UP, // 报损
    SCRAP_BOTTOM,
    PROFITLESS_UP, // 盈亏
    PROFITLESS_BOTTOM
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setSupportActionBar(toolbar); // 将Toolbar设置为ActionBar
    if (getSupportActionBar() != null) {
      // 给左上角添加一个返回的图标
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // 不显示应用图标
      getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    setTitle("月进销存分析");
  }

  /**
   * Sets the selected month to the one before the current month, so in March it shows February,
   * and in January it rolls back to December of the previous year. The empty state stays until
   * data arrives.
   */
  @Override protected void initView(int flags) {
    // Each list carries the other as its tag, which pairs the name list with the content list.
    listViewName.setTag(listViewContent);
    listViewContent.setTag(listViewName);

    searchView.setHintTextColor(getResources().getColor(R.color.grayFont));
    searchView.setHint("输入搜索");
    searchView.setTextColor(getResources().getColor(R.color.greenFont));
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.MONTH, -1);
    String date = DateUtils.format(DATE_PATTERN, calendar.getTime());

    tvAt.setText(date);

    showEmpty(true);
  }

  /**
   * Reloads the month shown in tvAt; each month change, the picker and the refresh button all come
   * through here.
   */
  @Override protected void initData() {
    // Closes an open search so that a query typed for the previous month is not left over the new
    // data, then empties both lists so no rows from that month remain.
    if (searchView.isSearchOpen()) {
      searchView.closeSearch();
    }

    list.clear();
    allList.clear();

    // Turns the yyyy-MM label into a Date and divides its milliseconds by 1000, so the API
    // receives whole seconds.
    long time = (DateUtils.parse(DATE_PATTERN, tvAt.getText().toString()).getTime()) / 1000;
    Call<BaseResult<List<MonthlyAnalyse>>> call = ApiClient.getApi().getMonthlyAnalyseList(time);
    call.enqueue(new ApiDialogCallback<List<MonthlyAnalyse>>(this) {
      @Override public void success(BaseResult<List<MonthlyAnalyse>> result) {
        // The same results go into both lists: allList as the unfiltered copy for search and
        // totals, list as the displayed rows.
        allList.addAll(result.getBody());
        list.addAll(result.getBody());
      }

      // Rebuilds the table and the totals from whatever the lists now hold; if success added
      // nothing, list is empty and showEmpty hides the table.
      @Override public void complete() {
        setListView();
        setBottomView();
      }
    });
  }

  @Override protected void addViewListener() {
    // 排序
    tvRetailAmountTip.setOnClickListener(new View.OnClickListener() {
      // A header click flips its column between descending and ascending, and coming from another
      // column it starts at descending. After re-sorting, both lists jump to the top together,
      // which is skipped when list is empty.
      @Override public void onClick(View v) {
        // 销售金额
        if (sortType == SortType.RETAIL_BOTTOM) {
          sortType = SortType.RETAIL_UP;
        } else {
          sortType = SortType.RETAIL_BOTTOM;
        }
        setListView();
        if (!list.isEmpty()) {
          listViewName.setSelection(0);
          listViewContent.setSelection(0);
        }
      }
    });

    tvProfitTip.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        //毛利额
        if (sortType == SortType.PROFIT_BOTTOM) {
          sortType = SortType.PROFIT_UP;
        } else {
          sortType = SortType.PROFIT_BOTTOM;
        }
        setListView();
        if (!list.isEmpty()) {
          listViewName.setSelection(0);
          listViewContent.setSelection(0);
        }
      }
    });

    tvGrossProfitTip.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // 毛利率
        if (sortType == SortType.GROSS_PROFIT_BOTTOM) {
          sortType = SortType.GROSS_PROFIT_UP;
        } else {
          sortType = SortType.GROSS_PROFIT_BOTTOM;
        }
        setListView();
        if (!list.isEmpty()) {
          listViewName.setSelection(0);
          listViewContent.setSelection(0);
        }
      }
    });

    // Same toggle as the other headers; BaseOnClickListener puts the body in doClick instead of
    // onClick.
    tvReceiveHint.setOnClickListener(new BaseOnClickListener() {
      @Override public void doClick(View v) {
        // 入库
        if (sortType == SortType.RECEIVE_BOTTOM) {
          sortType = SortType.RECEIVE_UP;
        } else {
          sortType = SortType.RECEIVE_BOTTOM;
        }
        setListView();
        if (!list.isEmpty()) {
          listViewName.setSelection(0);
          listViewContent.setSelection(0);
        }
      }
    });

    tvScrapHint.setOnClickListener(new BaseOnClickListener() {
      @Override public void doClick(View v) {
        // 报损
        if (sortType == SortType.SCRAP_BOTTOM) {
          sortType = SortType.SCRAP_UP;
        } else {
          sortType = SortType.SCRAP_BOTTOM;
        }
        setListView();
        if (!list.isEmpty()) {
          listViewName.setSelection(0);
          listViewContent.setSelection(0);
        }
      }
    });

    tvProfitlessHint.setOnClickListener(new BaseOnClickListener() {
      @Override public void doClick(View v) {
        // 盈亏
        if (sortType == SortType.PROFITLESS_BOTTOM) {
          sortType = SortType.PROFITLESS_UP;
        } else {
          sortType = SortType.PROFITLESS_BOTTOM;
        }
        setListView();
        if (!list.isEmpty()) {
          listViewName.setSelection(0);
          listViewContent.setSelection(0);
        }
      }
    });

    searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
      // Submitting adds nothing, because filtering already happens as the text changes; returning
      // true consumes the submit.
      @Override public boolean onQueryTextSubmit(String query) {
        return true;
      }

      // Rebuilds list from allList on every change, so deleting characters brings rows back. A row
      // matches when its memory code contains the text ignoring case, or its barcode or name
      // contains it exactly as typed, and empty text matches every row. For example, ab matches
      // memory code XABY but not a name containing only AB.
      @Override public boolean onQueryTextChange(String newText) {
        List<MonthlyAnalyse> searchList = new LinkedList<>();
        for (int i = 0; i < allList.size(); i++) {
          MonthlyAnalyse analyse = allList.get(i);
          if (analyse.getMemory_code().toUpperCase().contains(newText.toUpperCase())) {
            searchList.add(allList.get(i));
          } else if (analyse.getBarcode().contains(newText)) {
            searchList.add(allList.get(i));
          } else if (analyse.getName().contains(newText)) {
            searchList.add(allList.get(i));
          }
        }
        // list is cleared and refilled in place, because both adapters were given this list
        // object.
        list.clear();
        list.addAll(searchList);
        setListView();
        setBottomView();
        return true;
      }
    });

    // 月份减
    ivSubtract.setOnClickListener(new View.OnClickListener() {
      // Steps the label back one month through Calendar, which handles the year change, so January
      // becomes December of the previous year; then reloads.
      @Override public void onClick(View v) {
        Date date = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        tvAt.setText(DateUtils.format(DATE_PATTERN, calendar.getTimeInMillis()));
        initData();
      }
    });

    // 月份加
    ivAdd.setOnClickListener(new View.OnClickListener() {
      // Same as the minus arrow but one month forward, so December becomes January of the next
      // year.
      @Override public void onClick(View v) {
        Date date = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        tvAt.setText(DateUtils.format(DATE_PATTERN, calendar.getTimeInMillis()));
        initData();
      }
    });

    // Long-pressing either arrow opens the month picker instead of stepping; returning true keeps
    // the long press from also firing the click.
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        selectDate();
        return true;
      }
    };

    ivSubtract.setOnLongClickListener(onLongClickListener);

    ivAdd.setOnLongClickListener(onLongClickListener);

    // 点击选择月份
    tvAt.setOnClickListener(new BaseOnClickListener() {
      @Override public void doClick(View v) {
        selectDate();
      }
    });

    ivAt.setOnClickListener(new BaseOnClickListener() {
      @Override public void doClick(View v) {
        selectDate();
      }
    });

    // 空布局重新刷新
    btnRefresh.setOnClickListener(new BaseOnClickListener() {
      @Override public void doClick(View v) {
        initData();
      }
    });

    // 底部弹出事件
    bottom.setOnClickListener(new BaseOnClickListener() {
      @Override public void doClick(View v) {
        // Shows the sheet view built by the most recent setBottomView call.
        bottomSheetLayout.showWithSheetView(bottomView);
      }
    });

    // ListView 实现二维列表的关键
    ViewUtils.setListViewOnTouchAndScrollListener(listViewName, listViewContent);
    // 给两个View添加移动监听，关键
    hslTip.setSynHorizontalScrollView(hslContent);
    // With the link set in both directions, scrolling either the header row or the content columns
    // moves the other.
    hslContent.setSynHorizontalScrollView(hslTip);
  }

  /**
   * 选择月份
   */
  private void selectDate() {
    // The current label is the picker's starting value, and the picker is limited to the range
    // from 2016-01 to now.
    Date selectTime = DateUtils.parse(DATE_PATTERN, tvAt.getText().toString());

    // On confirmation ViewUtils writes the picked date into tvAt and the data reloads; initData
    // parses that text with DATE_PATTERN, so it has to be in yyyy-MM form.
    DialogUtils.showNoDayPickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
      @Override
      public void onDateSet(View dialog, Date date) {
        ViewUtils.setTimeWithTextView(date, tvAt, false);
        initData();
      }
    }, selectTime, DateUtils.parse(DATE_PATTERN, "2016-01"), new Date());
  }

  /**
   * The sort runs before the adapters refresh, so both columns show the new order, and the empty
   * state comes from the filtered list, not from allList.
   */
  public void setListView() {
    sort();
    setListViewName();
    setListViewContent();
    showEmpty(list.isEmpty());
  }

  // 排序
  private void sort() {

    // Collections.sort is stable, so rows whose diff is 0 keep their previous relative order.
    Collections.sort(list, new Comparator<MonthlyAnalyse>() {
      @Override public int compare(MonthlyAnalyse lhs, MonthlyAnalyse rhs) {

        // Besides returning the order, each comparison resets every header: the active one gets
        // the arrow icon and right alignment, and the others lose their icon and are centered.
        // This runs only when list has at least two rows to compare.
        int diff = 0;

        List<TextView> textViewList = new LinkedList<>();
        textViewList.add(tvRetailAmountTip);
        textViewList.add(tvGrossProfitTip);
        textViewList.add(tvProfitTip);
        textViewList.add(tvReceiveHint);
        textViewList.add(tvScrapHint);
        textViewList.add(tvProfitlessHint);
        TextView tvSelected = tvRetailAmountTip;
        int res = R.drawable.sort_bottom;

        switch (sortType) {
          case RETAIL_BOTTOM:
            tvSelected = tvRetailAmountTip;
            res = R.drawable.sort_bottom;
            // Descending: the result is positive when rhs is larger, which places rhs first, for
            // example 500 against 300 gives 200. The difference is narrowed to int before it is
            // returned.
            diff = (int) (rhs.getSales_price_amount() - lhs.getSales_price_amount());
            break;
          case RETAIL_UP:
            tvSelected = tvRetailAmountTip;
            res = R.drawable.sort_up;
            // Ascending: the operands are swapped, so smaller values come first.
            diff = (int) (lhs.getSales_price_amount() - rhs.getSales_price_amount());
            break;

          case PROFIT_BOTTOM:
            tvSelected = tvProfitTip;
            res = R.drawable.sort_bottom;
            diff = (int) (rhs.getGross_margin() - lhs.getGross_margin());
            break;
          case PROFIT_UP:
            tvSelected = tvProfitTip;
            res = R.drawable.sort_up;
            diff = (int) (lhs.getGross_margin() - rhs.getGross_margin());
            break;

          case GROSS_PROFIT_BOTTOM:
            tvSelected = tvGrossProfitTip;
            res = R.drawable.sort_bottom;
            // Each rate is cast to int before subtracting, so any fractional part is dropped; for
            // example, 12.7 and 12.3 both become 12 and the rows tie.
            diff = (int) rhs.getGross_margin_probability()
                - (int) lhs.getGross_margin_probability();
            break;
          case GROSS_PROFIT_UP:
            tvSelected = tvGrossProfitTip;
            res = R.drawable.sort_up;
            diff = (int) lhs.getGross_margin_probability()
                - (int) rhs.getGross_margin_probability();
            break;

          case RECEIVE_BOTTOM:
            tvSelected = tvReceiveHint;
            res = R.drawable.sort_bottom;
            diff = (int) (rhs.getReceive_price_amount() - lhs.getReceive_price_amount());
            break;
          case RECEIVE_UP:
            tvSelected = tvReceiveHint;
            res = R.drawable.sort_up;
            diff = (int) (lhs.getReceive_price_amount() - rhs.getReceive_price_amount());
            break;

          case SCRAP_BOTTOM:
            tvSelected = tvScrapHint;
            res = R.drawable.sort_bottom;
            diff = (int) (rhs.getScrap_price_amount() - lhs.getScrap_price_amount());
            break;
          case SCRAP_UP:
            tvSelected = tvScrapHint;
            res = R.drawable.sort_up;
            diff = (int) (lhs.getScrap_price_amount() - rhs.getScrap_price_amount());
            break;

          case PROFITLESS_BOTTOM:
            tvSelected = tvProfitlessHint;
            res = R.drawable.sort_bottom;
            diff = (int) (rhs.getProfitloss_price_amount() - lhs.getProfitloss_price_amount());
            break;
          case PROFITLESS_UP:
            tvSelected = tvProfitlessHint;
            res = R.drawable.sort_up;
            diff = (int) (lhs.getProfitloss_price_amount() - rhs.getProfitloss_price_amount());
            break;
        }

        for (int i = 0; i < textViewList.size(); i++) {
          TextView textView = textViewList.get(i);
          if (textView.equals(tvSelected)) {
            tvSelected.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
            tvSelected.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
          } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setGravity(Gravity.CENTER);
          }
        }

        return diff;
      }
    });
  }

  /**
   * 设置名称列表
   */
  public void setListViewName() {
    // The adapter is created and attached only on the first call. Later calls pass list again and
    // notify, which also renumbers the rows in the new order.
    if (nameAdapter == null) {
      nameAdapter = new CommonAdapter<MonthlyAnalyse>(getActivity(), list, R.layout.item_monthly_analyse_name) {
        @Override public void convert(CommonViewHolder holder, final MonthlyAnalyse monthlyAnalyse) {
          // Row numbers come from the view position, so they follow the current order; position 0
          // shows 1.
          holder.setText(R.id.tv_position, holder.getPosition() + 1 + ".");
          holder.setText(R.id.tv_product_name, monthlyAnalyse.getName());

          holder.getConvertView().setOnClickListener(new BaseOnClickListener() {
            @Override public void doClick(View v) {
              Bundle bundle = new Bundle();
              // Rows in either column send the same item under the same key, so the details screen
              // opens the same way from both.
              bundle.putSerializable("MonthlyAnalyseDetailsActivity.DATA_KEY", monthlyAnalyse);
              ActivityUtils.startActivity(getActivity(), MonthlyAnalyseDetailsActivity.class, bundle);
            }
          });
        }
      };
      listViewName.setAdapter(nameAdapter);
    } else {
      nameAdapter.setmDatas(list);
      nameAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 设置其他列表
   */
  public void setListViewContent() {

    if (contentAdapter == null) {
      contentAdapter = new CommonAdapter<MonthlyAnalyse>(getActivity(), list, R.layout.item_monthly_analyse_content) {
        @Override public void convert(CommonViewHolder holder, final MonthlyAnalyse item) {

          // Amounts go through MathUtils.penny2dollar before the 元 suffix is added, and the margin
          // rate is rounded to two digits by handleDigit and given a percent sign.
          holder.setText(R.id.tv_retail_amount,
              MathUtils.penny2dollar(item.getSales_price_amount()) + "元");
          holder.setText(R.id.tv_profit,
              MathUtils.penny2dollar(item.getGross_margin()) + "元");
          holder.setText(R.id.tv_gross_profit, TextUtils.handleDigit(2,
              item.getGross_margin_probability()) + "%");
          holder.setText(R.id.tv_receive,
              MathUtils.penny2dollar(item.getReceive_price_amount()) + "元");
          holder.setText(R.id.tv_scrap,
              MathUtils.penny2dollar(item.getScrap_price_amount()) + "元");
          holder.setText(R.id.tv_profitless,
              MathUtils.penny2dollar(item.getProfitloss_price_amount()) + "元");

          holder.getConvertView().setOnClickListener(new BaseOnClickListener() {
            @Override public void doClick(View v) {
              Bundle bundle = new Bundle();
              bundle.putSerializable("MonthlyAnalyseDetailsActivity.DATA_KEY", item);
              ActivityUtils.startActivity(getActivity(), MonthlyAnalyseDetailsActivity.class, bundle);
            }
          });
        }
      };
      listViewContent.setAdapter(contentAdapter);
    } else {
      contentAdapter.setmDatas(list);
      contentAdapter.notifyDataSetChanged();
    }
  }

  // 设置底部视图
  private void setBottomView() {
    // Inflating a new view each time replaces bottomView, so the sheet shows only the latest
    // totals.
    bottomView = View.inflate(this, R.layout.view_monthly_analyse_bottom, null);
    TextView tvStartAmount = (TextView) bottomView.findViewById(R.id.tv_start_amount);
    TextView tvReceiveAmount = (TextView) bottomView.findViewById(R.id.tv_receive_amount);
    TextView tvSalesAmount = (TextView) bottomView.findViewById(R.id.tv_sales_amount);
    TextView tvScrapAmount = (TextView) bottomView.findViewById(R.id.tv_scrap_amount);
    TextView tvEndAmount = (TextView) bottomView.findViewById(R.id.tv_end_amount);
    TextView tvProfitlossAmount = (TextView) bottomView.findViewById(R.id.tv_profitloss_amount);
    TextView tvRetailAmount = (TextView) bottomView.findViewById(R.id.tv_retail_amount);
    TextView tvGrossProfit = (TextView) bottomView.findViewById(R.id.tv_gross_profit);
    TextView tvProfit = (TextView) bottomView.findViewById(R.id.tv_profit);

    // retailAmount and profit are summed unconverted and converted once for display, while the
    // other sums convert each item before adding it.
    double retailAmount = 0;
    double profit = 0;
    double startAmount = 0;
    double receiveAmount = 0;
    double salesAmount = 0;
    double scrapAmount = 0;
    double endAmount = 0;
    double profitlossAmount = 0;

    // Totals run over allList, not list, so they cover the whole month whatever the search shows.
    for (int i = 0; i < allList.size(); i++) {
      MonthlyAnalyse item = allList.get(i);
      startAmount = MathUtils.addForDouble(startAmount,
          MathUtils.penny2dollar(item.getStart_inventory_value()));
      receiveAmount = MathUtils.addForDouble(receiveAmount,
          MathUtils.penny2dollar(item.getReceive_price_amount()));
      salesAmount = MathUtils.addForDouble(salesAmount,
          MathUtils.penny2dollar(item.getSales_price_amount()));
      scrapAmount = MathUtils.addForDouble(scrapAmount,
          MathUtils.penny2dollar(item.getScrap_price_amount()));
      endAmount = MathUtils.addForDouble(endAmount,
          MathUtils.penny2dollar(item.getEnd_inventory_value()));
      profitlossAmount = MathUtils.addForDouble(profitlossAmount,
          MathUtils.penny2dollar(item.getProfitloss_price_amount()));
      retailAmount = MathUtils.addForDouble(retailAmount, item.getSales_price_amount());
      profit = MathUtils.addForDouble(profit, item.getGross_margin());
    }

    tvStartAmount.setText(String.valueOf(startAmount));
    tvReceiveAmount.setText(String.valueOf(receiveAmount));
    tvSalesAmount.setText(String.valueOf(salesAmount));
    tvScrapAmount.setText(String.valueOf(scrapAmount));
    tvEndAmount.setText(String.valueOf(endAmount));
    tvProfitlossAmount.setText(String.valueOf(profitlossAmount));
    // Locals with the same names shadow the fields here: this. writes the footer row on the
    // activity, and the unqualified names write the sheet.
    this.tvRetailAmount.setText(String.valueOf(MathUtils.penny2dollar(retailAmount)));
    this.tvProfit.setText(String.valueOf(MathUtils.penny2dollar(profit)));

    tvRetailAmount.setText(String.valueOf(MathUtils.penny2dollar(retailAmount)));
    tvProfit.setText(String.valueOf(MathUtils.penny2dollar(profit)));
    // A zero retail total gives no rate, so the footer and the sheet both show --.
    if (retailAmount == 0) {
      this.tvGrossProfit.setText("--");
      tvGrossProfit.setText("--");
    } else {
      // The rate is profit divided by retail, rounded to two digits by handleDigit and then
      // multiplied by 100; for example, profit 2500 over retail 10000 gives 0.25 and then 25.
      this.tvGrossProfit.setText(String.valueOf(
          MathUtils.multiplyForDouble(100.0, TextUtils.handleDigit(2,
              MathUtils.divideForDouble(profit,retailAmount)))) + "%");
      tvGrossProfit.setText(String.valueOf(
          MathUtils.multiplyForDouble(100.0, TextUtils.handleDigit(2,
              MathUtils.divideForDouble(profit,retailAmount)))) + "%");
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_monthly_analyse, menu);

    MenuItem item = menu.findItem(R.id.action_search);
    // Attaching the search view to the menu item lets that item open it.
    searchView.setMenuItem(item);

    return true;
  }

  /**
   * Back closes an open search first and leaves the screen only when no search is open.
   */
  @Override public void onBackPressed() {
    if (searchView.isSearchOpen()) {
      searchView.closeSearch();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * true hides both lists and the footer and shows the empty layout with its refresh button; false
   * does the reverse.
   */
  public void showEmpty(boolean showEmpty) {
    if (showEmpty) {
      emptyLayout.setVisibility(View.VISIBLE);
      listViewName.setVisibility(View.GONE);
      listViewContent.setVisibility(View.GONE);
      bottom.setVisibility(View.GONE);
    } else {
      emptyLayout.setVisibility(View.GONE);
      listViewName.setVisibility(View.VISIBLE);
      listViewContent.setVisibility(View.VISIBLE);
      bottom.setVisibility(View.VISIBLE);
    }
  }
}
