/*
 * Holds one day's operating figures for one store or for all stores, such as cost, income, scrap,
 * profit, card and deposit counts and transactions. It also carries a gross profit rate, a
 * ranking, a count and an average. All values are stored exactly as set, and none is derived from
 * another.
 */
package com.caltavio.steward.model;

public class OperateAnalyse {

    /**
     * FK_store_gid:                  // 商店id 全门店时值为空
     * gross_profit_rate:              // 毛利率
     * ranking:                    // 排名
     * count:                   // 总数
     */

    private int daily_cost;
    /**
     * daily_profit is stored on its own and is not computed here from daily_income, daily_cost or
     * daily_scrap, so those agree only if the source supplies matching values.
     */
    private int daily_income;
    private int daily_scrap;
    private int daily_profit;
    /**
     * date is an unparsed string in whatever format the setter received.
     */
    private String date;
    private int client_card_num;       // 办卡数
    private int client_card_sum;      // 办卡金额
    private int transactions;          // 交易笔数
    private int daily_deposit_amount;  //充值金额
    private int daily_deposit_quantity; //充值数
    /**
     * Per the block above, an empty value means all stores, so a check for a single store must
     * test the string rather than assume an id is present; it can also be null, since nothing here
     * sets a default.
     */
    private String FK_store_gid;
    private double gross_profit_rate;
    /**
     * ranking and count are stored as given; nothing here checks that ranking lies between 1 and
     * count.
     */
    private int ranking;
    private int count;
    /**
     * average is a double that is set and read as is; this class neither computes it nor says what
     * it averages.
     */
    private double average;

    public int getDaily_cost() {
        return daily_cost;
    }

    public void setDaily_cost(int daily_cost) {
        this.daily_cost = daily_cost;
    }

    public int getDaily_income() {
        return daily_income;
    }

    public void setDaily_income(int daily_income) {
        this.daily_income = daily_income;
    }

    public int getDaily_scrap() {
        return daily_scrap;
    }

    public void setDaily_scrap(int daily_scrap) {
        this.daily_scrap = daily_scrap;
    }

    public int getDaily_profit() {
        return daily_profit;
    }

    public void setDaily_profit(int daily_profit) {
        this.daily_profit = daily_profit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTransactions() {
        return transactions;
    }

    public void setTransactions(int transactions) {
        this.transactions = transactions;
    }

    public int getDaily_deposit_amount() {
        return daily_deposit_amount;
    }

    public void setDaily_deposit_amount(int daily_deposit_amount) {
        this.daily_deposit_amount = daily_deposit_amount;
    }

    public int getDaily_deposit_quantity() {
        return daily_deposit_quantity;
    }

    public void setDaily_deposit_quantity(int daily_deposit_quantity) {
        this.daily_deposit_quantity = daily_deposit_quantity;
    }

    public int getClient_card_num() {
        return client_card_num;
    }

    public void setClient_card_num(int client_card_num) {
        this.client_card_num = client_card_num;
    }

    public int getClient_card_sum() {
        return client_card_sum;
    }

    public void setClient_card_sum(int client_card_sum) {
        this.client_card_sum = client_card_sum;
    }

    public String getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public double getGross_profit_rate() {
        return gross_profit_rate;
    }

    public void setGross_profit_rate(double gross_profit_rate) {
        this.gross_profit_rate = gross_profit_rate;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }
}
