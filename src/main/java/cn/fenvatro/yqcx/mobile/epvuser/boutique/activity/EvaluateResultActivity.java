/*
 * Shows the success screen after a boutique evaluation. It titles the page, posts a refresh event
 * to EventBus subscribers, and lets the user either go back or return to the main screen. Views
 * arrive through the @BindView fields, and clicks on the back image and the return button reach
 * onViewClicked through @OnClick.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

public class EvaluateResultActivity extends BaseActivity implements CallbackListener {
  @BindView(R.id.image_title_bar_back)
  ImageView imageTitleBarBack;
  @BindView(R.id.text_title_bar_name)
  TextView textTitleBarName;
  @BindView(R.id.text_title_bar_confirm)
  TextView textTitleBarConfirm;
  @BindView(R.id.image_pay_success)
  ImageView imagePaySuccess;
  @BindView(R.id.btn_return_home)
  Button btnReturnHome;

  @Override protected int getLayoutId() {
    return R.layout.activity_epvuser_boutique_evaluate_result;
  }

  @Override protected void initView() {
    textTitleBarName.setText(R.string.epvuser_boutique_evluate_success);
    Utils.setTextBold(textTitleBarName, true);
    // Posted each time initView runs, so any subscriber listening for this key can reload its
    // evaluation data.
    EventBus.getDefault().post(new EventBusMsgBean("EVENT_BOUTIQUE_EVALUATE_REFRESH"));
  }

  @Override protected void initListener() {

  }

  @OnClick({ R.id.image_title_bar_back, R.id.btn_return_home }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_return_home:
        // Navigation happens only when Utils.isFastClick() returns true; otherwise the tap is
        // ignored.
        if (Utils.isFastClick()) {
          Intent intent = new Intent(EvaluateResultActivity.this, MainActivity.class);
          startActivity(intent);
          // Finishing removes the result screen, so going back from the main screen does not
          // return here.
          finish();
        }
        break;
      case R.id.image_title_bar_back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override public void onSuccess(String interfaceKey, int resultType, JsonObject jsonObject, String info) {

  }

  @Override public void onFailure(String interfaceKey, String info) {

  }
}
