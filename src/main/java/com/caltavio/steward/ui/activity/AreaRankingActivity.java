/*
 * Shows the current store's area product ranking as a horizontal bar chart, either for a
 * Monday-to-Sunday week or for a single day. initView puts the store name and the previous full
 * week into the date labels. The menu item flips isWeek, and initViewWithType then reconfigures
 * the header and reloads. The previous and next handlers shift the week labels by seven days, or
 * mSelectTime by one day, before calling initData. initData chooses the weekly or daily API call
 * from isWeek, and on success it rebuilds the chart, whose selection listener fills the detail
 * labels. The date TextViews also hold state, because the weekly request reads its start time back
 * from tvStartAt.
 */
package com.caltavio.steward.ui.activity;

import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.AreaWeekRanking;
import com.caltavio.steward.table.Store;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.ui.view.HorizontalBarChart;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

@ContentViewId(R.layout.activity_area_ranking)
public class AreaRankingActivity extends BaseActivity {

    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.ll_old_week)
    LinearLayout llOldWeek;
    @Bind(R.id.tv_start_at)
    TextView tvStartAt;
    @Bind(R.id.tv_end_at)
    TextView tvEndAt;
    @Bind(R.id.rl_start_at)
    LinearLayout rlStartAt;
    @Bind(R.id.ll_new_week)
    LinearLayout llNewWeek;
    @Bind(R.id.tv_store_number)
    TextView tvStoreNumber;
    @Bind(R.id.tv_avg)
    TextView tvAvg;
    @Bind(R.id.tv_self_amount)
    TextView tvSelfAmount;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.tv_area_btn_last)
    TextView mBtnLast;
    @Bind(R.id.tv_area_btn_next)
    TextView mBtnNext;
    @Bind(R.id.img_area_next)
    ImageView mImgNext;

    /**
     * Chooses between weekly and daily mode. initData, initViewWithType and both click handlers
     * branch on it.
     */
    private boolean isWeek = true;
    private static final String mPattern = "yyyy-MM-dd";
    @Bind(R.id.tv_center_at)
    TextView mTvCenter;
    /**
     * The day shown in day mode. It is set to one day before now when day mode starts, moves by
     * whole days, and is sent to the API in seconds.
     */
    private Date mSelectTime;
    private long mLastDayTime;

    /**
     * Works out the previous Monday-to-Sunday week from Calendar.DAY_OF_WEEK, where Sunday is 1
     * and Monday is 2. Example for a Wednesday (4): step back seven days to last Wednesday, then
     * back 4 - 2 = 2 days to that week's Monday; the end date is six days later, the Sunday.
     */
    @Override
    protected void initView(int savedInstanceState) {
        tvStoreName.setText(Store.getCurrentStore().getName());
        Calendar instance = Calendar.getInstance();
        int weekDay = instance.get(Calendar.DAY_OF_WEEK);
        Date date = DateUtils.addDay(instance.getTime(), -7);
        Date start;
        // Only Sunday (1) fails this test. For Sunday the start is six days before last Sunday, so
        // the range still ends on the Sunday seven days ago.
        if (weekDay - 2 >= 0) {
            start = DateUtils.addDay(date, -(weekDay - 2));
        } else {
            start = DateUtils.addDay(date, -6);
        }
        Date end = DateUtils.addDay(start, 6);
        tvStartAt.setText(DateUtils.format(mPattern, start));
        tvEndAt.setText(DateUtils.format(mPattern, end));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Turns the menu_message item into a text-only toggle by removing its icon and setting its
     * title. Returning true lets the menu be shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_message);
        item.setIcon(null);
        item.setTitle("按日期");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The title is chosen from the old isWeek value before it flips, so each tap alternates
        // between the two labels. initViewWithType then reads the new mode.
        if (item.getItemId() == R.id.menu_message) {
            if (isWeek) {
                item.setTitle("按周期");
            } else {
                item.setTitle("按日期");
            }
            isWeek = !isWeek;
            initViewWithType();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the header for the current isWeek. Week mode calls initView(0), so the range resets
     * to the previous full week instead of keeping an older position. Day mode starts at yesterday
     * and makes llNewWeek unclickable, so the view cannot move past yesterday.
     */
    private void initViewWithType() {
        if (isWeek) {
            mBtnLast.setText("上一周");
            mBtnNext.setText("下一周");
            mTvCenter.setText("至");
            mTvCenter.setTextSize(14);
            tvStartAt.setVisibility(View.VISIBLE);
            tvEndAt.setVisibility(View.VISIBLE);
            llNewWeek.setVisibility(View.VISIBLE);
            llNewWeek.setClickable(true);
            mImgNext.setImageResource(R.drawable.ic_more_unfold);
            mBtnNext.setTextColor(Color.parseColor("#ffffff"));
            initView(0);
            initData();
        } else {
            // mLastDayTime keeps this exact millisecond value. The click handlers compare against
            // it with ==, so only a step that lands on this same instant counts as yesterday.
            mSelectTime=DateUtils.addDay(new Date(System.currentTimeMillis()),-1);
            mLastDayTime=mSelectTime.getTime();
            mBtnLast.setText("上一日");
            mBtnNext.setText("下一日");
            tvStartAt.setVisibility(View.INVISIBLE);
            tvEndAt.setVisibility(View.INVISIBLE);
            mTvCenter.setText("昨日");
            mTvCenter.setTextSize(16);
            mBtnNext.setTextColor(Color.parseColor("#888888"));
            mImgNext.setImageResource(R.drawable.ic_more_unfold_gray);
            llNewWeek.setClickable(false);
            initData();
        }
    }

    @Override
    protected void initData() {
        Call<BaseResult<List<AreaWeekRanking>>> call;
        if (isWeek) {
            // The weekly call takes a start time that DateUtils.getStartTime derives from the
            // tvStartAt label. The daily call divides milliseconds by 1000 to send seconds.
            long startAt = DateUtils.getStartTime(tvStartAt);
             call = ApiClient.getApi().getAreaWeekRanking(startAt);
        } else {
             call = ApiClient.getApi().getAreaDayRanking(mSelectTime.getTime()/1000);
        }
        // Only success is overridden here, and it hands the response body to
        // setHorizontalBarChart.
        call.enqueue(new ApiDialogCallback<List<AreaWeekRanking>>(getActivity(), "正在加载") {

            @Override
            public void success(BaseResult<List<AreaWeekRanking>> response) {
                setHorizontalBarChart(response.getBody());
            }
        });
    }

    @Override
    protected void addViewListener() {
        // Next handler. In week mode it parses both label dates with mPattern and adds seven days,
        // so the labels must stay in yyyy-MM-dd form. In day mode it moves mSelectTime forward one
        // day. Reaching mLastDayTime restores the yesterday label and disables llNewWeek; any
        // other day shows its date and keeps the control enabled. In both modes initData then
        // reloads with the new range.
        llNewWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isWeek) {
                    Date dateStart = DateUtils.addDay(mPattern, tvStartAt.getText().toString(), 7);
                    tvStartAt.setText(DateUtils.format(mPattern, dateStart));
                    Date dateEnd = DateUtils.addDay(mPattern, tvEndAt.getText().toString(), 7);
                    tvEndAt.setText(DateUtils.format(mPattern, dateEnd));
                } else {
                    mSelectTime = DateUtils.addDay(mSelectTime, 1);
                    if (mSelectTime.getTime() == mLastDayTime) {
                        mTvCenter.setText("昨天");
                        mTvCenter.setTextSize(16);
                        mImgNext.setImageResource(R.drawable.ic_more_unfold_gray);
                        mBtnNext.setTextColor(Color.parseColor("#888888"));
                        llNewWeek.setClickable(false);
                    } else {
                        mTvCenter.setTextSize(14);
                        mTvCenter.setText(DateUtils.format(mPattern, mSelectTime));
                        llNewWeek.setVisibility(View.VISIBLE);
                        llNewWeek.setClickable(true);
                        mBtnNext.setTextColor(Color.parseColor("#ffffff"));
                        mImgNext.setImageResource(R.drawable.ic_more_unfold);
                        llNewWeek.setClickable(true);
                    }
                }
                initData();
            }
        });
        // Previous handler, mirroring the next handler with -7 days or -1 day. The mLastDayTime
        // branch is taken only when mSelectTime lands exactly on that value.
        llOldWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isWeek) {
                    Date date = DateUtils.addDay(mPattern, tvStartAt.getText().toString(), -7);
                    tvStartAt.setText(DateUtils.format(mPattern, date));
                    Date date2 = DateUtils.addDay(mPattern, tvEndAt.getText().toString(), -7);
                    tvEndAt.setText(DateUtils.format(mPattern, date2));
                } else {
                    mSelectTime = DateUtils.addDay(mSelectTime, -1);
                    if (mSelectTime.getTime() == mLastDayTime) {
                        mTvCenter.setTextSize(16);
                        mTvCenter.setText("昨天");
                        mBtnNext.setTextColor(Color.parseColor("#888888"));
                        mImgNext.setImageResource(R.drawable.ic_more_unfold_gray);
                        llNewWeek.setClickable(false);
                    } else {
                        mTvCenter.setTextSize(14);
                        mTvCenter.setText(DateUtils.format(mPattern, mSelectTime));
                        mBtnNext.setTextColor(Color.parseColor("#ffffff"));
                        mImgNext.setImageResource(R.drawable.ic_more_unfold);
                        llNewWeek.setClickable(true);
                    }
                }
                initData();
            }
        });
    }

    /**
     * Builds a new HorizontalBarChart for every response and replaces whatever layout held, which
     * drops the earlier chart and its listener. Items keep the list order and are numbered from 1.
     * For example, the third ranking gets the title "3." followed by its product name.
     */
    private void setHorizontalBarChart(List<AreaWeekRanking> list) {
        HorizontalBarChart barChart = new HorizontalBarChart(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(layoutParams);
        layout.removeAllViews();
        layout.addView(barChart);

        // For an empty list an error toast is shown, and the new chart stays in place without
        // data.
        if (list.isEmpty()) {
            SuperToastUtils.showError("查询数据为空");
        } else {
            List<HorizontalBarChart.Data> datas = new LinkedList<>();

            for (int i = 0; i < list.size(); i++) {
                HorizontalBarChart.Data data = barChart.new Data();
                AreaWeekRanking ranking = list.get(i);
                data.setTitle((i + 1) + "." + ranking.getProduct_name());

                // LinkedHashMap keeps insertion order, so each bar holds the average sales amount
                // under the first color and then the store's own amount under the second. Both
                // amounts pass through MathUtils.penny2dollar and are narrowed to float.
                Map<Integer, Float> map = new LinkedHashMap<>();
                map.put(Color.parseColor("#FFB90F"), (float) MathUtils.penny2dollar(ranking.getAverage_sales_amount()));
                map.put(Color.parseColor("#59be70"), (float) MathUtils.penny2dollar(ranking.getStore_sales_amount()));
                data.setValueMap(map);
                // The ranking is stored as the tag so the selection listener can read all its
                // fields back.
                data.setTag(ranking);
                datas.add(data);
            }
            barChart.setChartData(datas);

            barChart.setOnSelectedChangeListener(new HorizontalBarChart.OnSelectedChangeListener() {
                @Override
                public void onSelectedChange(HorizontalBarChart barChart, View view, HorizontalBarChart.Data data) {
                    // Fills the detail labels from the ranking stored on the selected item.
                    AreaWeekRanking ranking = (AreaWeekRanking) data.getTag();
                    tvStoreNumber.setText(String.valueOf(ranking.getNum_sales_store()));
                    Uom uom = Uom.getUomByGid(ranking.getFK_uom_gid());
                    // The unit is looked up by the ranking's uom gid. When need_to_weigh is
                    // anything other than 1, quantities are shown as stored; when it is 1, they
                    // pass through MathUtils.g2kg. If no unit is found, neither branch runs:
                    // tvStoreNumber is updated, but the other labels keep the previous selection's
                    // text.
                    if (uom != null && uom.getNeed_to_weigh() != 1) {
                        tvAvg.setText(ranking.getAverage_sales_quantity() + uom.getName() + "\n" + MathUtils.penny2dollar(ranking.getAverage_sales_amount()) + "元");
                        tvSelfAmount.setText(ranking.getStore_sales_quantity() + uom.getName() + "\n" + MathUtils.penny2dollar(ranking.getStore_sales_amount()) + "元");
                        tvOrderNumber.setText(ranking.getAverage_procurement_qty() + uom.getName());
                    } else if (uom != null) {
                        tvAvg.setText(MathUtils.g2kg(ranking.getAverage_sales_quantity()) + uom.getName() + "\n" + MathUtils.penny2dollar(ranking.getAverage_sales_amount()) + "元");
                        tvSelfAmount.setText(MathUtils.g2kg(ranking.getStore_sales_quantity()) + uom.getName() + "\n" + MathUtils.penny2dollar(ranking.getStore_sales_amount()) + "元");
                        tvOrderNumber.setText(MathUtils.g2kg(ranking.getAverage_procurement_qty()) + uom.getName());
                    }
                }

                @Override
                public void onUnselectedChange(HorizontalBarChart barChart, View view, HorizontalBarChart.Data data) {

                }
            });
        }
    }


}
