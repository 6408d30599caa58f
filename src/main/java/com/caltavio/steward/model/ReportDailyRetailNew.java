/*
 * Daily cashier report: a list of entries, each with a cash total and a breakdown of named amounts
 * by type.
 */
package com.caltavio.steward.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收银日报，金额单位为分
 */
public class ReportDailyRetailNew implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Amounts are ints in fen, so 1234 shows as 12.34 after dividing by 100; the largest value
         * an int can hold is 2147483647 fen.
         */
        private int total_cash;
        private List<ValueBean> value;

        public int getTotal_cash() {
            return total_cash;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public static class ValueBean implements Serializable {

            private String name;
            private int amount;
            private String type;

            public String getName() {
                return name;
            }

            public int getAmount() {
                return amount;
            }

            public String getType() {
                return type;
            }
        }
    }
}
