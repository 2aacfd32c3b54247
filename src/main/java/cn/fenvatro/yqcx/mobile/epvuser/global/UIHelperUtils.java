package cn.fenvatro.yqcx.mobile.epvuser.global;

import android.app.Activity;

import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 界面辅助工具
 */
public class UIHelperUtils {

    /**
     * The keys CacheUtils writes for the signed-in user (saveUserInfo at login and register,
     * savePersonInfo from the personal-info screen). The remembered login account, the privacy
     * consent and the other settings stay.
     */
    private static final String[] USER_KEYS = {
            "Access-Token", "name", "identity", "mobile", "id", "checkFlag", "companyAttribute", "companyName",
            "customerId", "address", "identityType", "identityNo", "bankCardNumber", "openBankName", "avatarImg",
            "isFristEnter"
    };

    /**
     * 退出登录：清除登录信息并关闭所有页面
     * Callers start LoginActivity first; it is not in the list yet, so it stays open.
     */
    public static void logOutApp() {
        for (String key : USER_KEYS) {
            SpUtils.clear(key);
        }
        List<Activity> activities = new ArrayList<>(MyApplication.mActivityList);
        MyApplication.mActivityList.clear();
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
