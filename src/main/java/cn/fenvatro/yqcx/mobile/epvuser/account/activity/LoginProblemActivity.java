/*
 * A screen that offers two ways out of a login problem: recovering a password or changing the
 * phone number. It supplies its layout through getLayoutId and sets the title text and bold
 * styling in initView, both overrides of BaseActivity methods. A single click handler routes the
 * back arrow, the password-recovery row and the phone-change row by view id.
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
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.DataModificationActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.google.gson.JsonObject;

public class LoginProblemActivity extends BaseActivity {


    /**
     * These fields are injected by LoginProblemActivity_ViewBinding. They are unset before binding
     * and null again after unbind.
     */
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.problem_find_password)
    LinearLayout layoutProblemFindPassword;
    @BindView(R.id.problem_change_phone)
    LinearLayout layoutProblemChangePhone;
    @BindView(R.id.text_password_find_des)
    TextView textPasswordFindDes;
    @BindView(R.id.text_changeMobile_des)
    TextView textChangeMobileDes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_account_login_problem;
    }

    @Override
    protected void initView() {

        textTitleBarName.setText(getResources().getString(R.string.epvuser_common_login_problem));

        initBoldFont();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSuccess(String requestTag, int statusCode, JsonObject data, String message) {

    }

    @Override
    public void onFailure(String requestTag, String message) {

    }

    /**
     * The generated ViewBinding calls this through a debouncing listener on each of the three ids.
     */
    @OnClick({R.id.image_title_bar_back, R.id.problem_find_password, R.id.problem_change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.problem_find_password:
                // Returns without navigating whenever Utils.isFastClick() is false, so the
                // recovery screen opens only when that check returns true.
                if (!Utils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, FindPasswordActivity.class);
                // FindPasswordActivity receives its title text through the "title" extra.
                intent.putExtra("title", "找回密码");
                startActivity(intent);
                break;
            case R.id.problem_change_phone:
                //更换手机号
                if (!Utils.isFastClick()) {
                    return;
                }
                // Passes "phone" under the "type" key as the only extra to
                // DataModificationActivity.
                startActivity(new Intent(this, DataModificationActivity.class).putExtra("type", "phone"));
                break;
        }
    }


    /**
     * Applies bold styling to the title and to both description texts through the project's Utils
     * helper.
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textPasswordFindDes, true);
        Utils.setTextBold(textChangeMobileDes, true);
    }
}
