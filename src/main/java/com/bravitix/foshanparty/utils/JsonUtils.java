package com.bravitix.foshanparty.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Json解析工具类
 */
public class JsonUtils {

    /**
     * 把json数组解析成对象列表
     *
     * @return a new ArrayList the caller may add to and remove from
     */
    public static <T> List<T> getObjList(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
