/*
 * Pairs two lists of SalesDaily, yesterday and today. Both start null, and the class neither sorts
 * them nor checks that they cover the same hours.
 */
package com.caltavio.steward.model;

import java.util.List;

public class SalesDailys {

    private List<SalesDaily> yesterday;
    private List<SalesDaily> today;

    public List<SalesDaily> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<SalesDaily> yesterday) {
        this.yesterday = yesterday;
    }

    public List<SalesDaily> getToday() {
        return today;
    }

    public void setToday(List<SalesDaily> today) {
        this.today = today;
    }
}
