/*
 * Holds one store's daily operating figures: integer amounts and counts that start at 0, and text
 * fields that start as "--" until set. The five increase-rate getters turn their stored string
 * into a coloured Spannable for display. Text containing a minus sign is wrapped in GREEN and
 * anything else in RED, so a drop and a rise show in different colours. Each getter call builds a
 * fresh span over the current string, so reading after a set reflects the new value; the remaining
 * getters and setters just store and return fields.
 */
package com.caltavio.steward.model;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class ReportDailyOperate {
    /**
     * Both colours are parsed once when the class loads; RED marks rate text without a minus sign
     * and GREEN marks text with one.
     */
    public static final int RED = Color.parseColor("#f05050");
    public static final int GREEN = Color.parseColor("#59be70");

    /**
     * The "--" defaults contain a minus sign, so an increase-rate field that was never set is
     * coloured GREEN by its getter.
     */
    private String FK_store_gid = "--";
    private int daily_cost;
    private int daily_income;
    private int daily_scrap;
    private int daily_profit;
    private String date = "--";
    private int transactions;
    private int daily_deposit_amount;
    private int daily_deposit_quantity;
    private int client_card_num;
    private int client_card_sum;
    /**
     * Unlike the increase-rate fields below, this rate is returned by its getter as plain text
     * with no colouring.
     */
    private String gross_profit_rate = "--";
    private int daily_income_per_transaction;
    private String daily_income_increase_rate = "--";
    private String daily_profit_increase_rate = "--";
    private String transactions_increase_rate = "--";
    private String daily_income_per_transaction_increase_rate = "--";
    private String gross_profit_increase_rate = "--";

    public String getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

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

    public String getGross_profit_rate() {
        return gross_profit_rate;
    }

    public void setGross_profit_rate(String gross_profit_rate) {
        this.gross_profit_rate = gross_profit_rate;
    }

    public int getDaily_income_per_transaction() {
        return daily_income_per_transaction;
    }

    public void setDaily_income_per_transaction(int daily_income_per_transaction) {
        this.daily_income_per_transaction = daily_income_per_transaction;
    }

    /**
     * Applies the same colouring as the other rate getters, but a null field is returned as null
     * rather than as an empty string.
     */
    public CharSequence getDaily_income_increase_rate() {
        if (daily_income_increase_rate == null)
            return daily_income_increase_rate;
        // A new builder is made on each call, so spans from earlier calls never pile up on the
        // returned text.
        Spannable spannable = new SpannableStringBuilder(daily_income_increase_rate);
        // The test looks for "-" anywhere in the string: "-3.2%" gives GREEN, while "4.1%" and "0"
        // give RED.
        if (daily_income_increase_rate.contains("-")) {
            // The span runs from 0 to the full length so the whole rate is one colour;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end outside the span.
            spannable.setSpan(new ForegroundColorSpan(GREEN), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(RED), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Setters store the raw string unchanged; colouring is only applied when the matching getter
     * is read.
     */
    public void setDaily_income_increase_rate(String daily_income_increase_rate) {
        this.daily_income_increase_rate = daily_income_increase_rate;
    }

    public CharSequence getDaily_profit_increase_rate() {
        // A null field yields an empty, uncoloured string here instead of a span.
        if (daily_profit_increase_rate == null)
            return "";
        Spannable spannable = new SpannableStringBuilder(daily_profit_increase_rate);
        if (daily_profit_increase_rate.contains("-")) {
            spannable.setSpan(new ForegroundColorSpan(GREEN), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(RED), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public void setDaily_profit_increase_rate(String daily_profit_increase_rate) {
        this.daily_profit_increase_rate = daily_profit_increase_rate;
    }

    /**
     * Same rule for the transaction-count change: a minus sign anywhere gives GREEN, otherwise
     * RED.
     */
    public CharSequence getTransactions_increase_rate() {
        if (transactions_increase_rate == null)
            return "";
        Spannable spannable = new SpannableStringBuilder(transactions_increase_rate);
        if (transactions_increase_rate.contains("-")) {
            spannable.setSpan(new ForegroundColorSpan(GREEN), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(RED), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public void setTransactions_increase_rate(String transactions_increase_rate) {
        this.transactions_increase_rate = transactions_increase_rate;
    }

    /**
     * Colours the per-transaction income change with the same minus-sign test, so an unset "--"
     * value also shows GREEN.
     */
    public CharSequence getDaily_income_per_transaction_increase_rate() {
        if (daily_income_per_transaction_increase_rate == null)
            return "";
        Spannable spannable = new SpannableStringBuilder(daily_income_per_transaction_increase_rate);
        if (daily_income_per_transaction_increase_rate.contains("-")) {
            spannable.setSpan(new ForegroundColorSpan(GREEN), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(RED), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public void setDaily_income_per_transaction_increase_rate(String daily_income_per_transaction_increase_rate) {
        this.daily_income_per_transaction_increase_rate = daily_income_per_transaction_increase_rate;
    }

    /**
     * Colours the gross-profit change; it is a separate field from gross_profit_rate, so setting
     * one leaves the other untouched.
     */
    public CharSequence getGross_profit_increase_rate() {
        if (gross_profit_increase_rate == null)
            return "";
        Spannable spannable = new SpannableStringBuilder(gross_profit_increase_rate);
        if (gross_profit_increase_rate.contains("-")) {
            spannable.setSpan(new ForegroundColorSpan(GREEN), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(RED), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public void setGross_profit_increase_rate(String gross_profit_increase_rate) {
        this.gross_profit_increase_rate = gross_profit_increase_rate;
    }
}
