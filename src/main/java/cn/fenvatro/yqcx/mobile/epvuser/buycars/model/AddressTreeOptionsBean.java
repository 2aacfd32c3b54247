package cn.fenvatro.yqcx.mobile.epvuser.buycars.model;

import java.util.List;

/**
 * @ClassName:AddressTreeOptionsBean
 * @Description:省市字典树（整个返回体，data为省份列表）
 */
public class AddressTreeOptionsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 省份
     */
    public static class DataBean {
        private String code;
        private String label;
        private List<ChildListBean> childList;

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }
    }

    /**
     * 城市
     */
    public static class ChildListBean {
        private String code;
        private String label;
        private String parentId;

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
