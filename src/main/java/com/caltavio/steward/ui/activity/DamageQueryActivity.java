/*
 * Shows scrapped product amounts for a chosen date range, split into four categories, as a pie
 * chart, four total tiles and a sorted list. The two date labels drive everything: initView fills
 * them with a default range, selectDate lets the user change one, and initData sends the range to
 * the server. The success callback resets the totals, merges the returned lines per product into
 * mLineMap and computes each product's share of each category total. It then calls initLv to fill
 * the list and initWv to draw the chart and tiles. Tapping a tile or a chart slice calls initLv
 * again to show a single category.
 */
package com.caltavio.steward.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.github.abel533.echarts.Option;
import com.github.abel533.echarts.code.Position;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.data.PieData;
import com.github.abel533.echarts.series.Pie;
import com.github.abel533.echarts.style.ItemStyle;
import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonAdapter;
import com.caltavio.steward.adapter.CommonViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.ScrapLine;
import com.caltavio.steward.throwable.ThrowableUtils;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.ui.view.EChartsWebView;
import com.caltavio.steward.utils.ActivityUtils;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DeviceUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.ExceptionUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 爆损查询
 */
@ContentViewId(R.layout.activity_damage_query)
public class DamageQueryActivity extends BaseActivity implements View.OnClickListener {

    /**爆损*/
    private static final int TYPE_DAMAGE = 0;
    /**试吃*/
    private static final int TYPE_TRY = 1;
    /**果盘*/
    private static final int TYPE_DISH = 2;
    /**果汁*/
    private static final int TYPE_JUICE = 3;
    /**全部*/
    private static final int TYPE_ALL = 4;


    /**
     * Created by the first initLv call and reused afterwards; it stays null until the first
     * successful load.
     */
    private CommonAdapter mAdapter;

    @Bind(R.id.tv_damage_detail) TextView mTvDetail;//详情
    @Bind(R.id.damage_back) ImageView mBack;//返回按钮
    @Bind(R.id.lv_damage) ListView mListView;//列表
    @Bind(R.id.tv_at_start) TextView mTvStart;//开始日期
    @Bind(R.id.tv_at_end) TextView mTvEnd;//结束日期
    /**
     * Draws the pie chart; initWv hands it the chart option and the slice click listener.
     */
    @Bind(R.id.wv_damage) EChartsWebView mWebView;
    /**
     * The mTv category fields show each category's total and get their size from
     * changeTextViewStyle; the mText fields are the matching captions, switched between bold and
     * normal.
     */
    @Bind(R.id.tv_damage_try) TextView mTvTry;
    @Bind(R.id.tv_damage_damage) TextView mTvDamage;
    @Bind(R.id.tv_damage_dish) TextView mTvDish;
    @Bind(R.id.tv_damage_juice) TextView mTvJuice;
    @Bind(R.id.text_damage_try) TextView mTextTry;
    @Bind(R.id.text_damage_damage) TextView mTextDamage;
    @Bind(R.id.text_damage_dish) TextView mTextDish;
    @Bind(R.id.text_damage_juice) TextView mTextJuice;
    @Bind(R.id.tv_damage_total) TextView mTotal;
    /**
     * Tapping one of these four layouts toggles the list between that category and all categories.
     * Their listener is set in initWv, so tapping does nothing before a load has succeeded.
     */
    @Bind(R.id.layout_damage_try) LinearLayout mTryLayout;
    @Bind(R.id.layout_damage_damage) LinearLayout mDamageLayout;
    @Bind(R.id.layout_damage_dish) LinearLayout mDishLayout;
    @Bind(R.id.layout_damage_juice) LinearLayout mJuiceLayout;

    /**
     * Non-null exactly while a date picker is open; selectDate checks it so a second picker cannot
     * open, and the dismiss listener resets it.
     */
    private CusDatePickerView mDialog;//日期选择

    /**
     * Per-category sums of scrap_value for the current range, shown on screen divided by 100.
     * clearTotalAmount resets them and setTotalAmount fills them.
     */
    private int mAmountDamage = 0;//爆损
    private int mAmountTry = 0;//试吃
    private int mAmountDish = 0;
    private int mAmountJuice = 0;
    /**
     * The category chosen through the tiles; onClick compares against it so that a second tap on
     * the same tile returns to TYPE_ALL.
     */
    private int mOnClickItem = TYPE_ALL;//当前点击的

