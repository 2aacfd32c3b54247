/*
 * Shows the screen for a successful registration. initView puts the stored "name" preference into
 * textName, or an empty string if none is stored, and then bolds the title, name and button text.
 * The next button opens MainActivity. initListener, onSuccess and onFailure are empty overrides.
 */
package cn.fenvatro.yqcx.mobile.epvuser.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.google.gson.JsonObject;

public class RegisterSuccessActivity extends BaseActivity {
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_title_des)
    TextView textTitleDes;
    @BindView(R.id.btn_register_success_next)
    Button btnRegisterSuccessNext;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_account_register_success;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        String name = SpUtils.get("name", "");
        // If no name is stored, the label is set to empty text rather than left unchanged.
        textName.setText(name);
        initBoldFont();
    }

    @Override
    public void onSuccess(String requestId, int action, JsonObject jsonObject, String msg) {

    }

    @Override
    public void onFailure(String requestId, String msg) {

    }

    @OnClick(R.id.btn_register_success_next)
    public void onViewClicked() {
        // MainActivity is started only when Utils.isFastClick() returns true. This activity is not
        // finished.
        if (Utils.isFastClick()){
            startActivity(new Intent(RegisterSuccessActivity.this, MainActivity.class));
        }
    }

    private void initBoldFont() {
        Utils.setTextBold(textTitleDes, true);
        Utils.setTextBold(textName, true);
        Utils.setTextBold(btnRegisterSuccessNext, true);
    }

}
