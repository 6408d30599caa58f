/*
 * Shows an operations chart for the current store over a date range, with one horizontal bar for
 * each day the server returns for the chosen metric. initView fills in the store name, the date
 * range and the metric from Intent extras, then attaches the click listeners. initData reads those
 * texts back, sends the request and, on success, builds a fresh HorizontalBarChart whose bars
 * carry display tags. Tapping the title opens a list of five metrics; choosing one, or picking a
 * new start or end date, changes the shared type field or date text and calls initData again. The
 * type field, the two date TextViews and the chart reference are the state these paths share.
 */
package com.caltavio.steward.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.logic.FuncLogic;
import com.caltavio.steward.model.OperateAnalyse;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.ui.view.HorizontalBarChart;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 运营统计
 */
@ContentViewId(R.layout.activity_operate_analyse)
public class OperateAnalyseActivity extends BaseActivity {
    /**
     * Intent extra keys. The two dates must be yyyy-MM-dd text, since initData and the date
     * pickers parse the TextViews with that pattern, and the type extra must be one of the labels
     * in typeArray.
     */
    public static final String DATA_START_TIME = "OperateAnalyseActivity.DATA_START_TIME";
    public static final String DATA_END_TIME = "OperateAnalyseActivity.DATA_END_TIME";
    public static final String DATA_TYPE = "OperateAnalyseActivity.DATA_TYPE";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_avg)
    TextView tvAvg;
    @Bind(R.id.tv_ranking)
    TextView tvRanking;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.tv_subAt)
    TextView tvSubAt;
    @Bind(R.id.tv_start_at)
    TextView tvStartAt;
    @Bind(R.id.rl_start_at)
    RelativeLayout rlStartAt;
    @Bind(R.id.tv_end_at)
    TextView tvEndAt;
    @Bind(R.id.rl_end_at)
    RelativeLayout rlEndAt;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.layout_operate_area)
    LinearLayout mLayoutArea;

    /**
     * Labels shown in the metric list. Their order matches the codes in typeMap and in the success
     * callback's switch, so a list position equals its type code.
     */
    private String[] typeArray;
    private int type = 0;//0,销售收入  1,销售成本  2,当日损耗  3.销售利润  4.毛利率
    /**
     * Maps the DATA_TYPE label to its type code; it is only read once, in initView.
     */
    private Map<String, Integer> typeMap = new HashMap<>();

    /**
     * Stays null until the first successful load; each load replaces it with a new instance, and
     * initData removes the old one from layout before the next request.
     */
    HorizontalBarChart horizontalBarChart;//图表

    @Override
    protected void initView(int flags) {
        tvStoreName.setText(Store.getCurrentStore().getName());

        tvStartAt.setText(getIntent().getStringExtra(DATA_START_TIME));
        tvEndAt.setText(getIntent().getStringExtra(DATA_END_TIME));

        // Without the extra, the first label is used and type is 0.
        String typeStr = getIntent().getStringExtra(DATA_TYPE);
        if (typeStr == null)
            typeStr = "销售收入";

        typeMap.put("销售收入", 0);
        typeMap.put("销售成本", 1);
        typeMap.put("当日损耗", 2);
        typeMap.put("销售利润", 3);
        typeMap.put("毛利率", 4);
        type = typeMap.get(typeStr);
        tvTitle.setText(typeStr);

        typeArray = new String[]{"销售收入", "销售成本", "当日损耗", "销售利润", "毛利率"};
        // simple_list_item_1 draws each label as a single line of text; the item click listener
        // maps a position back to its label through typeArray.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, typeArray));

        // The area-average section is shown only when the staff function map holds this key; the
        // success callback checks the same key before it adds the average bar to each day.
        if (FuncLogic.getStaffFunctionMap(false).get("APP区域平均") != null) {
            mLayoutArea.setVisibility(View.VISIBLE);
        } else {
            mLayoutArea.setVisibility(View.GONE);
        }
        customAddViewListener();
    }

    @Override
    protected void initData() {
        // The start is parsed at midnight and the end at 23:59:59, so the range covers the whole
        // end day. Dividing milliseconds by 1000 gives the seconds the API is called with, with
        // the remainder dropped: 1,700,000,999 ms becomes 1,700,000 s.
        Date date1 = DateUtils.parse("yyyy-MM-dd", tvStartAt.getText().toString());
        Date date2 = DateUtils.parse("yyyy-MM-dd HH:mm:ss", tvEndAt.getText().toString() + " 23:59:59");
        long end = date2.getTime() / 1000;
        long start = date1.getTime() / 1000;
        Call<BaseResult<List<OperateAnalyse>>> call = ApiClient.getApi().operateAnalyse(start, end, type);

        // Removing the previous chart before the request means a successful load leaves at most
        // one chart in layout.
        if (horizontalBarChart != null) {
            layout.removeView(horizontalBarChart);
        }
        call.enqueue(new ApiDialogCallback<List<OperateAnalyse>>(this) {

            @Override
            public void success(BaseResult<List<OperateAnalyse>> result) {
                List<HorizontalBarChart.Data> dataList = new LinkedList<>();

                // The chart is built and inserted at index 0 even when the body is empty, so an
                // empty result shows an empty chart ahead of layout's other children.
                horizontalBarChart = new HorizontalBarChart(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                horizontalBarChart.setLayoutParams(lp);
                layout.addView(horizontalBarChart, 0);

                if (result.getBody().isEmpty()) {
                    SuperToastUtils.showError("未查询到数据");
                } else {
                    List<OperateAnalyse> list = result.getBody();
                    for (int i = 0; i < list.size(); i++) {
                        OperateAnalyse operateAnalyse = list.get(i);

                        // Data is an inner class of HorizontalBarChart, so each item is created
                        // from this chart instance.
                        HorizontalBarChart.Data data = horizontalBarChart.new Data();
                        // The server date is read with a full date-time pattern and shortened to
                        // month and day for the bar label.
                        String at = DateUtils.format("MM-dd", DateUtils.parse("yyyy-MM-dd HH:mm:ss", operateAnalyse.getDate()));
                        data.setTitle(at);

                        // LinkedHashMap keeps insertion order, so the value bar's colour comes
                        // before the average bar's colour. The keys are colours, so each bar needs
                        // a distinct colour.
                        Map<Integer, Float> map = new LinkedHashMap<>();

                        float value = 0, avg = 0;
                        // For types 0 to 3, both value and average go through
                        // MathUtils.penny2dollar. Type 4 overwrites avg with the raw average and
                        // uses the raw gross profit rate, so neither is converted. A type outside
                        // 0 to 4 leaves value at 0.
                        avg = (float) MathUtils.penny2dollar(operateAnalyse.getAverage());
                        switch (type) {
                            case 0:
                                value = (float) MathUtils.penny2dollar(operateAnalyse.getDaily_income());
                                break;
                            case 1:
                                value = (float) MathUtils.penny2dollar(operateAnalyse.getDaily_cost());
                                break;
                            case 2:
                                value = (float) MathUtils.penny2dollar(operateAnalyse.getDaily_scrap());
                                break;
                            case 3:
                                value = (float) MathUtils.penny2dollar(operateAnalyse.getDaily_profit());
                                break;
                            case 4:
                                value = (float) operateAnalyse.getGross_profit_rate();
                                avg = (float) operateAnalyse.getAverage();
                                break;
                        }
                        map.put(getResources().getColor(R.color.greenFont), value);
                        if (FuncLogic.getStaffFunctionMap(false).get("APP区域平均") != null) {
                            map.put(Color.parseColor("#FFB90F"), avg);
                        }
                        data.setValueMap(map);

                        // The tag holds the three texts shown when a bar is selected: value,
                        // average and ranking. For type 4 a percent sign is appended, so 12.5f
                        // becomes "12.5%"; a ranking of 3 with a count of 10 becomes "3/10".
                        data.setTag(new Object[]{type == 4 ? value + "%" : value, type == 4 ? avg + "%" : avg, operateAnalyse.getRanking() + "/" + operateAnalyse.getCount()});
                        dataList.add(data);
                    }
                    horizontalBarChart.setChartData(dataList);

                    horizontalBarChart.setOnSelectedChangeListener(new HorizontalBarChart.OnSelectedChangeListener() {
                        @Override
                        public void onSelectedChange(HorizontalBarChart barChart, View selectedView, HorizontalBarChart.Data selectedData) {
                            // Selecting a bar copies its tag into the three summary TextViews and
                            // its month-day label into tvSubAt.
                            Object[] objs = (Object[]) selectedData.getTag();
                            tvAmount.setText(objs[0].toString());
                            tvAvg.setText(objs[1].toString());
                            tvRanking.setText(objs[2].toString());
                            tvSubAt.setText(selectedData.getTitle());
                        }

                        @Override
                        public void onUnselectedChange(HorizontalBarChart barChart, View unselectedView, HorizontalBarChart.Data unselectedData) {
                        }
                    });
                }
                // Listeners are attached in initView and again after every successful load; the
                // title click and list click skip horizontalBarChart until it exists.
                customAddViewListener();
            }
        });
    }

    /**
     * Registers click handlers for the title, the metric list and both date rows, after the base
     * class's listeners. Each call replaces the earlier handlers on the same views.
     */
    protected void customAddViewListener() {
        super.addViewListener();

        // Tapping the title hides the chart and shows the metric list, and tints the title to mark
        // that the list is open.
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTitle.setTextColor(getResources().getColor(R.color.greenFont));
                if (horizontalBarChart != null)
                    horizontalBarChart.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvTitle.setTextColor(Color.WHITE);
                tvTitle.setText(typeArray[position]);
                if (horizontalBarChart != null)
                    horizontalBarChart.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                // The label at the clicked position is turned into a code by the first switch. The
                // second switch only assigns type for codes 0 to 4, so an unknown label leaves
                // type unchanged while initData still reloads.
                int val = -1;
                switch (typeArray[position]) {
                    case "销售收入":
                        val = 0;
                        break;
                    case "销售成本":
                        val = 1;
                        break;
                    case "当日损耗":
                        val = 2;
                        break;
                    case "销售利润":
                        val = 3;
                        break;
                    case "毛利率":
                        val = 4;
                        break;
                }
                switch (val) {
                    case 0:
                        type = 0;
                        break;
                    case 1:
                        type = 1;
                        break;
                    case 2:
                        type = 2;
                        break;
                    case 3:
                        type = 3;
                        break;
                    case 4:
                        type = 4;
                        break;
                }
                // Reloads with the new type and the current date texts; the title text has already
                // changed before the data arrives.
                initData();
            }
        });

        //开始日期
        rlStartAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the date currently shown, and Calendar's zero-based month is
                // passed on unchanged.
                Date date = DateUtils.parse("yyyy-MM-dd", tvStartAt.getText().toString());
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
                    @Override
                    public void onDateSet(View view, Date date) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);

                        Date date1 = DateUtils.parse("yyyy-MM-dd", tvEndAt.getText().toString());

                        // The end text is parsed at midnight, so the check compares the picked
                        // instant with the start of the end day. A later pick shows an error and
                        // leaves the text and data as they were.
                        if (calendar.getTimeInMillis() > date1.getTime()) {
                            SuperToastUtils.showError("开始日期不能大于结束日期");
                        } else {
                            String at = DateUtils.format("yyyy-MM-dd", calendar.getTime());
                            tvStartAt.setText(at);
                            initData();
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            }
        });
        //结束日期
        rlEndAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = DateUtils.parse("yyyy-MM-dd", tvEndAt.getText().toString());
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
                    @Override
                    public void onDateSet(View view, Date date) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        Date date1 = DateUtils.parse("yyyy-MM-dd", tvStartAt.getText().toString());

                        // This mirrors the start check: a pick earlier than midnight of the start
                        // date is rejected. Otherwise the end text is updated and initData
                        // reloads, which again extends the end to 23:59:59.
                        if (calendar.getTimeInMillis() < date1.getTime()) {
                            SuperToastUtils.showError("结束日期不能小于开始日期");
                        } else {
                            String at = DateUtils.format("yyyy-MM-dd", calendar.getTime());
                            tvEndAt.setText(at);
                            initData();
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            }
        });

    }
}
