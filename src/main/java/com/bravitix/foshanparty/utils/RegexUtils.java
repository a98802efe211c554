package com.bravitix.foshanparty.utils;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegexUtils {

    /**
     * 手机号：1开头，第二位3~9，共11位数字
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    /**
     * 密码：8~16位，由数字和字母组成（两种都要有）
     */
    private static final String REGEX_USER_PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";

    /**
     * A null or empty input is not a mobile number.
     */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isUserPassword(String input) {
        return input != null && Pattern.matches(REGEX_USER_PASSWORD, input);
    }
}
