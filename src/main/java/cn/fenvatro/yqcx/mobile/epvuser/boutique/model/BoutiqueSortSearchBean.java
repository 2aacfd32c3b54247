package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

import java.util.List;

/**
 * @ClassName:BoutiqueSortSearchBean
 * @Description:按分类查询精品的条件
 */
public class BoutiqueSortSearchBean {

    private String boutiqueTypeCode;
    private String boutiqueTypeId;
    private String priceDown;
    private String priceUp;
    private List<OrderListBean> orderList;

    public void setBoutiqueTypeCode(String boutiqueTypeCode) {
        this.boutiqueTypeCode = boutiqueTypeCode;
    }

    public void setBoutiqueTypeId(String boutiqueTypeId) {
        this.boutiqueTypeId = boutiqueTypeId;
    }

    public void setPriceDown(String priceDown) {
        this.priceDown = priceDown;
    }

    public void setPriceUp(String priceUp) {
        this.priceUp = priceUp;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * 排序：prop为"sold_amount"或"selling_price"，order为"ASC"或"DESC"
     */
    public static class OrderListBean {
        private String prop;
        private String order;

        public void setProp(String prop) {
            this.prop = prop;
        }

        public void setOrder(String order) {
            this.order = order;
        }
    }
}
