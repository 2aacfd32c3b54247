/*
 * Groups uploaded documents under one model code: a modelCode string plus a list of
 * DatumDateListBean entries, each pairing an image URL and name with an order number. The outer
 * class is not Serializable while the nested entry type is. Entries can therefore be serialized
 * alone, but an UploadBean holding them cannot.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.model;

import java.io.Serializable;
import java.util.List;

public class UploadBean {

        private String modelCode;

        private List<DatumDateListBean> datumDateList;

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public List<DatumDateListBean> getDatumDateList() {
            return datumDateList;
        }

        public void setDatumDateList(List<DatumDateListBean> datumDateList) {
            this.datumDateList = datumDateList;
        }

        /**
         * Each entry carries its own orderNo, so one UploadBean can hold documents for different
         * orders; nothing checks that they match.
         */
        public static class DatumDateListBean implements Serializable{
            private String datumImgUrl;
            private String datumName;
            private String orderNo;

            public String getDatumImgUrl() {
                return datumImgUrl;
            }

            public void setDatumImgUrl(String datumImgUrl) {
                this.datumImgUrl = datumImgUrl;
            }

            public String getDatumName() {
                return datumName;
            }

            public void setDatumName(String datumName) {
                this.datumName = datumName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }
        }
}
