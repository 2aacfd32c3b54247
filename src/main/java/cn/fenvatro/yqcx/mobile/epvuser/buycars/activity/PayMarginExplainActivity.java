package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.widget.Button;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.google.gson.JsonObject;

/**
 * 保证金说明：支付前展示车型的提示（appPrompt），确认后返回RESULT_OK，确认订单页继续支付
 */
public class PayMarginExplainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_pay_margin_explain;
    }

    @Override
    protected void initView() {
        TextView textTitleBarName = findViewById(R.id.text_title_bar_name);
        TextView textContent = findViewById(R.id.text_content);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        textTitleBarName.setText("保证金说明");
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(btnConfirm, true);
        textContent.setText(getIntent().getStringExtra("appPrompt"));
    }

    @Override
    protected void initListener() {
        // 返回不算确认，确认订单页只在RESULT_OK时继续支付
        findViewById(R.id.image_title_bar_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void onSuccess(String url, int code, JsonObject jsonObject, String msg) {

    }

    @Override
    public void onFailure(String url, String msg) {

    }
}
