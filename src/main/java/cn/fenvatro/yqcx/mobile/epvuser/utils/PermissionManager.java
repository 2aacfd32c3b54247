package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description: 权限检查
 */
public class PermissionManager {

    /**
     * True when every permission is already granted.
     */
    public static boolean checkPermission(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }
}
