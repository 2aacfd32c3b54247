/*
 * Shows the screen for a failed registration and picks one of two layouts from the integer
 * "ErrorCode" extra of the starting Intent. initView bolds the title, then shows the "already
 * registered" layout for the listed codes and the generic failure layout for any other code. The
 * next button leads to LoginActivity through the @OnClick handler.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.google.gson.JsonObject;

public class RegisterFailActivity extends BaseActivity {
    @BindView(R.id.text_title_des)
    TextView textTitleDes;
  @BindView(R.id.layout_regist_registed)
  LinearLayout layoutRegistered;
  @BindView(R.id.layout_regist_failed)
  LinearLayout layoutFailed;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_account_register_fail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        initBoldFont();
        // If the Intent has no "ErrorCode" extra, the code defaults to 0, which matches none of
        // the listed codes, so the generic failure layout is shown.
        int errorCode = getIntent().getIntExtra("ErrorCode", 0);
        // These error codes show the "already registered" layout instead of the generic failure one
        boolean isRegistered =
            errorCode == 2001 || errorCode == 3306
                || errorCode == 3415;
        // The two layouts always get opposite visibility, so exactly one is shown; for example,
        // 3415 makes the registered layout VISIBLE and the failed layout GONE.
        layoutRegistered.setVisibility(isRegistered ? View.VISIBLE : View.GONE);
        layoutFailed.setVisibility(isRegistered ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSuccess(String requestId, int action, JsonObject jsonObject, String msg) {

    }

    @Override
    public void onFailure(String requestId, String msg) {

    }


    private void initBoldFont() {
        Utils.setTextBold(textTitleDes, true);
    }

    @OnClick(R.id.btn_register_success_next)
    public void onViewClicked(View view) {
        // Only the next button's id is handled; any other view passed in does nothing.
        switch (view.getId()) {
            case R.id.btn_register_success_next:
                // Login starts only when Utils.isFastClick() returns true. This activity is not
                // finished here, so it stays on the back stack.
                if (Utils.isFastClick()){
                    startActivity(new Intent(RegisterFailActivity.this, LoginActivity.class));
                }
                break;
        }
    }
}
