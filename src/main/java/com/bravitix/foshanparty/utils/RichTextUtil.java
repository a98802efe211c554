package com.bravitix.foshanparty.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.List;

/**
 * 富文本工具类
 */
public class RichTextUtil {

    /**
     * Joins the segments in list order. Each map holds its text under "string"; an Integer ARGB
     * value under "color" colours that segment only.
     */
    public static CharSequence getSpannableStringFromList(List<HashMap<String, Object>> list) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (HashMap<String, Object> map : list) {
            Object text = map.get("string");
            String str = text == null ? "" : text.toString();
            int start = builder.length();
            builder.append(str);
            Object color = map.get("color");
            if (color instanceof Integer) {
                builder.setSpan(new ForegroundColorSpan((Integer) color), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
