/*
 * Describes one vehicle as a plain bean of paired getters and setters with no logic. The image,
 * name and licence fields are strings that default to null, while the date, lock and brand values
 * are primitives that default to 0.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.model;

public class VehicleBean {
    private String modelImgHead;
    private String modelName;
    private long registerDate;
    private String licenseNo;
    private int lockTime; //锁定时间是否超过了门店设定的锁定订单时间 大于0：订单未超锁定时间 -1：订单未锁定 -2：订单已锁定已经超过了锁定时间
    /**
     * Set to 0 explicitly, the same as the Java default, so a bean never given a value reports no
     * minutes left.
     */
    private int remainingTime = 0;//锁定时间还剩余几分钟
    /**
     * An int here, whereas RecordsBean keeps brandType as a String, so values passed between the
     * two need converting.
     */
    private int brandType; //车型品牌

    public String getModelImgHead() {
        return modelImgHead;
    }

    public void setModelImgHead(String modelImgHead) {
        this.modelImgHead = modelImgHead;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public int getLockTime() {
        return lockTime;
    }

    public void setLockTime(int lockTime) {
        this.lockTime = lockTime;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getBrandType() {
        return brandType;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }
}
