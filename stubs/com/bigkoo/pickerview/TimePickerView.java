// Stand-in for com.bigkoo.pickerview.TimePickerView (Android-PickerView, served by no registry here): number
// wheels for the chosen fields laid over the activity's content; "确定" hands the picked Date to the listener.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** The content view the picker is added to while shown. */
    public ViewGroup decorView;
    private final FrameLayout mRoot;
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Builder mBuilder;
    private OnDismissListener mDismissListener;
    private View mClickView;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(0x60000000);
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuilder.listener.onTimeSelect(getPicked(), mClickView);
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sure);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(builder.gravity);
        // Only the year wheel takes the range here: months, days and times past either end can
        // still be scrolled to, and getPicked clamps them to start or end on confirm, whereas the
        // library narrows those wheels at the range's ends.
        int[] min = {builder.start != null ? builder.start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {builder.end != null ? builder.end.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            mWheels[i] = new NumberPicker(context);
            mWheels[i].setMinValue(min[i]);
            mWheels[i].setMaxValue(max[i]);
            TextView label = new TextView(context);
            label.setText(builder.labels[i]);
            mWheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            label.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels.addView(mWheels[i]);
            wheels.addView(label);
        }
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mWheels[0].setOnValueChangedListener(monthDays);
        mWheels[1].setOnValueChangedListener(monthDays);
        panel.addView(bar);
        panel.addView(wheels);
        mRoot.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setDate(Calendar.getInstance());
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, 1);
        mWheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** All six wheels count, shown or not, so hidden fields keep what setDate gave them; the result stays inside the range. */
    private Date getPicked() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, mWheels[2].getValue(),
                mWheels[3].getValue(), mWheels[4].getValue(), mWheels[5].getValue());
        if (mBuilder.start != null && calendar.before(mBuilder.start)) return mBuilder.start.getTime();
        if (mBuilder.end != null && calendar.after(mBuilder.end)) return mBuilder.end.getTime();
        return calendar.getTime();
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            if (i == 2) updateDays();
            mWheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public void show() {
        if (mRoot.getParent() == null) decorView.addView(mRoot);
    }

    /** v is handed back to the OnTimeSelectListener. */
    public void show(View v) {
        mClickView = v;
        show();
    }

    public void dismiss() {
        if (mRoot.getParent() == null) return;
        decorView.removeView(mRoot);
        if (mDismissListener != null) mDismissListener.onDismiss(this);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private int gravity = Gravity.CENTER;
        private Calendar start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Year, month, day, hour, minute, second: which wheels are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Labels always sit beside their wheel here. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
