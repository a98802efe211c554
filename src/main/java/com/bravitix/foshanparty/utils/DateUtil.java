package com.bravitix.foshanparty.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    public static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static String date2Str(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 计算两个时间的差值
     *
     * @return end minus start in milliseconds, positive when end is later; 0 when either string
     * does not match the format
     */
    public static long dateDiff(String startTime, String endTime, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
