/*
 * Receives WeChat SDK callbacks in an Activity. Each launching or re-delivered intent goes to the
 * IWXAPI handler, which calls back onReq or onResp. A response of type 5 is passed to
 * Util.payResult, then the activity closes itself and, in one case, the WebViewActivity instance
 * too.
 */
package cn.midelor.wftpay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellelio.paysdk.activity.WebViewActivity;
import com.sellelio.paysdk.common.AppConstants;
import com.sellelio.paysdk.util.Util;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * weixin call back
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The api object is created only here, so onNewIntent depends on onCreate having run first
        // on this instance.
        api = WXAPIFactory.createWXAPI(this, AppConstants.APP_ID);
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent, so later reads see the
        // redelivered payment result rather than the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: pay response
        if (resp.getType() == 5) {
            result(resp.errCode, resp.errStr);
        }
    }

    private void result(int errCode, String errStr) {
        Util.payResult(errCode, this);
        if (WebViewActivity.mInstance != null) {
            // The web view screen is finished only while AppConstants.mWeb is null; otherwise it
            // stays open after the result is reported.
            if (AppConstants.mWeb == null) {
                WebViewActivity.mInstance.finish();
            }
        }
        // This activity closes after every pay response, whatever errCode holds, so it never stays
        // on screen.
        this.finish();
    }


}
