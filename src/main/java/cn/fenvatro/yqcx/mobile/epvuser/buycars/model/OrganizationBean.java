package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

import java.util.List;

/**
 * @ClassName:OrganizationBean
 * @Description:金融机构列表（整个返回体，data的每一项与确认订单中的金融机构相同）
 */
public class OrganizationBean {

    private List<ConfirmOrderBean.OrganizationListBean> data;

    public List<ConfirmOrderBean.OrganizationListBean> getData() {
        return data;
    }
}
