/*
 * Holds one bookable date for boutique home installation, with its own boolean flag and the time
 * slots offered on it. Each slot has start and end times as strings and its own flag. Both levels
 * implement Serializable, so a date can be serialized with its slots as long as the children list
 * itself is serializable.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.model;

import java.io.Serializable;
import java.util.List;

/**
 * 精品上门预约时间的月份选择
 */
public class BoutiqueOrderBookDateBean implements Serializable {
    private String date;
    private boolean flag;
    /**
     * Null until setChildren is called.
     */
    private List<BoutiqueOrderBookTimeBean> children;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<BoutiqueOrderBookTimeBean> getChildren() {
        return children;
    }

    public void setChildren(List<BoutiqueOrderBookTimeBean> children) {
        this.children = children;
    }

    /**
     * As a non-static inner class, each slot keeps a reference to a date bean; creating one needs
     * an outer instance, as in date.new BoutiqueOrderBookTimeBean(), and serializing a slot also
     * serializes that date.
     */
    public class BoutiqueOrderBookTimeBean implements Serializable{

        private String preInstallStartTime;
        private String preInstallEndTime;
        private boolean flag;

        public String getPreInstallStartTime() {
            return preInstallStartTime;
        }

        public void setPreInstallStartTime(String preInstallStartTime) {
            this.preInstallStartTime = preInstallStartTime;
        }

        public String getPreInstallEndTime() {
            return preInstallEndTime;
        }

        public void setPreInstallEndTime(String preInstallEndTime) {
            this.preInstallEndTime = preInstallEndTime;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
