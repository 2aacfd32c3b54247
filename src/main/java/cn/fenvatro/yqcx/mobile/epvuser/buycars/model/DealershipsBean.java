package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

import java.util.List;

/**
 * @ClassName:DealershipsBean
 * @Description:代交车经销商列表（整个返回体，data的每一项与确认订单中的经销商相同）
 */
public class DealershipsBean {

    private List<ConfirmOrderBean.DealerLocationListBean> data;

    public List<ConfirmOrderBean.DealerLocationListBean> getData() {
        return data;
    }
}
