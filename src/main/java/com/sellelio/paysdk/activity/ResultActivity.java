package com.sellelio.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelio.paysdk.common.AppConstants;

/**
 * 支付结果页：显示最近一次支付的结果信息
 */
public class ResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView textResult = new TextView(this);
        textResult.setTextSize(18);
        String msg = AppConstants.mReturnBean.getReturnMsg();
        textResult.setText(msg == null ? "支付结果" : msg);
        root.addView(textResult);
        Button buttonDone = new Button(this);
        buttonDone.setText("完成");
        buttonDone.setOnClickListener(v -> finish());
        root.addView(buttonDone);
        setContentView(root);
    }
}
