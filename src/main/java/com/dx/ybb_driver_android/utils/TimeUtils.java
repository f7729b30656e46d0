/*
 * Turns the server's "yyyy-MM-dd HH:mm:ss" strings into epoch milliseconds and into short relative
 * labels such as 刚刚 or 3天前. Parsing uses the device's default time zone, and formatRelativeTime
 * compares the result against the current clock.
 */
package com.dx.ybb_driver_android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * 格式化时间字符串为时间戳
     * @param response   yyyy-MM-dd HH:mm:ss
     * @return 时间戳
     */
    public static long parseDateTime(String response){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(0);
        try {
            date = simpleDateFormat.parse(response);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparsable string leaves date at 0, so formatRelativeTime then shows 未知时间 for it.
        return date.getTime();
    }

    // 格式化接口返回的相对时间
    public static String formatRelativeTime(String fullDayString) {
        long timestamp = parseDateTime(fullDayString);
        // Values under 10^12 are taken as seconds and multiplied by 1000; zero stays zero.
        if (timestamp < 1000000000000L) {
            // 如果时间戳是秒级，转换为毫秒
            timestamp *= 1000;
        }
        long now = System.currentTimeMillis();
        if (timestamp > now || timestamp <= 0) {
            return "未知时间";
        }
        // 计算时间差
        long diff = now - timestamp;
        // Counts use integer division: a diff of 150000 ms gives 2分钟前, 4000000 gives 1小时前, 7200000
        // gives 2小时前 and 200000000 gives 2天前.
        if (diff < 60000) { // 一分钟内
            return "刚刚";
        } else if (diff < 120000) { // 两分钟内
            return "1分钟前";
        } else if (diff < 3000000) { // 50分钟内
            return diff / (60000) + "分钟前";
        } else if (diff < 5400000) { // 90分钟内
            return "1小时前";
        } else if (diff < 86400000) { // 24小时内
            return diff / (3600000) + "小时前";
        } else if (diff < 172800000) { // 48小时内
            return "昨天";
        } else {
            return diff / (86400000) + "天前";
        }
    }

    // 获取当前时间（毫秒）
    public static long getCurrentTimeMillis (){
        return Calendar.getInstance().getTimeInMillis();
    }
}
