package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.widget.Toast;

import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;

/**
 * Description: Toast工具类
 */
public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
