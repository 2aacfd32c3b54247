package com.misarel.everisk1292;

import android.app.Activity;
import android.content.Context;

import com.misarel.everisk1292.core.RiskStubAPI;
import com.misarel.everisk1292.core.Type;
import com.misarel.everisk1292.core.agent.Conf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

/**
 * The README's example (not part of the app): calls the risk SDK's public surface, RiskStubAPI, on
 * an Android Context under Robolectric and prints what comes back; null and false where the SDK's
 * native library alone decides. Surefire's name patterns skip it; run it with
 *   mvn -q test -Dtest=RiskStubExample
 */
@RunWith(RobolectricTestRunner.class)
public class RiskStubExample {

    private static void print(String call, Object result) {
        System.out.println(call + " -> " + result);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = activity.getApplicationContext();
        print("initMisarelEverisk(context, \"demo-key\")", RiskStubAPI.initMisarelEverisk(context, "demo-key"));
        print("setEveriskBusinessURL([\" https://risk.example/biz \"])",
                RiskStubAPI.setEveriskBusinessURL(new String[]{" https://risk.example/biz "}));
        print("setEveriskPluginURL([\"https://risk.example\"])",
                RiskStubAPI.setEveriskPluginURL(new String[]{"https://risk.example"}));
        print("  Conf.businessURL, Conf.urlList", Conf.businessURL + ", " + Conf.urlList);
        print("addEveriskUrl(\"https://edap.example\", 1)", RiskStubAPI.addEveriskUrl("https://edap.example", 1));
        print("addExtraUserData({\"vip\":true})", RiskStubAPI.addExtraUserData(new JSONObject().put("vip", true)));
        print("getEveriskUdid()", RiskStubAPI.getEveriskUdid());
        print("registerService(callback, Type.UDID)",
                RiskStubAPI.registerService((type, obj) -> print("onResult " + type, obj), Type.UDID));
        print("initEveriskPermission(activity)", RiskStubAPI.initEveriskPermission(activity));
        print("  requested", Arrays.toString(Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        RiskStubAPI.disableAccessibilityService(activity.getWindow());
        print("disableAccessibilityService(window); decor importantForAccessibility",
                activity.getWindow().getDecorView().getImportantForAccessibility());
    }
}
