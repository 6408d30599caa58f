/*
 * Renders a single-series bar chart inside the EChartsWebView base by turning a ChartData holder
 * into an ECharts Option. Optional title, tooltip, colours and grid are copied when set; otherwise
 * a default grid with contained labels is used. The data map supplies both the category axis, from
 * its keys, and the bar values. The finished Option goes to the base view through clear and
 * setOption.
 */
package com.caltavio.steward.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.Option;
import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.Tooltip;
import com.github.abel533.echarts.axis.Axis;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.AxisType;
import com.github.abel533.echarts.series.Bar;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EChartsBarWebView extends EChartsWebView {

    protected ChartData chartData;

    public EChartsBarWebView(Context context) {
        super(context);
    }

    public EChartsBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EChartsBarWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EChartsBarWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Stores the data before converting, because chartData2Option reads the field; getData must be
     * non-null or the conversion throws.
     */
    public void setChartData(ChartData chartData) {
        this.chartData = chartData;
        Option option = chartData2Option();

        clear();
        setOption(option);
    }

    /**
     * Subclasses may override this to add options; each call builds a fresh Option, so nothing
     * from earlier data carries over into it.
     */
    protected Option chartData2Option() {
        Option option = new Option();

        if (chartData.getColorArray() != null) {
            option.color(chartData.getColorArray());
        }

        if (chartData.getTooltip() != null) {
            option.tooltip(chartData.getTooltip());
        }

        // The default margins use containLabel to keep axis labels inside the view.
        if (chartData.getGrid() != null) {
            option.grid(chartData.getGrid());
        } else {
            Grid grid = new Grid();
            grid.left("3%").right("4%").bottom("3%").containLabel(true);
            option.grid(grid);
        }

        if (chartData.getTitle() != null) {
            option.title(chartData.getTitle());
        }


        // Keys and values come from the same map, so category i pairs with value i; a
        // LinkedHashMap or TreeMap fixes the bar order. For example, {Mon=3.0, Tue=5.0} gives
        // categories [Mon, Tue] and bars [3.0, 5.0].
        Set<String> xAxisData = chartData.getData().keySet();
        Axis<CategoryAxis> categoryAxis = new CategoryAxis();
        categoryAxis.type(AxisType.category);
        List<String> xAxisDataList = new LinkedList<String>();
        xAxisDataList.addAll(xAxisData);
        categoryAxis.setData(xAxisDataList);
        option.xAxis(categoryAxis);

        Axis<ValueAxis> yAxis = new ValueAxis();
        option.yAxis(yAxis);

        // There is only one series; it is named from chartData, and its width comes from barWidth,
        // which defaults to 50.
        Bar bar = new Bar(chartData.getName());
        bar.barWidth(chartData.getBarWidth());
        List<Double> yAxisData = new LinkedList<Double>();
        yAxisData.addAll(chartData.getData().values());
        bar.setData(yAxisData);
        option.series(bar);

        return option;
    }


    /**
     * Plain holder for bar chart settings; colours, tooltip, grid and title may stay null, and
     * chartData2Option then skips them or uses a default.
     */
    public static class ChartData {

        private String[] colorArray;
        private Tooltip tooltip;
        private Grid grid;
        private String name;
        /**
         * Maps each category label to its bar value; the chart reads it in the map's own iteration
         * order.
         */
        private Map<String, Double> data;
        private int barWidth = 50;  //默认50
        private Title title; //标题

        public String[] getColorArray() {
            return colorArray;
        }

        public void setColorArray(String[] colorArray) {
            this.colorArray = colorArray;
        }

        public Tooltip getTooltip() {
            return tooltip;
        }

        public void setTooltip(Tooltip tooltip) {
            this.tooltip = tooltip;
        }

        public Grid getGrid() {
            return grid;
        }

        public void setGrid(Grid grid) {
            this.grid = grid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Map<String, Double> getData() {
            return data;
        }

        public void setData(Map<String, Double> data) {
            this.data = data;
        }

        public int getBarWidth() {
            return barWidth;
        }

        public void setBarWidth(int barWidth) {
            this.barWidth = barWidth;
        }

        public Title getTitle() {
            return title;
        }

        public void setTitle(Title title) {
            this.title = title;
        }
    }

}
