/*
 * Data holder for one member-analysis panel, with headline figures as strings, a ratio as a double
 * and a chart as dated points. It has getters only and is Serializable, so it can travel in an
 * Intent or Bundle.
 */
package com.caltavio.steward.model;

import java.io.Serializable;
import java.util.List;

/**
 * 会员分析数据，type 为 新增会员/消费金额/充值金额/消费次数
 */
public class ClientInfo implements Serializable {

    private String type;
    private String total_new;
    private String average;
    private String max;
    private String amount;
    private String total_amount;
    private double ratio;
    private List<ChartBean> chart;

    public String getType() {
        return type;
    }

    public String getTotal_new() {
        return total_new;
    }

    public String getAverage() {
        return average;
    }

    public String getMax() {
        return max;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public double getRatio() {
        return ratio;
    }

    public List<ChartBean> getChart() {
        return chart;
    }

    /**
     * One chart point: a date label and its value. The value is a float, so figures beyond about
     * seven significant digits lose precision.
     */
    public static class ChartBean implements Serializable {

        private String date;
        private float val;

        public String getDate() {
            return date;
        }

        public float getVal() {
            return val;
        }
    }
}
