/*
 * Renders one pie series inside the EChartsWebView base from a ChartData holder. It claims touch
 * events from the parent so gestures reach the chart. setChartData converts the holder into an
 * ECharts Option, copying the optional title, tooltip and legend and turning the data map into
 * named slices. It then passes the Option through clear and setOption.
 */
package com.caltavio.steward.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.abel533.echarts.Legend;
import com.github.abel533.echarts.Option;
import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.Tooltip;
import com.github.abel533.echarts.code.SeriesType;
import com.github.abel533.echarts.series.Pie;

import java.util.Map;
import java.util.Set;

public class EChartsPieWebView extends EChartsWebView {
    protected ChartData chartData;

    public EChartsPieWebView(Context context) {
        super(context);
    }

    public EChartsPieWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EChartsPieWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EChartsPieWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runs on every event and asks the parent not to intercept, so a scrolling container cannot
     * take over gestures on the chart.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stores the holder and then renders it; data must be non-null or the conversion throws.
     */
    public void setChartData(ChartData chartData) {
        this.chartData = chartData;
        Option option = chartData2Option(chartData);

        clear();
        setOption(option);
    }


    private Option chartData2Option(ChartData chartData) {
        Option option = new Option();

        if (chartData.getTitle() != null) {
            option.title(chartData.getTitle());
        }
        if (chartData.getTooltip() != null) {
            option.tooltip(chartData.getTooltip());
        }
        if (chartData.getLegend() != null) {
            option.legend(chartData.getLegend());
        }


        Pie pie = new Pie();
        if (chartData.getName() != null) {
            pie.name(chartData.getName());
        }
        // The radius comes from chartData, 55% by default, while the center is fixed at 50% across
        // and 60% down.
        pie.type(SeriesType.pie);
        pie.radius(chartData.getRadius());
        pie.center("50%", "60%");

        // Hovered slices get a soft shadow.
        pie.itemStyle().emphasis().shadowBlur(10).shadowOffsetX(0).shadowColor("rgba(0, 0, 0, 0.5)");

        // Slices follow the map's key order; {A=2.0, B=3.0} gives slice A with 2.0 and slice B
        // with 3.0, and an empty map gives no slices.
        Data[] dataArray = new Data[chartData.getData().size()];
        int i = 0;
        Set<String> nameSet = chartData.getData().keySet();
        for (String name : nameSet) {
            Data data = new Data();
            data.name = name;
            data.value = chartData.getData().get(name);
            dataArray[i] = data;
            i++;
        }
        pie.data(dataArray);

        option.series(pie);

        return option;
    }

    /**
     * Settings for one pie chart; title, tooltip, legend and name are skipped when null.
     */
    public static class ChartData {
        private Title title; //标题
        private Tooltip tooltip;
        private Legend legend;
        private String name; //系列名称
        /**
         * A percentage string passed straight to pie.radius.
         */
        private String radius = "55%"; //饼图的半径
        private Map<String, Double> data;

        public Title getTitle() {
            return title;
        }

        public void setTitle(Title title) {
            this.title = title;
        }

        public Tooltip getTooltip() {
            return tooltip;
        }

        public void setTooltip(Tooltip tooltip) {
            this.tooltip = tooltip;
        }

        public Legend getLegend() {
            return legend;
        }

        public void setLegend(Legend legend) {
            this.legend = legend;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public Map<String, Double> getData() {
            return data;
        }

        public void setData(Map<String, Double> data) {
            this.data = data;
        }
    }

    /**
     * One slice item that carries the label and value copied from the data map.
     */
    private class Data {
        String name;
        Double value;
    }

}
