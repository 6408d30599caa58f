/*
 * Wraps a wheel-style date and time picker from the pickerview library behind the
 * CusDatePickerView contract. Every constructor except the no-argument one builds the picker and
 * shows it at once. Confirming on the wheels only stores the chosen date in mCalendar and sets
 * isSelect; the dismiss listener reports it later. On dismiss the external dismiss listener runs
 * first, and the date callback then fires only if a selection happened since the last dismiss.
 */
package com.caltavio.steward.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class CommDatePickerView extends CusDatePickerView {
    /**
     * Holds the last confirmed date; the dismiss handler reads it, and setTime does not change it.
     */
    private Calendar mCalendar;
    private TimePickerView mView;
    private OnDateSetListener mCallBack;
    private OnDismissListener mListener;
    /**
     * Set by a confirmation and cleared after the callback, so dismissing without confirming
     * reports no date.
     */
    private boolean isSelect = false;
    public boolean isShowing = false;

    public CommDatePickerView() {
        mCalendar = Calendar.getInstance();
    }

    public CommDatePickerView(Context context, OnDateSetListener callBack, boolean[] showType, Date startTime, Date endTime) {
        this.mCallBack = callBack;
        mCalendar = Calendar.getInstance();
        TimePickerView.Builder builder = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mCalendar.setTime(date);
                isSelect = true;
            }
        });
        // showType holds six flags for year, month, day, hour, minute and second, in the same
        // order as the labels.
        builder.setType(showType)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .gravity(Gravity.CENTER).isCenterLabel(false);
        // The range is applied only when both bounds are given; a single bound is ignored.
        if (startTime != null && endTime != null) {
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(startTime);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(endTime);
            builder.setRangDate(calendarStart, calendarEnd);
        }
        mView = builder.build();
        mView.show();
        mView.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (mListener != null) {
                    mListener.onDismiss(((TimePickerView) o).decorView);
                }
                if (isSelect) {
                    if (mCallBack != null) {
                        mCallBack.onDateSet(mView.decorView, mCalendar.getTime());
                    }
                    isSelect = false;
                }
            }
        });
    }

    public CommDatePickerView(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as Calendar expects; the time-of-day fields keep the current
        // clock values from getInstance.
        this(context, callBack, new boolean[]{true, true, true, false, false, false}, null, null);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        mView.setDate(calendar);
    }


    public CommDatePickerView(Context context, OnDateSetListener callBack, Date selectTime, Date startTime, Date endTime) {
        // Shows only the year and month wheels; selectTime must be non-null, because
        // Calendar.setTime dereferences it.
        this(context, callBack, new boolean[]{true, true, false, false, false, false}, startTime, endTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectTime);
        mView.setDate(calendar);
    }

    /**
     * Builds and shows a new picker at the date's year, month and day; this instance's own state
     * is neither used nor changed.
     */
    @Override
    public CusDatePickerView create(Context context, OnDateSetListener callBack, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new CommDatePickerView(context, callBack, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    @Override
    public void show() {
        mView.show();
    }

    @Override
    public void show(View parent) {
        mView.show(parent);
    }

    @Override
    public void dismiss() {
        mView.dismiss();
    }

    /**
     * Moves the wheels to date without touching mCalendar, so the callback reports only a date the
     * user confirmed.
     */
    @Override
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mView.setDate(calendar);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        mListener = listener;
    }
}
