package cn.fenvatro.yqcx.mobile.epvuser.usercenter.fragment;

/**
 * 我的（外部用户，identity为3）：与内部员工相同，但没有购车权益入口
 */
public class ExternalUserCenterFragment extends UserCenterFragment {

    @Override
    protected boolean isShowBuyCarsRights() {
        return false;
    }
}
