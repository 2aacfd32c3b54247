package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

import java.util.List;

/**
 * @ClassName:EvaluateAppraiseBean
 * @Description:订单的评价列表
 */
public class EvaluateAppraiseBean {

    private List<EvaluateBean> orderAppraiseList;

    public List<EvaluateBean> getOrderAppraiseList() {
        return orderAppraiseList;
    }
}
