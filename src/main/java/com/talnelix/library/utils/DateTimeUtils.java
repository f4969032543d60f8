/*
 * Formats the current moment in three fixed patterns and compares date texts, creating a new
 * SimpleDateFormat on each call and using the device's default time zone. Both comparisons parse
 * with the pattern shown and return false when parsing fails.
 */
package com.talnelix.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具。日期时间文本为 "yyyy-MM-dd HH:mm"，日期文本为 "yyyy-MM-dd"
 */
public class DateTimeUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String DATE = "yyyy-MM-dd";

    /** 当前日期时间 yyyy-MM-dd HH:mm */
    public static String getCurrentDate() {
        return format(DATE_TIME);
    }

    /** 当前日期 yyyy-MM-dd */
    public static String getCurrentDateYMD() {
        return format(DATE);
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 比较两个日期（按 yyyy-MM-dd，只看日期部分）
     *
     * @return s1 晚于 s2 时返回 true
     */
    public static boolean compareDate(String s1, String s2) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE, Locale.CHINA);
            // Strictly after, so equal dates give false; parse ignores any time text after the
            // date.
            return sdf.parse(s1).after(sdf.parse(s2));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 和当前时间比较（精确到分钟）
     *
     * @param dateTime yyyy-MM-dd HH:mm
     * @return 早于当前时间时返回 true
     */
    public static boolean compareDateToCurrentData(String dateTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME, Locale.CHINA);
            // Now is formatted and parsed again to drop the seconds, so both sides have minute
            // precision and a time in the current minute gives false.
            return sdf.parse(dateTime).before(sdf.parse(getCurrentDate()));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
