/*
 * Renders multi-series smooth line charts in the EChartsWebView base. Callers fill a ChartData
 * with Line series, optional XAxis and YAxis styling, title, tooltip, legend and mark point
 * settings. setChartDatas then converts the holder into an ECharts Option and passes it on through
 * clear and setOption. The axis helpers write each setting straight into the ECharts axis they
 * wrap, so the conversion reuses those axis objects instead of copying fields. Mark points use a
 * MarkPoint subclass with a label block and plain coordinate items.
 */
package com.caltavio.steward.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.github.abel533.echarts.Option;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.series.MarkPoint;
import com.github.abel533.echarts.style.itemstyle.Emphasis;
import com.github.abel533.echarts.style.itemstyle.Normal;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EChartsLineWebView extends EChartsWebView {
    /**
     * Starts as an empty holder with null lines, so callers can fetch it through getChartDatas and
     * fill it before the first render.
     */
    private ChartData chartData = new ChartData();

    public ChartData getChartDatas() {
        return chartData;
    }

    public EChartsLineWebView(Context context) {
        super(context);
    }

    public EChartsLineWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EChartsLineWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EChartsLineWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Replaces the held data and re-renders; data.lines must be set, because the conversion reads
     * its length.
     */
    public void setChartDatas(ChartData chartDatas) {
        this.chartData = chartDatas;
        clear();
        Option option = chartData2Option(this.chartData);
        setOption(option);
    }

    private Option chartData2Option(ChartData data) {
        Option option = new Option();

        // Title colour and size are applied only when set; a size of 0 counts as unset.
        if (data.titleTextColor != null) {
            option.title().textStyle().color(data.titleTextColor);
        }
        if (data.titleTextSize != 0) {
            option.title().textStyle().fontSize(data.titleTextSize);
        }

        // The title text is always written; ChartData keeps it non-null with an empty default.
        option.title().text(data.title);

        option.tooltip().setShowContent(data.showTooltip);
        XAxis xAxis = data.xAxis;
        YAxis yAxis = data.yAxis;

        // The default tooltip shows the category and value with the axis units; for example, units
        // h and kW give {b}h : {c}kW.
        if (data.tooltipFormatter == null) {
            option.tooltip().trigger(Trigger.axis).formatter("{b}" + xAxis.unit + " : {c}" + yAxis.unit);
        } else {
            option.tooltip().trigger(Trigger.axis).formatter(data.tooltipFormatter);
        }

        // boundaryGap and scale are turned off on the shared ValueAxis at each render, overriding
        // anything set on it earlier.
        option.yAxis(yAxis.valueAxis.boundaryGap(false).scale(false));

        String[] legends = new String[data.lines.length];
        List<Object> xAxisDataArray = new LinkedList<>();
        com.github.abel533.echarts.series.Line[] lineLinkedList = new com.github.abel533.echarts.series.Line[data.lines.length];

        // Each Line becomes a smooth series of its map values in iteration order, so the n-th
        // value sits on the n-th category. Lines should use the same keys in the same order for
        // their points to line up with the axis.
        for (int i = 0; i < data.lines.length; i++) {
            Line line = data.lines[i];
            com.github.abel533.echarts.series.Line eline = new com.github.abel533.echarts.series.Line();
            eline.smooth(true).name(line.name).data(line.data.values().toArray()).itemStyle().normal().lineStyle()
                    .shadowColor("rgba(0,0,0,0.4)");
            if (line.color != null) {
                eline.itemStyle().normal().color(line.color);
            }
            legends[i] = line.name;

            // The category axis is the union of all line keys in first-seen order, and contains
            // keeps duplicates out; lines {a,b} and {b,c} give categories [a, b, c].
            Set<Object> keySet = line.data.keySet();
            for (Object key : keySet) {
                if (!xAxisDataArray.contains(key)) {
                    xAxisDataArray.add(key);
                }
            }
            lineLinkedList[i] = eline;
        }
        option.series(lineLinkedList);
        // The category labels go on the CategoryAxis that XAxis wraps, which keeps the unit
        // formatter and styles set on it earlier.
        xAxis.timeAxis.data(xAxisDataArray.toArray()).boundaryGap(false);
        option.xAxis(xAxis.timeAxis);
        // Legend visibility always follows showLegend; the legend names are attached only when it
        // is on.
        option.legend().setShow(data.showLegend);
        if (data.showLegend) {
            option.legend(legends);
        }

        // Mark points are drawn as transparent pins, 50 by 20, with black 12px labels from
        // markPointFormatter.
        if (data.markPointMap != null) {
            Set<Object> keys = data.markPointMap.keySet();
            LabelMarkPoint markPoint = new LabelMarkPoint();
            markPoint.itemStyle().normal().color("rgba(128, 128, 128, 0)").shadowOffsetY(5);
            markPoint.label = new LabelMarkPoint.Label();
            markPoint.label.normal.show(true).
                    formatter(data.markPointFormatter)
                    .textStyle().fontSize(12).
                    color("#000000");
            markPoint.symbol("pin").symbolSize(new Object[]{50d, 20d});
            for (Object key : keys) {
                // Each mark point sits at category key with y value from the map.
                markPoint.data(new Coord(key, data.markPointMap.get(key)));
            }
            // All mark points go to the first series; with no lines this throws.
            option.series().get(0).markPoint(markPoint);
        }
        // The grid keeps labels inside, with fixed top and bottom margins of 30 and 10.
        option.grid().containLabel(true);
        option.grid().top(30);
        option.grid().bottom(10);
        option.calculable(false);

        return option;
    }


    /**
     * Settings for one line chart; the defaults give an empty title, visible tooltip content, a
     * hidden legend and fresh axes with no unit.
     */
    public static class ChartData {
        private Line[] lines;
        private String title = "";
        private boolean showTooltip = true;
        private boolean showLegend;
        private XAxis xAxis = new XAxis();
        private YAxis yAxis = new YAxis();
        /**
         * When this is null, chartData2Option builds a formatter from the axis units.
         */
        private String tooltipFormatter;
        private int titleTextSize;
        private String titleTextColor;
        /**
         * Maps each category key to the y value of a pin; null means no mark points.
         */
        private Map<Object, Double> markPointMap;
        private String markPointFormatter = "";

        public void setMarkPointFormatter(String markPointFormatter) {
            this.markPointFormatter = markPointFormatter;
        }

        public void setMarkPointMap(Map<Object, Double> markPointMap) {
            this.markPointMap = markPointMap;
        }

        public ChartData setTooltipFormatter(String tooltipFormatter) {
            this.tooltipFormatter = tooltipFormatter;
            return this;
        }

        /**
         * Takes varargs, so a call with no arguments gives an empty array and a chart without
         * series.
         */
        public ChartData setLines(Line... lines) {
            this.lines = lines;
            return this;
        }

        public ChartData setShowLegend(boolean showLegend) {
            this.showLegend = showLegend;
            return this;
        }


        /**
         * Null becomes an empty string, so the title text is never null.
         */
        public ChartData setTitle(String title) {
            this.title = title == null ? "" : title;
            return this;
        }

        public ChartData setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public ChartData setTitleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        /**
         * Converts an RGB int to #rrggbb and drops alpha; 0xFF336699 gives red 0x33, green 0x66
         * and blue 0x99, and so #336699.
         */
        public ChartData setTitleTextColor(int color) {
            int red = (color & 0xFF0000) >> 16;
            int green = (color & 0x00FF00) >> 8;
            int blue = (color & 0x0000FF);
            StringBuilder sb = new StringBuilder("#");
            sb.append(String.format("%02x%02x%02x", red, green, blue));
            return setTitleTextColor(sb.toString());
        }

        public ChartData setShowTooltip(boolean showTooltip) {
            this.showTooltip = showTooltip;
            return this;
        }

        public void setxAxis(XAxis xAxis) {
            this.xAxis = xAxis;
        }

        public void setyAxis(YAxis yAxis) {
            this.yAxis = yAxis;
        }


    }

    /**
     * One series: name feeds the legend, color is optional, and data maps category keys to y
     * values.
     */
    public static class Line {

        private String name;
        private String color;
        private Map<Object, Double> data;
        private boolean showSymbol;
        private boolean hoverAnimation;

        public Line setData(Map<Object, Double> data) {
            this.data = data;
            return this;
        }

        public Line setColor(String color) {
            this.color = color;
            return this;
        }

        public Line setName(String name) {
            this.name = name;
            return this;
        }

        public Line setShowSymbol(boolean showSymbol) {
            this.showSymbol = showSymbol;
            return this;
        }

        public Line setHoverAnimation(boolean hoverAnimation) {
            this.hoverAnimation = hoverAnimation;
            return this;
        }

    }

    /**
     * Wraps the category x axis. Each setter stores its value and writes it into the axis at once,
     * so the axis, not the fields, is what gets rendered.
     */
    public static class XAxis {
        private CategoryAxis timeAxis;

        private String unit = "";
        private int textSize;
        private String textColor;
        private String color;
        private boolean showSplitLine = true;

        public String getUnit() {
            return unit;
        }

        /**
         * Applies the defaults through the setters, so the axis starts with a {value} label and
         * visible split lines; onZero false keeps the x axis line from snapping to the y zero
         * position.
         */
        public XAxis() {
            timeAxis = new CategoryAxis();
            setUnit(unit).setShowSplitLine(showSplitLine);
            timeAxis.axisLine().onZero(false);//是否显示还是原点
        }

        /**
         * The unit also feeds the default tooltip; unit h gives the label formatter {value}h.
         */
        public XAxis setUnit(String unit) {
            this.unit = unit;
            return setFormatter("{value}" + unit);
        }

        /**
         * Overrides the label formatter that setUnit set, but the unit still appears in the
         * default tooltip.
         */
        public XAxis setFormatter(String formatter) {
            timeAxis.axisLabel().formatter(formatter);
            return this;
        }

        public int getTextSize() {
            return textSize;
        }

        public XAxis setTextSize(int textSize) {
            this.textSize = textSize;
            timeAxis.axisLabel().textStyle().fontSize(textSize);
            return this;
        }

        public String getColor() {
            return color;
        }

        public XAxis setColor(String color) {
            this.color = color;
            timeAxis.axisLine().lineStyle().color(color);
            return this;
        }

        public String getTextColor() {
            return textColor;
        }

        public XAxis setTextColor(String textColor) {
            this.textColor = textColor;
            timeAxis.axisLabel().textStyle().color(textColor);
            return this;
        }


        public boolean isShowSplitLine() {
            return showSplitLine;
        }

        public XAxis setShowSplitLine(boolean showSplitLine) {
            this.showSplitLine = showSplitLine;
            timeAxis.splitLine().show(showSplitLine);
            return this;
        }
    }

    /**
     * Follows the same pattern as XAxis for the value axis; chartData2Option also turns off
     * boundaryGap and scale on it.
     */
    public static class YAxis {

        private ValueAxis valueAxis;

        private String unit = "";
        private int textSize;
        private String textColor;
        private String color;
        private boolean showSplitLine = true;

        public String getUnit() {
            return unit;
        }

        public YAxis() {
            valueAxis = new ValueAxis();
            setUnit(unit).setShowSplitLine(showSplitLine);
        }

        /**
         * Works like XAxis.setUnit: unit kW gives {value}kW and also the default tooltip suffix.
         */
        public YAxis setUnit(String unit) {
            this.unit = unit;
            return setFormatter("{value}" + unit);
        }

        public YAxis setFormatter(String formatter) {
            valueAxis.axisLabel().formatter(formatter);
            return this;
        }

        public int getTextSize() {
            return textSize;
        }

        public YAxis setTextSize(int textSize) {
            this.textSize = textSize;
            valueAxis.axisLabel().textStyle().fontSize(textSize);
            return this;
        }

        public String getColor() {
            return color;
        }

        public YAxis setColor(String color) {
            this.color = color;
            valueAxis.axisLine().lineStyle().color(color);
            return this;
        }

        public String getTextColor() {
            return textColor;
        }

        public YAxis setTextColor(String textColor) {
            this.textColor = textColor;
            valueAxis.axisLabel().textStyle().color(textColor);
            return this;
        }


        public boolean isShowSplitLine() {
            return showSplitLine;
        }

        public YAxis setShowSplitLine(boolean showSplitLine) {
            this.showSplitLine = showSplitLine;
            valueAxis.splitLine().show(showSplitLine);
            return this;
        }
    }

    /**
     * A MarkPoint with an added label block and silent flag; chartData2Option replaces the label
     * and styles its normal state.
     */
    public static class LabelMarkPoint extends MarkPoint {

        private LabelMarkPoint.Label label;
        private boolean silent;

        public static class Label {

            private Normal normal;
            private Emphasis emphasis;

            public Label() {
                normal = new Normal();
                emphasis = new Emphasis();
            }
        }

        public LabelMarkPoint() {
            silent = false;
        }
    }

    /**
     * A mark point data item that places a pin at [category key, y value] with an empty name.
     */
    private class Coord {

        private Object[] coord;
        private String name;

        public Coord(Object... coord) {
            this.name = "";
            this.coord = coord;
        }
    }

}
