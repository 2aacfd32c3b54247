package cn.fenvatro.yqcx.mobile.epvuser.mobpush.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityModelsDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.BrandDisplayActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.activity.OrderDetailsActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * 推送点击处理。
 * A tapped push notification starts the app with the pushed message as a JSON string in the
 * {@link #KEY_MSG} extra, with the same fields as a message in the message center. It opens the
 * screen the message names, as the message center does: an orderNo opens the order details;
 * otherwise advertType 1 or 2 opens the brand page, and 3, 4 or 5 the promotion page (or the
 * activity tab when there is no promotionNo). Extras without that key are ignored, so ordinary
 * launches pass through unchanged.
 */
public class PlayloadDelegate {

    public static final String KEY_MSG = "msg";

    public void playload(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String msg = bundle.getString(KEY_MSG);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        JsonObject message;
        try {
            message = JsonParser.parseString(msg).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            // Not a message from our push service.
            return;
        }

        String orderNo = getString(message, "orderNo");
        String promotionNo = getString(message, "promotionNo");
        if (!TextUtils.isEmpty(orderNo)) {
            // 订单消息
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            String activeFlag = getString(message, "activeFlag");
            intent.putExtra("activeFlag", TextUtils.isEmpty(activeFlag) ? "0" : activeFlag);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra(OrderDetailsActivity.ISORDER, false);
            intent.putExtra("promotionNo", promotionNo == null ? "" : promotionNo);
            intent.putExtra(OrderDetailsActivity.ORDERTYPE, getString(message, "orderType"));
            context.startActivity(intent);
            return;
        }

        // 系统消息: advertType maps to activeFlag as 1→"0", 2→"1", 3→"3", 4→"2" and 5→"".
        String advertType = getString(message, "advertType");
        String activeFlag;
        if ("1".equals(advertType)) {
            activeFlag = "0";
        } else if ("2".equals(advertType)) {
            activeFlag = "1";
        } else if ("3".equals(advertType)) {
            activeFlag = "3";
        } else if ("4".equals(advertType)) {
            activeFlag = "2";
        } else if ("5".equals(advertType)) {
            activeFlag = "";
        } else {
            return;
        }
        String brandName = getString(message, "brandName");
        String brandCode = getString(message, "brandCode");
        String seriesCode = getString(message, "seriesCode");
        Intent intent;
        if ("0".equals(activeFlag) || "1".equals(activeFlag)) {
            intent = new Intent(context, BrandDisplayActivity.class);
            intent.putExtra("brand", brandName);
            intent.putExtra("brandCode", brandCode);
            intent.putExtra("seriesCode", seriesCode);
            intent.putExtra("advertType", advertType);
            intent.putExtra("promotionNo", promotionNo);
            intent.putExtra("activeFlag", activeFlag);
        } else if (TextUtils.isEmpty(promotionNo)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("tagFlag", 3);
        } else {
            intent = new Intent(context, ActivityModelsDetailActivity.class);
            intent.putExtra("brand", brandName);
            intent.putExtra("brandCode", brandCode);
            intent.putExtra("seriesCode", seriesCode);
            intent.putExtra("advertType", advertType);
            intent.putExtra("promotiontype", Integer.parseInt(advertType));
            intent.putExtra("promotionNo", promotionNo);
            intent.putExtra("promotionName", getString(message, "promotionName"));
            JsonElement promotionFlag = message.get("promotionFlag");
            intent.putExtra("promotionFlag", promotionFlag == null || promotionFlag.isJsonNull() ? 1 : promotionFlag.getAsInt());
            intent.putExtra("activeFlag", activeFlag);
        }
        context.startActivity(intent);
    }

    private String getString(JsonObject message, String key) {
        JsonElement element = message.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
