package cn.fenvatro.yqcx.mobile.epvuser.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Description: Gson工具类
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * 对象转成json字符串
     */
    public static String getGsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * json字符串转成bean
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * json数组字符串转成list, e.g. "[{...},{...}]" into a List of cls.
     */
    public static <T> List<T> getObjectList(String json, Class<T> cls) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
