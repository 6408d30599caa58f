/*
 * Shows retail orders for a date range in four tabs, each a RetailFragment built with a type index
 * from 0 to 3 and the same start and end times. initView fills the two date labels with yesterday
 * and today, turns them into second-based timestamps, and wires the fragments into a ViewPager and
 * tab strip. Picking a new date in either label rewrites its text and calls initData, which
 * recomputes the range from the label text and posts it as a RetailDateEvent on the default
 * EventBus. setErrorNumber shows a count badge capped at "99+".
 */
package com.caltavio.steward.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseActivity;
import com.caltavio.steward.custom.ContentViewId;
import com.caltavio.steward.event.RetailDateEvent;
import com.caltavio.steward.ui.fragment.retail.RetailFragment;
import com.caltavio.steward.ui.view.CusDatePickerView;
import com.caltavio.steward.ui.view.SlidingTabLayout;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.DialogUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 零售
 */
@ContentViewId(R.layout.activity_retail)
public class RetailActivity extends BaseActivity {

    @Bind(R.id.stl)
    SlidingTabLayout stl;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tv_start_at)
    TextView tvStartAt;
    @Bind(R.id.tv_end_at)
    TextView tvEndAt;
    @Bind(R.id.tv_error_number)
    TextView tvErrorNumber;

    private SlidingTabAdapter slidingTabAdapter;

    private RetailFragment allFragment;
    private RetailFragment retailFragment;
    private RetailFragment returnFragment;
    private RetailFragment exceptionFragment;

    /**
     * Range bounds in seconds since the epoch, recomputed from the two date labels whenever a date
     * changes.
     */
    private long start_time;
    private long end_time;

    @Override
    protected void initView(int flags) {
        // 24 * 3600 * 1000L is one day in milliseconds, so the start label shows the previous
        // calendar day.
        tvStartAt.setText(DateUtils.format("yyyy-MM-dd", System.currentTimeMillis() - 24 * 3600 * 1000L));
        tvEndAt.setText(DateUtils.format("yyyy-MM-dd", System.currentTimeMillis()));

        // The range starts at 04:00:00 on the start date; the label text plus " 04:00:00" is
        // parsed, then divided by 1000 to get seconds.
        start_time = DateUtils.parse("yyyy-MM-dd HH:mm:ss", tvStartAt.getText() + " 04:00:00").getTime() / 1000;
        // The end is the end date moved one day forward by addDay, plus 4 * 3600 = 14400 seconds,
        // so the window closes at the same 04:00 hour as the start.
        end_time = DateUtils.addDay("yyyy-MM-dd", tvEndAt.getText().toString(), 1).getTime() / 1000 + 4 * 3600;

        // Index 0 to 3 matches the tab order in tabArray below.
        allFragment = RetailFragment.newInstance(0, start_time, end_time);
        retailFragment = RetailFragment.newInstance(1, start_time, end_time);
        returnFragment = RetailFragment.newInstance(2, start_time, end_time);
        exceptionFragment = RetailFragment.newInstance(3, start_time, end_time);

        slidingTabAdapter = new SlidingTabAdapter(getSupportFragmentManager());
        // A limit of 4 exceeds the three neighbours any page can have, so all four fragments stay
        // alive while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(slidingTabAdapter);
        stl.setViewPager(viewPager);
    }

    @Override
    protected void initData() {
        start_time = DateUtils.parse("yyyy-MM-dd HH:mm:ss", tvStartAt.getText() + " 04:00:00").getTime() / 1000;
        end_time = DateUtils.addDay("yyyy-MM-dd", tvEndAt.getText().toString(), 1).getTime() / 1000 + 4 * 3600;

        RetailDateEvent retailDateEvent = new RetailDateEvent();
        retailDateEvent.setStart_time(start_time);
        retailDateEvent.setEnd_time(end_time);
        // Every subscriber registered for RetailDateEvent receives the new range; the fragments
        // otherwise hold only the range given at creation.
        EventBus.getDefault().post(retailDateEvent);
    }

    @Override
    protected void addViewListener() {
        tvStartAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // The dialog opens on the date currently shown; Calendar.MONTH is zero-based and
                // is handed over as is.
                calendar.setTime(DateUtils.parse("yyyy-MM-dd", tvStartAt.getText().toString()));
                DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
                    @Override
                    public void onDateSet(View view, Date selectedDate) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(selectedDate);
                        // Only the label text changes here; initData then derives the new
                        // timestamps from it, so the labels are the single source of the range.
                        tvStartAt.setText(DateUtils.format("yyyy-MM-dd", calendar.getTime()));
                        // 联动查询
                        initData();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
        });
        tvEndAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils.parse("yyyy-MM-dd", tvEndAt.getText().toString()));
                DialogUtils.showDatePickerDialog(getActivity(), new CusDatePickerView.OnDateSetListener() {
                    @Override
                    public void onDateSet(View view, Date selectedDate) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(selectedDate);
                        tvEndAt.setText(DateUtils.format("yyyy-MM-dd", calendar.getTime()));
                        // 联动查询
                        initData();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
        });
    }

    public class SlidingTabAdapter extends FragmentPagerAdapter {

        public final String[] tabArray = {"全部", "零售", "退货", "异常"};

        public SlidingTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built in initView, so the adapter never creates new ones;
            // positions past 3 yield null, but getCount keeps positions within 0 to 3.
            return position == 0 ? allFragment : position == 1 ? retailFragment : position == 2 ? returnFragment :
                    position == 3 ? exceptionFragment : null;
        }

        @Override
        public int getCount() {
            return tabArray.length;
        }
    }

    /**
     * Hides the badge for zero or negative counts; 5 shows "5" and 150 shows "99+".
     */
    public void setErrorNumber(int errorNumber) {
        if (errorNumber > 0) {
            tvErrorNumber.setVisibility(View.VISIBLE);
            if (errorNumber > 99) {
                tvErrorNumber.setText("99+");
            } else {
                tvErrorNumber.setText(errorNumber + "");
            }
        } else {
            tvErrorNumber.setVisibility(View.GONE);
        }
    }
}
