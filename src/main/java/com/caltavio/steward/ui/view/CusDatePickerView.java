/*
 * Abstract date-picker contract whose static factories each construct a CommDatePickerView, which
 * shows itself immediately.
 */
package com.caltavio.steward.ui.view;

import android.content.Context;
import android.view.View;

import java.util.Date;

public abstract class CusDatePickerView {


    public abstract CusDatePickerView create(Context context, OnDateSetListener callBack, Date date);

    public static CusDatePickerView getDefaultDatePickerView(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        return new CommDatePickerView(context, callBack, year, monthOfYear, dayOfMonth);
    }

    /**
     * Builds the picker with the given wheel flags and range, then moves the wheels to selectTime,
     * which must not be null.
     */
    public static CusDatePickerView getTimePickerView(Context context, OnDateSetListener callBack, boolean[] types, Date selectTime, Date startTime, Date endTime) {
        CusDatePickerView picker = new CommDatePickerView(context, callBack, types, startTime, endTime);
        picker.setTime(selectTime);
        return picker;
    }

    /**
     * Year-and-month picker that starts at selectTime and is limited to the range when both bounds
     * are set.
     */
    public static CusDatePickerView getNoDayPickerView(Context context, OnDateSetListener callBack, Date selectTime, Date startTime, Date endTime) {
        return new CommDatePickerView(context, callBack, selectTime, startTime, endTime);
    }

    public abstract void show();

    public abstract void show(View parent);

    public abstract void dismiss();

    public abstract void setTime(Date date);

    public abstract void setOnDismissListener(OnDismissListener listener);

    /**
     * Receives the picker's decor view and the confirmed date when the picker is dismissed after a
     * selection.
     */
    public interface OnDateSetListener {
        public void onDateSet(View view, Date date);
    }

    public interface OnDismissListener {
        public void onDismiss(View view);
    }


}
