/*
 * Shows the sample image for the return-deposit documents of one order. On start it posts the
 * series code and model code from the "orderBean" extra to getSampleGraph. A successful reply's
 * URL is loaded with Glide at fit-center. textLoadFail appears when either the request or the
 * image load fails, and is hidden once an image is shown.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.OrderDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;

import java.util.Map;

import org.json.JSONObject;

public class OrderUploadReturnDespositExampleActivity extends BaseActivity {
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.image_explain)
    ImageView imageExplain;
    @BindView(R.id.text_load_fail)
    TextView textLoadFail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_upload_return_desposit_example;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        textTitleBarName.setText(getString(R.string.epvuser_buycars_order_continue_pay_margin_explain_upload_example));
        Utils.setTextBold(textTitleBarName, true);
        // Fetches the sample image URL as soon as the views are bound.
        getDepositData();
    }

    @OnClick(R.id.image_title_bar_back)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String method, int code, JsonObject jsonObject, String message) {
        LoadingDialog.dismissDialog();
        switch (method) {
            // Other methods and non-zero codes are ignored, but the loading dialog is still
            // dismissed above.
            case "api/app/v1/order/getSampleGraph":
                if (code == 0) {
                    String imgUrl = jsonObject.get("data").getAsString();
                    GlideUtils.loadFitCenter(mContext, -1, imgUrl, imageExplain, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            textLoadFail.setVisibility(View.VISIBLE);
                            // Returning false leaves Glide's usual handling of the target in
                            // place; the listener only toggles the failure text.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Hides failure text shown by an earlier failed attempt.
                            textLoadFail.setVisibility(View.GONE);
                            return false;
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String method, String message) {
        LoadingDialog.dismissDialog();
        // Request failures show the failure text instead of a toast.
        textLoadFail.setVisibility(View.VISIBLE);
    }

    /**
     * 获取上传示例图
     */
    private void getDepositData() {
        LoadingDialog.show(this);
        Map<String, String> params = MyApplication.getmParamMap();
        // The upload screen passes on its own "orderBean" extra; this method depends on that extra
        // being present.
        OrderDetailBean orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderBean");
        params.put("seriesCode", orderDetailBean.getSeriesCode());
        params.put("modelCode", orderDetailBean.getModelCode());

        // This JSON is built only for the debug log; the request sends the params map.
        JSONObject json = new JSONObject(params);
        LogUtils.d(TAG, "json************" + json.toString());

        NetWork.postRetrofit(this, TAG, "api/app/v1/order/getSampleGraph", params, this);
    }
}
