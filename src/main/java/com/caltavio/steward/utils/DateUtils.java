/*
 * Thin wrappers over SimpleDateFormat and Calendar that use the default locale and time zone, with
 * a new formatter on each call. parse returns null on failure, so the overloads that parse text
 * depend on input that matches the pattern.
 */
package com.caltavio.steward.utils;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具。long 参数/返回值：format、getStringDate 用毫秒，getStartTime 返回 Unix 秒。
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 解析失败返回 null
     */
    public static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String format(String pattern, long millis) {
        return format(pattern, new Date(millis));
    }

    public static String getStringDate(long millis, String pattern) {
        return format(pattern, millis);
    }

    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries over months and years: 2017-01-31 plus one day is 2017-02-01, and
        // negative days go backward.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date addDay(String pattern, String text, int days) {
        // Text that fails to parse passes null to addDay, where calendar.setTime throws.
        return addDay(parse(pattern, text), days);
    }

    /**
     * @param dateTime "yyyy-MM-dd HH:mm:ss"
     */
    public static Date addDay(String dateTime, int days) {
        return addDay(DATE_TIME_PATTERN, dateTime, days);
    }

    /**
     * "yyyy-MM-dd" 当天 0 点的 Unix 秒
     */
    public static long getStartTime(String date) {
        // Midnight in the device's time zone, converted from milliseconds to seconds; an
        // unparsable date throws a NullPointerException here.
        return parse(DATE_PATTERN, date).getTime() / 1000;
    }

    public static long getStartTime(TextView textView) {
        return getStartTime(textView.getText().toString());
    }

    /**
     * 当前时间精确到毫秒，例如 20170501093015123
     */
    public static String millisecondTime() {
        // Uses the device's local time.
        return format("yyyyMMddHHmmssSSS", new Date());
    }
}
