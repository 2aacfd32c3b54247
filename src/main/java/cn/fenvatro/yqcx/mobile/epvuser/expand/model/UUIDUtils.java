/*
 * Returns exactly max random characters by joining 36-character UUID strings and cutting the
 * result; max 50 joins two UUIDs (72 characters) and keeps the first 50.
 */
package cn.fenvatro.yqcx.mobile.epvuser.expand.model;

import java.util.UUID;

/**
 * 描述: 获取指定长度的随机UUID字符串
 */

public class UUIDUtils {

    public static String getUuid(int max) {
        //单个UUID长度为36,不足时继续拼接
        StringBuilder builder = new StringBuilder(UUID.randomUUID().toString());
        while (builder.length() < max) {
            builder.append(UUID.randomUUID().toString());
        }
        return builder.substring(0, max);
    }
}
