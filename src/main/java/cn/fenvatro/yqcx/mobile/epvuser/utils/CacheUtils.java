/*
 * Writes user data into SpUtils storage and clears it; each save builds one key-value map and
 * passes it to SpUtils.putMap in a single call. The two save methods share the keys name, mobile
 * and companyName, so whichever runs later decides those stored values.
 */
package cn.fenvatro.yqcx.mobile.epvuser.utils;

import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.model.UserBean;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.PersonInfoBean;

import java.util.HashMap;

/**
 * Description: 缓存utils
 */
public class CacheUtils {

    /**
     * 清空缓存数据
     */
    public static void clearUserData() {
        SpUtils.clear();
    }

    /**
     * 保存用户数据
     * @param userBean
     */
    public static void saveUserInfo(UserBean userBean) {
        HashMap<String, Object> userMap = new HashMap<>();
        userMap.put("Access-Token", userBean.getToken());
        userMap.put("name", userBean.getName());
        userMap.put("identity", userBean.getIdentity());
        userMap.put("mobile", userBean.getMobile());
        // Concatenating with an empty string stores the id as text; several PersonInfoBean fields
        // below use the same pattern.
        userMap.put("id", userBean.getId()+"");
        userMap.put("checkFlag", userBean.isCheckFlag());
        userMap.put("companyAttribute", userBean.getCompanyAttribute());
        userMap.put("companyName", userBean.getCompanyName());
        // After a login the next start is no longer a first entry: SplashActivity checks the token (v1/active).
        userMap.put("isFristEnter", false);
        SpUtils.putMap(userMap);
    }

    /**
     * 保存用户个人信息
     * @param personInfoBean
     */
    public static void savePersonInfo(PersonInfoBean personInfoBean) {
        HashMap<String, Object> userMap = new HashMap<>();
        userMap.put("name", personInfoBean.getName());
        // When a getter returns null, appending "" stores the four-letter text "null" rather than
        // null, so a missing mobile, customerId, address or identityNo reads back as that string.
        userMap.put("mobile", personInfoBean.getMobile() + "");
        userMap.put("customerId", personInfoBean.getCustomerId() + "");
        userMap.put("address", personInfoBean.getAddress() + "");
        userMap.put("companyName", personInfoBean.getCompanyName());
        userMap.put("identityType", personInfoBean.getIdentityType());
        userMap.put("identityNo", personInfoBean.getIdentityNo() + "");
        userMap.put("bankCardNumber", personInfoBean.getBankCardNumber());
        userMap.put("openBankName", personInfoBean.getOpenBankName());
        userMap.put("avatarImg", personInfoBean.getAvatarImg());
        SpUtils.putMap(userMap);
    }
}
