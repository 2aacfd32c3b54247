package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

import java.util.List;

/**
 * @ClassName:PeriodBean
 * @Description:贷款期数列表（整个返回体）
 */
public class PeriodBean {

    private List<ConfirmOrderBean.OrganizationListBean.LoanClassListBean> data;

    public List<ConfirmOrderBean.OrganizationListBean.LoanClassListBean> getData() {
        return data;
    }
}
