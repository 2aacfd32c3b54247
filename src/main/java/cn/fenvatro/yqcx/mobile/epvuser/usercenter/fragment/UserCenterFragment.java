package cn.fenvatro.yqcx.mobile.epvuser.usercenter.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseFragment;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.BuyCarsInterestsActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.PersonInfoActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.SettingActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon.BoutiqueDiscountCouponActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.MobileBean;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.PersonInfoBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SensitiveInfoUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ValidatorUtils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.CustomerServiceDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.Map;

/**
 * 我的（内部员工）：头像姓名、个人信息、购车权益、我的订单、优惠券、联系客服、设置
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    private ImageView imageHeadName;
    private TextView textName;
    private TextView textUserMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epvuser_usercenter;
    }

    @Override
    protected void initView() {
        imageHeadName = mRootView.findViewById(R.id.image_head_name);
        textName = mRootView.findViewById(R.id.text_name);
        textUserMobile = mRootView.findViewById(R.id.text_user_mobile);
        mRootView.findViewById(R.id.rl_usercenter_rights).setVisibility(isShowBuyCarsRights() ? View.VISIBLE : View.GONE);
        Utils.setTextBold(textName, true);
        // 先显示登录时保存的姓名，个人信息返回后再刷新
        textName.setText(SpUtils.get("name", ""));
    }

    @Override
    protected void initListener() {
        int[] ids = {R.id.image_head_name, R.id.rl_usercenter_person_info, R.id.rl_usercenter_rights, R.id.rl_usercenter_order,
                R.id.rl_usercenter_coupon, R.id.rl_usercenter_service, R.id.rl_usercenter_setting};
        for (int id : ids) {
            mRootView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从个人信息页回来时头像、姓名可能已改
        if (!isHidden()) {
            getMyInfoData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMyInfoData();
        }
    }

    /**
     * 外部用户没有购车权益
     */
    protected boolean isShowBuyCarsRights() {
        return true;
    }

    @Override
    public void onClick(View view) {
        if (!Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_head_name:
            case R.id.rl_usercenter_person_info:
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.rl_usercenter_rights:
                startActivity(new Intent(getActivity(), BuyCarsInterestsActivity.class));
                break;
            case R.id.rl_usercenter_order:
                // 我的订单是首页的订单tab，SINGLE_TOP让MainActivity在onNewIntent里切换
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("tagFlag", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.rl_usercenter_coupon:
                startActivity(new Intent(getActivity(), BoutiqueDiscountCouponActivity.class));
                break;
            case R.id.rl_usercenter_service:
                getServiceTel();
                break;
            case R.id.rl_usercenter_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String apiUrl, int code, JsonObject json, String msg) {
        LoadingDialog.dismissDialog();
        switch (apiUrl) {
            case "api/app/v1/me/myInfo":
                if (code == 0) {
                    JsonObject data = json.getAsJsonObject("data");
                    if (data != null && data.has("personInfo")) {
                        PersonInfoBean personInfoBean = GsonUtils.jsonToBean(data.getAsJsonObject("personInfo").toString(), PersonInfoBean.class);
                        fillData(personInfoBean);
                    }
                }
                break;
            case "api/app/v1/me/getServiceTel":
                if (code == 0) {
                    List<MobileBean> mobileList = GsonUtils.getObjectList(json.getAsJsonArray("data").toString(), MobileBean.class);
                    new CustomerServiceDialog(getActivity(), mobileList)
                            .setOnTouchOutside(true)
                            .show(getChildFragmentManager(), "");
                } else {
                    ToastUtils.showShort(msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String apiUrl, String msg) {
        LoadingDialog.dismissDialog();
    }

    private void fillData(PersonInfoBean personInfoBean) {
        textName.setText(personInfoBean.getName());
        String mobile = personInfoBean.getMobile() == null ? "" : personInfoBean.getMobile();
        // 手机号中间四位打码
        textUserMobile.setText(ValidatorUtils.isMobile(mobile) ? SensitiveInfoUtils.mobile(mobile) : mobile);
        GlideUtils.loadCircleImage(mContext, R.drawable.ic_epvuser_usercenter_head_portrait, personInfoBean.getAvatarImg(), imageHeadName);
    }

    private void getMyInfoData() {
        Map<String, String> params = MyApplication.getmParamMap();
        NetWork.getRetrofit(getActivity(), TAG, "api/app/v1/me/myInfo", params, this);
    }

    /**
     * 客服电话，返回后弹出拨号列表
     */
    private void getServiceTel() {
        LoadingDialog.show(mContext, "");
        Map<String, String> params = MyApplication.getmParamMap();
        NetWork.getRetrofit(getActivity(), TAG, "api/app/v1/me/getServiceTel", params, this);
    }
}
