/*
 * Draws a line chart from the data held by ChartFragment, under a row of coloured checkbox labels
 * that hide or show lines by colour. Callers set data, viewport, labels, title, zoom and listener
 * first; onCreateView then binds the views and calls show(), which rebuilds the chart view from
 * scratch on each call. Toggling a label records its state in selectColorMap and calls show()
 * again, which filters the lines against that map. The label row is built only once, so redraws
 * keep the existing checkboxes.
 */
package com.caltavio.steward.ui.fragment.chart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltavio.steward.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class LineChartFragment extends ChartFragment {
    /**
     * Created anew by each show() that has data; it stays null before that and whenever the data
     * is null.
     */
    LineChartView chart;
    @Bind(R.id.fl_chart)
    FrameLayout frameLayout;
    @Bind(R.id.ll_labels)
    LinearLayout llLabels;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.emptyLayout)
    LinearLayout emptyLayout;
    private View rootView;
    private Viewport viewport;
    private LineChartOnValueSelectListener valueSelectListener;
    /**
     * Keys are line colours, used both to match lines and to tint each label; values are the label
     * texts.
     */
    private Map<Integer, CharSequence> lineLabelMap;
    private CharSequence title;
    /**
     * Maps a colour to its checked state; a colour with no entry counts as checked, so every line
     * starts visible.
     */
    private Map<Integer, Boolean> selectColorMap = new HashMap<>();
    /**
     * False unless setZoomEnabled(true) is called before show().
     */
    private boolean zoomEnabled;

    public static LineChartFragment newInstance() {
        LineChartFragment fragment = new LineChartFragment();
        return fragment;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_line_chart, container, false);
        ButterKnife.bind(this, rootView);
        // show() must run after binding because it touches the bound views; setters called after
        // this point take effect only on the next show().
        show();
        btnRefresh.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setLineChartOnValueSelectListener(LineChartOnValueSelectListener listener) {
        valueSelectListener = listener;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    public void setLineLabels(Map<Integer, CharSequence> lineLabelMap) {
        this.lineLabelMap = lineLabelMap;
    }

    public void show() {
        // With no data, the empty placeholder takes the place of the chart area.
        if (getChartData() == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            // Removing the previous chart view first keeps exactly one chart in the frame across
            // repeated calls.
            frameLayout.removeAllViews();
            chart = new LineChartView(getContext());
            chart.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            List<Line> lines;
            // Filtering works on a new LineChartData built from the stored one, so setLines below
            // replaces only the new object's line list, and later redraws still start from every
            // stored line.
            LineChartData linesData = new LineChartData(this.<LineChartData>getChartData());
            lines = new ArrayList<>();
            for (Line line : linesData.getLines()) {
                Boolean checked = selectColorMap.get(line.getColor());
                // Example: with labels for colours A and B, unchecking B stores B=false, so lines
                // of colour B are left out, while lines of A and lines whose colour has no label
                // stay.
                if (checked == null || checked) lines.add(line);
            }
            linesData.setLines(lines);
            chart.setValueSelectionEnabled(true);
            chart.setZoomEnabled(zoomEnabled);
            chart.setLineChartData(linesData);
            chart.setOnValueTouchListener(valueSelectListener);
            chart.setZoomType(zoomType);
            // With automatic viewport calculation off, the viewport from setViewport frames the
            // chart and also becomes its maximum; it has to be set before show() to take effect.
            chart.setViewportCalculationEnabled(false);
            if (viewport != null) {
                chart.setMaximumViewport(viewport);
                chart.setCurrentViewport(viewport);
            }
            tvTitle.setText(title);
            // Labels are built only while the row is empty, so a redraw started by a checkbox
            // doesn't recreate the checkboxes and lose their checked states.
            if (llLabels.getChildCount() == 0) setLineLabels();
            frameLayout.addView(chart);
        }
    }

    private void setLineLabels() {
        llLabels.removeAllViews();
        if (lineLabelMap != null) {
            Set<Integer> colorSet = lineLabelMap.keySet();
            for (final int color : colorSet) {
                // One label view is made per colour key, in the key order of the map the caller
                // passed.
                View view = View.inflate(getActivity(),R.layout.view_line_label,null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                // Equal weights spread the labels evenly across the row.
                lp.weight = 1;
                view.setLayoutParams(lp);
                CheckBox cbLabel = (CheckBox) view.findViewById(R.id.cb_label);
                TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
                View line = view.findViewById(R.id.line);
                cbLabel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The checked state is stored by colour, then the chart is redrawn. show()
                        // leaves out lines whose colour is stored as unchecked.
                        selectColorMap.put(color, isChecked);
                        show();
                    }
                });
                line.setBackgroundColor(color);
                tvLabel.setText(lineLabelMap.get(color));
                tvLabel.setTextColor(color);
                llLabels.addView(view);
            }
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setSelectValue(int lineIndex, int pointIndex) {
        // chart must already exist, which means show() has run with non-null data; lineIndex
        // counts within the filtered lines that chart was given.
        SelectedValue selectedValue = new SelectedValue(lineIndex, pointIndex, SelectedValue.SelectedValueType.NONE);
        chart.selectValue(selectedValue);
    }
}