    /**
     * Maps a product gid to one ScrapLine that accumulates that product's amounts over every
     * returned line of any category.
     */
    private Map<String,ScrapLine> mLineMap = new ArrayMap<>();//数据源
    /**
     * The adapter's convert reads this, so it must be set before the list is refreshed.
     */
    private int mCurrentType = TYPE_ALL;//当前正在显示哪种类型的数据(爆损/试吃)


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(int savedInstanceState) {
        // The date labels must hold yyyy-MM-dd text, because selectDate and initData parse it
        // back.
        super.initView(savedInstanceState);

        mTvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the range exactly as displayed, as yyyy-MM-dd strings
                // under start_time and end_time.
                Bundle bundle = new Bundle();
                bundle.putString("start_time",mTvStart.getText().toString());
                bundle.putString("end_time",mTvEnd.getText().toString());
                ActivityUtils.startActivity(getActivity(), DamageDetailActivity.class, bundle);
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(getActivity());
            }
        });

        Date date = new Date(System.currentTimeMillis());

        String endValue = DateUtils.format("yyyy-MM-dd",date);
        // The start is seven days before today. The current date is rendered with a time, shifted
        // by -7 days through DateUtils.addDay, and formatted back to a date-only string.
        String startValue = DateUtils.format("yyyy-MM-dd",DateUtils.addDay(DateUtils.format("yyyy-MM-dd hh:mm:ss",date),-7));

        //设置默认时间为一个礼拜
        mTvStart.setText(startValue);
        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(mTvStart);
            }
        });

        mTvEnd.setText(endValue);
        mTvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(mTvEnd);
            }
        });
    }


    /**
     * 选择时间
     */
    private void selectDate(final TextView tvAt) {

        // Stops a second picker from opening while one is showing; only the dismiss listener below
        // resets mDialog to null.
        if (mDialog != null) {
            return;
        }

        String date = tvAt.getText().toString();

        // Relies on the label holding yyyy-MM-dd. For month 3 and day 9, split gives three parts
        // and the picker opens at month index 2, because the picker counts months from 0.
        String[] split = date.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);

        mDialog = DialogUtils.createDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
            @Override
            public void onDateSet(View view, Date date) {

                String value = tvAt.getText().toString();//旧值 当用户选择不对时 应该重新赋予这个值
                // The label is changed first so that both dates below can be read back from the
                // labels, whichever one the picker edited.
                ViewUtils.setTimeWithTextView(date,tvAt,true);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                long time = 0;
                try {
                    Date date1 = simpleDateFormat.parse(mTvStart.getText().toString());//开始日期
                    Date date2 = simpleDateFormat.parse(mTvEnd.getText().toString());//结束日期

                    // Positive only when the start is later than the end. Equal dates give 0 and
                    // are allowed, so a one-day range is valid. If parsing fails, time stays 0 and
                    // the data is still reloaded.
                    time = date1.getTime() - date2.getTime();
                } catch (ParseException e) {
                    ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
                    e.printStackTrace();
                }

                if (time > 0) {//开始日期大于结束日期
                    SuperToastUtils.showError("开始日期不能大于结束日期");
                    // Only the edited label is rolled back; the other date and the loaded data
                    // stay unchanged.
                    tvAt.setText(value);
                } else {
                    initData();
                }

            }
        }, year,month - 1,day);//month从0开始

        // createDatePickerDialog can return null. Then no picker is shown and a report with the
        // device check result is sent instead. mDialog stays null, so a later tap can try again.
        if (mDialog != null) {
            mDialog.setOnDismissListener(new CusDatePickerView.OnDismissListener() {
                @Override
                public void onDismiss(View dialog) {
                    mDialog = null;
                }
            });
            mDialog.show();
        } else {
            ThrowableUtils.sendCrashManually(new Throwable("is samsung :" + DeviceUtils.isBrokenSamsungDevice()));
        }

    }


    @Override
    public void initData() {

        // The range is read from the labels, so the caller must have written the wanted dates
        // there before calling.
        String startValue = mTvStart.getText().toString();
        String endValue = mTvEnd.getText().toString();

        // Each date parses to a time in milliseconds; dividing by 1000 gives the seconds the API
        // takes.
        long startTime = DateUtils.parse("yyyy-MM-dd", startValue).getTime() / 1000;
        long endTime = DateUtils.parse("yyyy-MM-dd", endValue).getTime() / 1000;

        startTime += 60 * 60 * 4;//开始日期当天4点
        endTime += 60 * 60 * 28;//结束日期次日4点

        // With S and E as the parsed seconds, the query covers S + 14400 to E + 100800. A range
        // whose start and end are the same date therefore spans 24 hours.
        Call<BaseResult<List<ScrapLine>>> call = ApiClient.getApi().getScrapHistory(startTime, endTime, "", "");

        call.enqueue(new ApiDialogCallback<List<ScrapLine>>(getActivity()){

            @Override
            public void success(BaseResult<List<ScrapLine>> result) {

                // Old data is dropped only once new data has arrived, so a failed request leaves
                // the previous totals, chart and list on screen.
                clearData();

                List<ScrapLine> list = result.getBody();

                for (ScrapLine line : list) {

                    // The first line seen for a product becomes that product's bucket. Example:
                    // lines (gid A, type 0, 150) and (gid A, type 1, 50) leave one bucket with 150
                    // at index 0 and 50 at index 1, and add 150 to mAmountDamage and 50 to
                    // mAmountTry.
                    ScrapLine bean = mLineMap.get(line.getFK_product_gid());
                    if (bean == null) {
                        bean = line;
                    }

                    int amount = line.getScrap_value();

                    // setAmount assigns, so the amount already in the bucket is added in: two
                    // lines with the same product and type sum, as the totals do.
                    bean.setAmount(line.getType_scrap(),bean.getAmount(line.getType_scrap()) + amount);
                    setTotalAmount(line.getType_scrap(),amount);
                    mLineMap.put(bean.getFK_product_gid(),bean);
                }

                //设置百分比
                Collection<ScrapLine> lines = mLineMap.values();
                // Runs only after every line has been summed, because each percent divides by a
                // finished category total. Amount 150 of a damage total of 600 gives 0.25, which
                // the list later shows as 25.0%. Index 4 is TYPE_ALL and divides by the sum of all
                // four totals.
                for (ScrapLine line : lines) {
                    for (int i=0; i<5; i++) {
                        if (line.getAmount(i) > 0) {
                            line.setPercent(i,getPercent(i,line.getAmount(i)));
                        }
                    }
                }


                // After a reload the list shows all categories. mOnClickItem is not reset here, so
                // the next tile tap toggles relative to the tile chosen before the reload.
                initLv(TYPE_ALL);

                initWv();

            }

            @Override
            public void onFailure(Call<BaseResult<List<ScrapLine>>> call, Throwable t) {
                // After the base handling, the labels are written back to the strings this request
                // was built from.
                super.onFailure(call, t);
                //错误回显时间
                mTvStart.setText(startValue);
                mTvEnd.setText(endValue);
            }
        });

    }

    /**
     * 清空数据
     */
    private void clearData() {
        // Empties the map and the total labels and zeroes the category sums, so aggregation in
        // success starts from nothing. The initLv and initWv calls that follow replace the list
        // and the chart.
        mLineMap.clear();
        mTotal.setText("");
        mTvTry.setText("");
        mTvDamage.setText("");
        mTvDish.setText("");
        mTvJuice.setText("");

        clearTotalAmount();
    }

    /**
     * 根据type获取相应的list集合
     */
    private void initLv(final int type) {

        // Highlights the selected category's tile before the list is rebuilt.
        changeTextViewStyle(type);

        // The same list object is refilled on every call and given to the adapter; afterwards it
        // holds only products with a positive amount for the type.
        list.clear();

        Collection<ScrapLine> values = mLineMap.values();
        for (ScrapLine line : values) {
            if (line.getAmount(type) > 0) {
                list.add(line);
            }
        }

        // Largest amount first: amounts 200, 500 and 300 come out as 500, 300, 200.
        Collections.sort(list, new Comparator<ScrapLine>() {
            @Override
            public int compare(ScrapLine lhs, ScrapLine rhs) {
                return rhs.getAmount(type) - lhs.getAmount(type);
            }
        });

        mCurrentType = type;

        // convert reads mCurrentType rather than the captured type, so rows follow the latest
        // selection even though the adapter is built only once.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<ScrapLine>(getActivity(),list,R.layout.item_damage_rv) {
                @Override
                public void convert(CommonViewHolder holder, ScrapLine bean) {
                    holder.setText(R.id.item_damage_name,bean.getProduct_name());
                    // Amounts are shown divided by 100, so 250 shows as 2.5. Percent fractions are
                    // multiplied by 100, so 0.25 shows as 25.0%.
                    holder.setText(R.id.item_damage_num,String.valueOf(MathUtils.divideForDouble(bean.getAmount(mCurrentType),100.0)));
                    holder.setText(R.id.item_damage_uom,"(" + bean.getQuantity_scrap() + bean.getUom_name() + ")");
                    holder.setText(R.id.item_damage_percent,String.valueOf(MathUtils.multiplyForDouble(bean.getPercent(mCurrentType),100.0) + "%"));

                    ProgressBar progress = (ProgressBar) holder.getView(R.id.item_damage_bar);
                    // The cast truncates: a share of 0.257 fills the bar to 25, which is a quarter
                    // of the bar at ProgressBar's default maximum of 100.
                    progress.setProgress((int) MathUtils.multiplyForDouble(bean.getPercent(mCurrentType),100.0));
                }
            };

            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setmDatas(list);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Backing list for the adapter; initLv refills it.
     */
    List<ScrapLine> list = new ArrayList<>();


    /**
     * 获取百分比
     */
    private double getPercent(int type, int amount) {
        // Divides the amount by the category total from getTotalAmount, so it uses the sums that
        // setTotalAmount built during the current load.
        int totalAmount = getTotalAmount(type);
        return MathUtils.divideForDouble(amount, totalAmount);
    }

    /**
     * 储存各类情况的软损数量
     */
    private void setTotalAmount(int type, int amount) {

        // Types outside 0 to 3 add to no sum, so they count neither in the chart nor in the
        // TYPE_ALL total.
        if (type == TYPE_DAMAGE) {
            mAmountDamage += amount;
        } else if (type == TYPE_TRY) {
            mAmountTry += amount;
        } else if (type == TYPE_DISH) {
            mAmountDish += amount;
        } else if (type == TYPE_JUICE) {
            mAmountJuice  += amount;
        }

    }

    /**
     * 清空各类情况的软损数量
     */
    private void clearTotalAmount() {
        mAmountTry = 0;
        mAmountDamage = 0;
        mAmountDish = 0;
        mAmountJuice = 0;
    }

    /**
     * 获取type对应的软损数量(TYPE_ALL为总数)
     */
    private int getTotalAmount(int type) {

        // Unknown types return 0, and TYPE_ALL returns the sum of the four category totals.
        int amount = 0;

        if (type == TYPE_DAMAGE) {
            amount = mAmountDamage;
        } else if (type == TYPE_TRY) {
            amount =  mAmountTry;
        } else if (type == TYPE_DISH) {
            amount = mAmountDish;
        } else if (type == TYPE_JUICE) {
            amount = mAmountJuice;
        } else if (type == TYPE_ALL) {
            amount = mAmountTry + mAmountDamage + mAmountDish + mAmountJuice;
        }

        return amount;
    }

    /**
     * Filled by initWv. For each category 0 to 3 it holds the index of that category's slice in
     * the pie, or -1 when the category has no slice.
     */
    private int[] mType2Index;

    /**
     * 显示图表
     */
    private void initWv() {

        Option option = new Option();
        option.title().text("");
        option.tooltip().trigger(Trigger.item);

        option.grid().containLabel(true).top(16).bottom(16);

        final Pie pie = new Pie();
        pie.name("");
        // An inner radius of 50 and an outer radius of 80 draw a ring; the {d} formatter prints
        // each slice's percentage inside it.
        pie.radius(50, 80);
        pie.avoidLabelOverlap(false);
        pie.label().normal().show(true);
        pie.label().normal().position(Position.inside);
        pie.label().normal().formatter("{d}%");
        pie.label().normal().textStyle().fontWeight("bold");
        pie.data().clear();

        // The header total is the sum of the four categories divided by 100.
        mTotal.setText(String.valueOf(MathUtils.divideForDouble(getTotalAmount(TYPE_ALL),100.0)));

        mType2Index = new int[4];

        int index = 0;
        // Slices are added in type order and only for non-zero totals, so a slice index differs
        // from its type when earlier types are empty. Example: totals 0, 200, 0, 100 give
        // mType2Index {-1, 0, -1, 1} and two slices, try then juice.
        for (int i=0; i<4; i++) {

            if (getTotalAmount(i) != 0) {

                mType2Index[i] = index;
                index++;

                String desc = "";
                ItemStyle style2 = new ItemStyle();
                if (i == TYPE_DAMAGE) {
                    desc = "烂损";
                    style2.normal().color("#AAC970");
                } else if (i == TYPE_TRY) {
                    desc = "试吃";
                    style2.normal().color("#59be70");
                } else if (i == TYPE_DISH) {
                    desc = "果盘";
                    style2.normal().color("#F7AB38");
                } else if (i == TYPE_JUICE) {
                    desc = "果汁";
                    style2.normal().color("#ED4C4F");
                }

                // The slice value is the category total divided by 100, and its style carries the
                // slice colour.
                PieDataWithColor data = new PieDataWithColor(desc, MathUtils.divideForDouble(getTotalAmount(i), 100.0), style2);
                pie.data(data);

            } else {
                mType2Index[i] = -1;
            }

        }

        option.series(pie);

        mWebView.setOption(option);
        mWebView.setOnWvClickListener(new EChartsWebView.OnWebViewClickListener() {
            @Override
            public void onSeriesClick(EChartsWebView.EventData data, int dataIndex) {

                int type = -1;

                // dataIndex counts only the slices that were added. The slice is looked up in the
                // pie's data list, and its name, not its index, is mapped back to a type. An
                // unknown name leaves type at -1 and changes nothing. This path does not update
                // mOnClickItem.
                PieDataWithColor d = (PieDataWithColor) pie.getData().get(dataIndex);
                switch (d.name()) {
                    case "烂损":
                        type = TYPE_DAMAGE;
                        break;
                    case "试吃":
                        type = TYPE_TRY;
                        break;
                    case "果盘":
                        type = TYPE_DISH;
                        break;
                    case "果汁":
                        type = TYPE_JUICE;
                        break;
                }

                if (type >= 0) {
                    initLv(type);
                }

            }
        });

        mTvDamage.setText(String.valueOf(MathUtils.divideForDouble(getTotalAmount(TYPE_DAMAGE),100.0)));
        mTvTry.setText(String.valueOf(MathUtils.divideForDouble(getTotalAmount(TYPE_TRY),100.0)));
        mTvDish.setText(String.valueOf(MathUtils.divideForDouble(getTotalAmount(TYPE_DISH),100.0)));
        mTvJuice.setText(String.valueOf(MathUtils.divideForDouble(getTotalAmount(TYPE_JUICE),100.0)));

        // Tile listeners are attached here, so the tiles respond only after a successful load;
        // each later load sets the same listener again.
        mTryLayout.setOnClickListener(this);
        mDamageLayout.setOnClickListener(this);
        mDishLayout.setOnClickListener(this);
        mJuiceLayout.setOnClickListener(this);

    }

    /**
     * PieData that also carries an ItemStyle, so each slice can have its own colour.
     */
    class PieDataWithColor extends PieData {

        private ItemStyle itemStyle;

        public PieDataWithColor(String name, Object value, ItemStyle itemStyle) {
            super(name, value);
            this.itemStyle = itemStyle;
        }

        public ItemStyle getStyle() {
            return itemStyle;
        }

        public void setStyle(ItemStyle style) {
            this.itemStyle = style;
        }
    }

    @Override
    public void onClick(View v) {

        // Starts from the current choice, so a click on any other view leaves the state unchanged.
        int type = mOnClickItem;

        // Each tile toggles. With TYPE_ALL shown, tapping the try tile selects TYPE_TRY, and
        // tapping it again returns to TYPE_ALL. Tapping the dish tile while try is selected
        // switches straight to TYPE_DISH.
        switch (v.getId()) {
            case R.id.layout_damage_try:
                if (mOnClickItem == TYPE_TRY) {
                    type = TYPE_ALL;
                } else {
                    type = TYPE_TRY;
                }
                mOnClickItem = type;
                initLv(type);
                break;
            case R.id.layout_damage_damage:
                if (mOnClickItem == TYPE_DAMAGE) {
                    type = TYPE_ALL;
                } else {
                    type = TYPE_DAMAGE;
                }
                mOnClickItem = type;
                initLv(type);
                break;
            case R.id.layout_damage_dish:
                if (mOnClickItem == TYPE_DISH) {
                    type = TYPE_ALL;
                } else {
                    type = TYPE_DISH;
                }
                mOnClickItem = type;
                initLv(type);
                break;
            case R.id.layout_damage_juice:
                if (mOnClickItem == TYPE_JUICE) {
                    type = TYPE_ALL;
                } else {
                    type = TYPE_JUICE;
                }
                mOnClickItem = type;
                initLv(type);
                break;

        }


    }


    /**
     * 改变TextView字体风格(加粗和加大放到一起改)
     */
    private void changeTextViewStyle(int type) {

        // The selected category's caption turns bold and its value grows to 17 sp, while all
        // others stay normal at 15 sp; TYPE_ALL resets all four.
        switch (type) {
            case TYPE_DAMAGE:
                //爆损加粗加大
                setTextViewBold(mTextDamage,true);
                setTextViewBold(mTextTry,false);
                setTextViewBold(mTextDish,false);
                setTextViewBold(mTextJuice,false);

                mTvDamage.setTextSize(17);
                mTvTry.setTextSize(15);
                mTvDish.setTextSize(15);
                mTvJuice.setTextSize(15);

                break;
            case TYPE_TRY:
                setTextViewBold(mTextDamage,false);
                setTextViewBold(mTextTry,true);
                setTextViewBold(mTextDish,false);
                setTextViewBold(mTextJuice,false);

                mTvDamage.setTextSize(15);
                mTvTry.setTextSize(17);
                mTvDish.setTextSize(15);
                mTvJuice.setTextSize(15);

                break;
            case TYPE_DISH:
                setTextViewBold(mTextDamage,false);
                setTextViewBold(mTextTry,false);
                setTextViewBold(mTextDish,true);
                setTextViewBold(mTextJuice,false);

                mTvDamage.setTextSize(15);
                mTvTry.setTextSize(15);
                mTvDish.setTextSize(17);
                mTvJuice.setTextSize(15);

                break;
            case TYPE_JUICE:
                setTextViewBold(mTextDamage,false);
                setTextViewBold(mTextTry,false);
                setTextViewBold(mTextDish,false);
                setTextViewBold(mTextJuice,true);

                mTvDamage.setTextSize(15);
                mTvTry.setTextSize(15);
                mTvDish.setTextSize(15);
                mTvJuice.setTextSize(17);

                break;
            case TYPE_ALL:
                setTextViewBold(mTextDamage,false);
                setTextViewBold(mTextTry,false);
                setTextViewBold(mTextDish,false);
                setTextViewBold(mTextJuice,false);

                mTvDamage.setTextSize(15);
                mTvTry.setTextSize(15);
                mTvDish.setTextSize(15);
                mTvJuice.setTextSize(15);

                break;

        }

    }

    /**
     * 设置TextView是否加粗
     * @param isBold true加粗，false不加粗
     */
    private void setTextViewBold(TextView textView,boolean isBold) {
        // defaultFromStyle returns the default typeface in that style, so any custom font on the
        // view is replaced.
        if (isBold) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }


}
