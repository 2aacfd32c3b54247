package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.Manifest;

/**
 * Description: 权限组
 */
public class PermissionConstants {
    public static final String[] PERMS_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PERMS_WRITE_READ = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
