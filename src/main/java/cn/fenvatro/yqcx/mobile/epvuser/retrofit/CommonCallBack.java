/*
 * Base EasyHttp callback that adds an optional loading dialog and a shared error reaction, so
 * subclasses handle only the success case. onStart shows the dialog when isShowLoading is set, and
 * onSuccess forwards to _onSuccess. onError and onCompleted both dismiss the dialog, and onError
 * then maps the ApiException code to a toast or a return to login. mContext must be non-null on
 * any path that shows the dialog, reads a string resource or starts LoginActivity.
 */
package cn.fenvatro.yqcx.mobile.epvuser.retrofit;

import android.content.Context;
import android.content.Intent;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.UIHelperUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

public abstract class CommonCallBack<T extends Object> extends CallBack<T> {
    private Context mContext;
    private boolean isShowLoading = false;
    /**
     * Passed to LoadingDialog.show, and it stays empty unless the three-argument constructor sets
     * it.
     */
    private String showMsg = "";

    public CommonCallBack(Context mContext) {
        this.mContext = mContext;
    }

    public CommonCallBack(Context mContext, boolean isShowLoading) {
        this.mContext = mContext;
        this.isShowLoading = isShowLoading;
    }

    public CommonCallBack(Context mContext, boolean isShowLoading, String showMsg) {
        this.mContext = mContext;
        this.isShowLoading = isShowLoading;
        this.showMsg = showMsg;
    }

    @Override
    public void onSuccess(T response) {
        _onSuccess(response);
    }


    @Override
    public void onError(ApiException e) {
        if (isShowLoading) {
            LoadingDialog.dismissDialog();
        }
        handleResponse(e);
    }

    @Override
    public void onStart() {
        if (isShowLoading) {
            LoadingDialog.show(mContext, showMsg);
        }
    }

    @Override
    public void onCompleted() {
        if (isShowLoading) {
            LoadingDialog.dismissDialog();
        }
    }

    /**
     * 处理服务端返回的errorCode
     */
    private void handleResponse(ApiException e) {
        if (e != null) {
            int errorCode = e.getCode();
            String errorMsg = e.getMessage();
            // Unlike NetWork.handleResponse, token-empty, account-locked and user-not-exist end
            // silently here. Token-illegal shows a fixed message, opens LoginActivity and logs
            // out, and every other code toasts the server's message.
            switch (errorCode) {
                case ApiConstant.ErrorStatus.SERVICE_ERROR:
                    ToastUtils.showShort(errorMsg);
                    break;
                case ApiConstant.ErrorStatus.TOKEN_EMPTY://Token为空
                    return;

                case ApiConstant.ErrorStatus.ACCOUNT_LOCKED://帐号锁定

                    return;

                case ApiConstant.ErrorStatus.USER_NOT_EXIST://用户不存在

                    return;

                case ApiConstant.ErrorStatus.TOKEN_ILLEGAL_EXPIRY://登录状态异常、token验证不合法
                    ToastUtils.showShort("登录信息已失效，请重新登录！");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    UIHelperUtils.logOutApp();
                    return;
                case ApiConstant.ErrorStatus.CODE_EXPIRY:
                    ToastUtils.showShort(errorMsg);
                    break;
                default:
                    ToastUtils.showShort(errorMsg);
                    break;
            }

        } else {
            // A null exception is treated as a transport problem, and a live connectivity check
            // picks the toast text.
            if (!CommonUtils.isNetworkConnected()) {
                ToastUtils.showShort(mContext.getString(R.string.network_disconnected));
            } else {
                ToastUtils.showShort(mContext.getString(R.string.network_error));
            }
        }
    }


    /**
     * This is the only abstract hook, and failures stay in onError and never reach it.
     */
    protected abstract void _onSuccess(T t);
}
