/*
 * Holds the data of one boutique item's detail. This covers sales and ranking counts, four prices,
 * picture references, category names, status and update info, and a list of picture entries. Every
 * member is a plain field with a getter and setter that store and return values as given, with no
 * checks, conversion or derived values. Primitive fields start at 0, 0.0 or false, and object
 * fields start at null until they are set. The class implements Serializable, and its inner
 * picture-entry class is also marked Serializable.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName:BoutiqueDetailBean
 * @Description:企业精品详情Bean
 */
public class BoutiqueDetailBean implements Serializable {

    /**
     * ranking and homeRanking are separate ints. Nothing here links them or keeps them
     * non-negative.
     */
    private int ranking;
    private int soldAmount;
    private int homeRanking;
    /**
     * Prices are doubles with no unit or rounding applied. costPrice, guidingPrice,
     * installingPrice and sellingPrice are independent, and no relation between them is enforced.
     */
    private double costPrice;
    private int acceptanceAmount;
    private String boutiqueNormalPicStr;
    private String name;
    private String typeName;
    private String type;
    private String supplierCode;
    private String boutiqueSmallPic;
    private double guidingPrice;
    private int id;
    private int status;
    private int updateBy;
    private String boutiqueSmallPicStr;
    private String parentTypeName;
    private double installingPrice;
    /**
     * The getter is isInstall() and the setter is setInstall(). Under JavaBeans naming the
     * property is therefore "install", while the field keeps the "is" prefix.
     */
    private boolean isInstall;
    private String updateDate;
    private String boutiqueCode;
    private double sellingPrice;
    //针对非精品进行提交订单需要的字段
    private String uploadType;//是否属于非精品

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * Although it is declared after the uploadType accessors, this is an ordinary field. It stays
     * null until setBoutiquePictureList is called, so callers must handle a missing list.
     */
    private List<boutiquePictureBean> boutiquePictureList;

    public int getId() {
        return id;
    }

    public String getBoutiqueNormalPicStr() {
        return boutiqueNormalPicStr;
    }

    public void setBoutiqueNormalPicStr(String boutiqueNormalPicStr) {
        this.boutiqueNormalPicStr = boutiqueNormalPicStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getBoutiqueCode() {
        return boutiqueCode;
    }

    public void setBoutiqueCode(String boutiqueCode) {
        this.boutiqueCode = boutiqueCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public double getGuidingPrice() {
        return guidingPrice;
    }

    public void setGuidingPrice(double guidingPrice) {
        this.guidingPrice = guidingPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getHomeRanking() {
        return homeRanking;
    }

    public void setHomeRanking(int homeRanking) {
        this.homeRanking = homeRanking;
    }

    public String getBoutiqueSmallPic() {
        return boutiqueSmallPic;
    }

    public void setBoutiqueSmallPic(String boutiqueSmallPic) {
        this.boutiqueSmallPic = boutiqueSmallPic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAcceptanceAmount() {
        return acceptanceAmount;
    }

    public void setAcceptanceAmount(int acceptanceAmount) {
        this.acceptanceAmount = acceptanceAmount;
    }

    public String getBoutiqueSmallPicStr() {
        return boutiqueSmallPicStr;
    }

    public void setBoutiqueSmallPicStr(String boutiqueSmallPicStr) {
        this.boutiqueSmallPicStr = boutiqueSmallPicStr;
    }

    public int getSoldAmount() {
        return soldAmount;
    }

    public void setSoldAmount(int soldAmount) {
        this.soldAmount = soldAmount;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public double getInstallingPrice() {
        return installingPrice;
    }

    public void setInstallingPrice(double installingPrice) {
        this.installingPrice = installingPrice;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through the returned list are seen
     * by this bean and by anyone else holding the list.
     */
    public List<boutiquePictureBean> getBoutiquePictureList() {
        return boutiquePictureList;
    }

    /**
     * Keeps the caller's list by reference; passing null clears the pictures.
     */
    public void setBoutiquePictureList(List<boutiquePictureBean> boutiquePictureList) {
        this.boutiquePictureList = boutiquePictureList;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns false until setInstall(true) is called.
     */
    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    /**
     * This is a non-static inner class. Each picture entry carries a hidden reference to the
     * BoutiqueDetailBean that created it and can only be constructed through such an instance.
     * When an entry is serialized, that enclosing bean is written along with it.
     */
    public class boutiquePictureBean implements Serializable {
        /**
         * This boutiqueCode is separate from the outer bean's boutiqueCode, and nothing keeps the
         * two equal.
         */
        private String boutiqueCode;
        private String introductPic;
        private String introductPicStr;
        /**
         * picSequence is a String, so any ordering by it compares text unless it is parsed first.
         * For example, "10" sorts before "2".
         */
        private String picSequence;

        public String getBoutiqueCode() {
            return boutiqueCode;
        }

        public void setBoutiqueCode(String boutiqueCode) {
            this.boutiqueCode = boutiqueCode;
        }

        public String getIntroductPic() {
            return introductPic;
        }

        public void setIntroductPic(String introductPic) {
            this.introductPic = introductPic;
        }

        public String getIntroductPicStr() {
            return introductPicStr;
        }

        public void setIntroductPicStr(String introductPicStr) {
            this.introductPicStr = introductPicStr;
        }

        public String getPicSequence() {
            return picSequence;
        }

        public void setPicSequence(String picSequence) {
            this.picSequence = picSequence;
        }
    }
}
