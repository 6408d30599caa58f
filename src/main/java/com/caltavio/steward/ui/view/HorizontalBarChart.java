/*
 * Builds one row view per Data inside a vertical LinearLayout held by the ScrollView. setChartData
 * first finds the largest value across all rows, so every bar shares one scale. Each row sets its
 * height from its number of bars, draws its title in the left third and draws its bars to the
 * right. A tap, or setting a listener while nothing is selected, calls select, which moves the
 * highlight kept in selectedView and reports both changes to the listener.
 */
package com.caltavio.steward.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;
import java.util.Map;

/**
 * A scrolling list of rows, one per Data: the title on the left and one horizontal bar per entry
 * of its value map (key = colour, value = length), all rows scaled to the largest value. Tapping a
 * row selects it; the first row is selected when the listener is set.
 */
public class HorizontalBarChart extends ScrollView {

    private final LinearLayout rowLayout;
    private final float density;
    /**
     * The largest value over all entries of all rows; 0 means no bar is drawn.
     */
    private float maxValue;
    /**
     * The highlighted row, or null after new data until a row is tapped or a listener is set.
     */
    private View selectedView;
    private OnSelectedChangeListener onSelectedChangeListener;

    public HorizontalBarChart(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.VERTICAL);
        addView(rowLayout);
    }

    public void setChartData(List<HorizontalBarChart.Data> dataList) {
        rowLayout.removeAllViews();
        // New data drops the selection, so the listener hears nothing until the next tap or
        // another call to setOnSelectedChangeListener.
        selectedView = null;
        // The scale starts at 0, so negative values cannot raise it: values 30, -5 and 120 give
        // 120.
        maxValue = 0f;
        for (Data data : dataList) {
            for (Float value : data.getValueMap().values()) {
                maxValue = Math.max(maxValue, value);
            }
        }
        for (Data data : dataList) {
            final RowView row = new RowView(getContext(), data);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(row);
                }
            });
            rowLayout.addView(row);
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
        // The first row is picked only when none is selected yet, so replacing the listener keeps
        // the current choice.
        if (selectedView == null && rowLayout.getChildCount() > 0) {
            select(rowLayout.getChildAt(0));
        }
    }

    private void select(View row) {
        View old = selectedView;
        selectedView = row;
        // The old row is reported before the new one, so tapping the selected row again reports it
        // as unselected and then as selected.
        if (old != null) {
            old.setBackgroundColor(0);
            if (onSelectedChangeListener != null) {
                // setChartData is the only code that adds views to rowLayout, and it adds only
                // RowView, so this cast holds.
                onSelectedChangeListener.onUnselectedChange(this, old, ((RowView) old).data);
            }
        }
        row.setBackgroundColor(0x1A000000);
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(this, row, ((RowView) row).data);
        }
    }

    public interface OnSelectedChangeListener {
        void onSelectedChange(HorizontalBarChart chart, View selectedView, Data data);

        void onUnselectedChange(HorizontalBarChart chart, View unselectedView, Data data);
    }

    public class Data {
        private String title;
        private Map<Integer, Float> valueMap;
        private Object tag;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Map<Integer, Float> getValueMap() {
            return valueMap;
        }

        public void setValueMap(Map<Integer, Float> valueMap) {
            this.valueMap = valueMap;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }
    }

    private class RowView extends View {
        private final Data data;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float barHeight = 10 * density;
        private final float gap = 4 * density;

        RowView(Context context, Data data) {
            super(context);
            this.data = data;
            paint.setTextSize(12 * density);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Height is one bar plus one gap per entry, plus three gaps: at density 2 with two
            // entries, that is 2 × 28 + 24 = 80 px.
            int height = (int) (data.getValueMap().size() * (barHeight + gap) + 3 * gap);
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float titleWidth = getWidth() / 3f;
            paint.setColor(0xFF333333);
            canvas.save();
            // Clipping keeps a long title out of the bar area.
            canvas.clipRect(0, 0, titleWidth - gap, getHeight());
            // The baseline is chosen so that the vertical centre of the text sits at the centre of
            // the row.
            canvas.drawText(data.getTitle() == null ? "" : data.getTitle(), gap, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
            canvas.restore();
            // Space for the value label after the longest bar is reserved using the width of a
            // nine-character sample.
            float valueWidth = paint.measureText("000000.00");
            float barSpace = getWidth() - titleWidth - valueWidth - 2 * gap;
            float top = 2 * gap;
            for (Map.Entry<Integer, Float> entry : data.getValueMap().entrySet()) {
                // Length scales against the overall maximum: with 300 px of space, a value of 50
                // and a maximum of 200 give 75 px. Negative values draw no bar.
                float length = maxValue > 0 ? barSpace * Math.max(0f, entry.getValue()) / maxValue : 0f;
                // The map key is used directly as the ARGB colour of the bar.
                paint.setColor(entry.getKey());
                canvas.drawRect(titleWidth, top, titleWidth + length, top + barHeight, paint);
                paint.setColor(0xFF666666);
                // The label sits just after the end of the bar, with its baseline on the bar's
                // bottom edge.
                canvas.drawText(String.valueOf(entry.getValue()), titleWidth + length + gap, top + barHeight, paint);
                top += barHeight + gap;
            }
        }
    }
}
