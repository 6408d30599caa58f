/*
 * Shows a one-day retail cashier report. The date on screen drives a request for that day's
 * report, and the returned rows are listed in a RecyclerView grouped by type, with painted section
 * headers. The date is kept only as the text in tvAt, which the arrow buttons, the date picker and
 * initData read or rewrite. Each listener that changes the date then calls initData. initData's
 * callback refills mList and calls setView, which builds the adapter, header decoration and
 * scroller on its first run and afterwards only refreshes the rows and scrolls back to the top.
 * startsNewGroup compares neighbouring types in mList to decide where headers go.
 */
package com.caltavio.steward.ui.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.adapter.CommonRecyclerAdapter;
import com.caltavio.steward.adapter.CommonRecyclerViewHolder;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.api.ApiDialogCallback;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.base.BaseOnClickListener;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.model.ReportDailyRetailNew;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DeviceUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SuperToastUtils;
import com.caltavio.steward.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

@ContentViewId(R.layout.activity_report_daily_retail_new)
public class ReportDailyRetailActivity extends BaseActivity {

    /**
     * Format of the text in tvAt. selectDate splits that text on '-' into year, month and day, so
     * the parts must stay in this order.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * Used only to parse the shown date with " 00:00:00" appended, which gives the first moment of
     * that day.
     */
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.iv_at)
    ImageView ivAt;
    @Bind(R.id.tv_at)
    TextView tvAt;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.rl_report_detail_retail)
    RecyclerView mRvRetail;
    @Bind(R.id.tv_cash_amount)
    TextView tvCashAmount;
    /**
     * Last response body. setView reads the day's total cash from its first data entry.
     */
    private ReportDailyRetailNew mDaily;
    /**
     * Created on the first setView call. Once it is non-null, the list's one-time setup has been
     * done.
     */
    private CommonRecyclerAdapter<ReportDailyRetailNew.DataBean.ValueBean> mAdapter;
    /**
     * Rows shown in the list. The adapter is built over this same instance, which is cleared and
     * refilled on each response rather than replaced.
     */
    private List<ReportDailyRetailNew.DataBean.ValueBean> mList = new ArrayList<>();
    /**
     * Pixel height kept free above each group's first row for its painted header, converted from
     * 40dp.
     */
    private int mOffsetSize;
    /**
     * Pixel height of the grey strip at the top of each header, also used as the text inset.
     * Converted from 8dp.
     */
    private int mTitleMargin;
    LinearLayoutManager mLayoutManager;
    RecyclerView.SmoothScroller mSmoothScroller;

    /**
     * Gives tvAt a parseable starting date (yesterday), since the listeners and initData parse
     * whatever tvAt holds.
     */
    @Override
    protected void initView(int savedInstanceState) {
        // 默认昨天的日期
        Date yesterday = DateUtils.addDay(new Date(), -1);
        String date = DateUtils.format(DATE_PATTERN, yesterday);
        tvAt.setText(date);
    }

    @Override
    protected void addViewListener() {
        // 点击日期减去一天
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the shown date and moves it back one day. Formatting with DATE_PATTERN
                // keeps the text parseable, and initData then reloads the report for the new day.
                Date date = DateUtils.addDay(DATE_PATTERN, tvAt.getText().toString(), -1);
                tvAt.setText(DateUtils.format(DATE_PATTERN, date));
                initData();
            }
        });
        // 点击日期加上一天
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the minus button, one day forward.
                Date date = DateUtils.addDay(DATE_PATTERN, tvAt.getText().toString(), 1);
                tvAt.setText(DateUtils.format(DATE_PATTERN, date));
                initData();
            }
        });
        // 长按日期选择时间
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            // Returning true consumes the long press, so the arrow's click handler does not also
            // shift the date.
            @Override
            public boolean onLongClick(View v) {
                selectDate();
                return true;
            }
        };
        // One shared listener, so a long press on either arrow opens the date picker instead of
        // stepping.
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
    }

    @Override
    protected void initData() {
        // getTime() returns milliseconds, so dividing by 1000 sends the server the start of the
        // shown day in seconds since the epoch.
        long startTime = DateUtils.parse(TIME_PATTERN, tvAt.getText().toString() + " 00:00:00").getTime() / 1000;

        Call<BaseResult<ReportDailyRetailNew>> call = ApiClient.getApi().getCashierDailyReportNew(startTime);
        call.enqueue(new ApiDialogCallback<ReportDailyRetailNew>(this) {
            @Override
            public void success(BaseResult<ReportDailyRetailNew> result) {
                // The amount is reset to N/A first, so a failed or empty response never leaves the
                // previous day's amount on screen. setView replaces it only when rows exist.
                tvCashAmount.setText("应收现金：N/A");
                // A null body, null data, an empty data list or a null value list all throw inside
                // this block and land in the catch. mList may already be cleared by then, so the
                // list is hidden instead of showing stale rows.
                try {
                    mList.clear();
                    mDaily = result.getBody();
                    mList.addAll(mDaily.getData().get(0).getValue());
                } catch (Exception e) {
                    SuperToastUtils.show("暂无收银数据，请稍后重试", Toast.LENGTH_SHORT);
                    mRvRetail.setVisibility(View.INVISIBLE);
                    return;
                }

                // An empty value list gets the same toast and hidden list. The adapter is not
                // touched until a later non-empty day arrives.
                if (mList.size() <= 0) {
                    SuperToastUtils.show("暂无收银数据，请稍后重试", Toast.LENGTH_SHORT);
                    mRvRetail.setVisibility(View.INVISIBLE);
                } else {
                    mRvRetail.setVisibility(View.VISIBLE);
                    setView();
                }
            }
        });
    }


    /**
     * Presets the picker from the yyyy-MM-dd text. The month is passed as monthOfYear - 1, so text
     * month 03 reaches the dialog as 2. The picked date is written back into tvAt, and the report
     * is reloaded.
     */
    private void selectDate() {
        String[] dateArray = tvAt.getText().toString().split("-");
        int year = Integer.parseInt(dateArray[0]);
        int monthOfYear = Integer.parseInt(dateArray[1]);
        int dayOfMonth = Integer.parseInt(dateArray[2]);
        DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
            @Override
            public void onDateSet(View view, Date date) {
                ViewUtils.setTimeWithTextView(date, tvAt, true);
                initData();
            }
        }, year, monthOfYear - 1, dayOfMonth);
    }

    private void setView() {
        // 设置应收现金
        if (mList.size() > 0) {
            // Total cash comes from the first data entry, goes through MathUtils.penny2dollar, and
            // gets 元 appended.
            tvCashAmount.setText("应收现金：" + MathUtils.penny2dollar(mDaily.getData().get(0).getTotal_cash()) + "元");
        } else {
            tvCashAmount.setText("应收现金：N/A");
        }
        // The full setup runs only once. Adding the decoration on every load would stack
        // decorations, doubling every header gap and painting each header repeatedly.
        if (mAdapter == null) {
            mOffsetSize = DeviceUtils.dip2px(getActivity(), 40);
            mTitleMargin = DeviceUtils.dip2px(getActivity(), 8);

            mAdapter = new CommonRecyclerAdapter<ReportDailyRetailNew.DataBean.ValueBean>(getActivity(), mList, R.layout.item_report_detail) {
                @Override
                public void convert(CommonRecyclerViewHolder holder, int position, ReportDailyRetailNew.DataBean.ValueBean bean) {

                    TextView textView = (TextView) holder.getView(R.id.item_report_type);
                    // Three summary row names are drawn in bold. Every other row is set back to
                    // NORMAL because recycled holders would otherwise keep a bold typeface from an
                    // earlier row.
                    if (bean.getName().equals("第三方平台") || bean.getName().equals("微信/支付宝充值") || bean.getName().equals("微信/支付宝开卡")) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    holder.setText(R.id.item_report_type, bean.getName());
                    holder.setText(R.id.tv_report_value, MathUtils.penny2dollar(bean.getAmount()) + "元");
                }

                @Override
                public void onItemClick(CommonRecyclerViewHolder holder, int position, ReportDailyRetailNew.DataBean.ValueBean bean) {

                }
            };

            mRvRetail.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, final View view, RecyclerView parent, RecyclerView.State state) {
                    // Rows that start a group get a top gap of mOffsetSize, which onDraw fills
                    // with that group's header. Other rows get no extra offset.
                    int position = parent.getChildAdapterPosition(view);
                    if (startsNewGroup(position)) {
                        outRect.set(0, mOffsetSize, 0, 0);
                    }
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    int itemSum = parent.getChildCount();
                    int itemLeft = parent.getPaddingLeft();
                    int itemRight = parent.getWidth() - parent.getPaddingRight();
                    Paint titlePaint = new Paint();
                    titlePaint.setColor(Color.parseColor("#FFFFFFFF"));
                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.parseColor("#43CD80"));
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(DeviceUtils.dip2px(getActivity(), 15));
                    Paint linePaint = new Paint();
                    linePaint.setColor(Color.parseColor("#dddddd"));
                    Paint intervalPaint = new Paint();
                    intervalPaint.setColor(Color.parseColor("#eeeeee"));
                    // For each visible group-start row, the gap above it is painted as a grey
                    // strip mTitleMargin tall, a white area below it, the type text and a bottom
                    // line. For example, with mOffsetSize 80, mTitleMargin 16 and a child top of
                    // 200: the strip runs 120–136, the white area 136–200, and the text baseline
                    // sits at 184.
                    for (int i = 0; i < itemSum; i++) {
                        View childView = parent.getChildAt(i);
                        int position = parent.getChildAdapterPosition(childView);
                        RecyclerView.LayoutParams childParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                        int itemTop = childView.getTop() - childParams.topMargin - mOffsetSize;
                        int itemBottom = childView.getTop() - childParams.topMargin;
                        if (startsNewGroup(position)) {
                            c.drawRect(itemLeft, itemTop + mTitleMargin, itemRight, itemBottom, titlePaint);
                            c.drawText(
                                    mList.get(position).getType(),
                                    itemLeft + mTitleMargin,
                                    itemBottom - mTitleMargin,
                                    textPaint
                            );
                            c.drawLine(itemLeft, itemBottom - DeviceUtils.dip2px(getActivity(), 1), itemRight, itemBottom, linePaint);
                            c.drawRect(itemLeft, itemTop, itemRight, itemTop + mTitleMargin, intervalPaint);
                        }
                    }
                }

                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(c, parent, state);
                    int itemLeft = parent.getPaddingLeft();
                    int itemRight = parent.getWidth() - parent.getPaddingRight();
                    int itemTop = parent.getPaddingTop();
                    int itemBottom = itemTop + mOffsetSize;
                    Paint titlePaint = new Paint();
                    titlePaint.setColor(Color.parseColor("#FFFFFFFF"));
                    Paint textPaint = new Paint();
                    textPaint.setColor(Color.parseColor("#43CD80"));
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(DeviceUtils.dip2px(getActivity(), 15));
                    Paint linePaint = new Paint();
                    linePaint.setColor(Color.parseColor("#dddddd"));
                    Paint intervalPaint = new Paint();
                    intervalPaint.setColor(Color.parseColor("#eeeeee"));
                    // The sticky header is drawn over the children at the top of the list and
                    // labelled with the first visible row's type, so the current group name stays
                    // visible while scrolling.
                    int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder parentViewHolder = parent.findViewHolderForLayoutPosition(position);
                    if (parentViewHolder != null) {
                        View childView = parentViewHolder.itemView;
                        // When the next row starts a new group, the header's bottom is clamped to
                        // the first row's bottom, so the incoming header pushes this one up. For
                        // example, with offset 80, top padding 0 and a first-row bottom of 50, the
                        // header spans −30 to 50. Position 0 is excluded.
                        if (startsNewGroup(position + 1) && position != 0) {
                            itemBottom = Math.min(childView.getBottom(), itemBottom);
                            itemTop = itemBottom - mOffsetSize;
                        }
                        c.drawRect(itemLeft, itemTop + mTitleMargin, itemRight, itemBottom, titlePaint);
                        c.drawText(
                                mList.get(position).getType(),
                                itemLeft + mTitleMargin,
                                itemBottom - mTitleMargin,
                                textPaint
                        );
                        c.drawLine(itemLeft, itemBottom - DeviceUtils.dip2px(getActivity(), 1), itemRight, itemBottom, linePaint);
                        c.drawRect(itemLeft, itemTop, itemRight, itemTop + mTitleMargin, intervalPaint);
                    }
                }
            });
            // Kept in a field so the scroller can ask it for the scroll direction.
            mLayoutManager = new LinearLayoutManager(getActivity());
            mSmoothScroller = new LinearSmoothScroller(getActivity()) {
                @Override
                protected int getVerticalSnapPreference() {
                    // SNAP_TO_START stops the scroll with the target row's top at the list's top.
                    return LinearSmoothScroller.SNAP_TO_START;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return mLayoutManager.computeScrollVectorForPosition(targetPosition);
                }
            };
            mRvRetail.setLayoutManager(mLayoutManager);
            mRvRetail.setAdapter(mAdapter);
        } else {
            // mList was refilled in place, so passing it again and calling notifyDataSetChanged
            // redraws every row. Smooth-scrolling to 0 then shows the new day from its first
            // group.
            mAdapter.setData(mList);
            mAdapter.notifyDataSetChanged();
            mSmoothScroller.setTargetPosition(0);
            mLayoutManager.startSmoothScroll(mSmoothScroller);
        }
    }

    /**
     * Worked example with types A, A, B: position 0 gives true, 1 gives false and 2 gives true.
     * Positions outside the list, such as -1 or the list size, give false, so they get no gap and
     * no header.
     */
    private boolean startsNewGroup(int position) {
        if (position < mList.size() && position >= 0) {
            if (position <= 0) return true;
            return !mList.get(position).getType().equals(mList.get(position - 1).getType());
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the ViewBinder. The fields stay null until this call
        // runs.
        ButterKnife.bind(this);
    }
}
