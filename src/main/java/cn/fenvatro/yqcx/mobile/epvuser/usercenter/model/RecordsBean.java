/*
 * Carries one record of a model name, order date, brand type and vehicle status as a plain bean
 * with paired getters and setters and no logic.
 */
package cn.fenvatro.yqcx.mobile.epvuser.usercenter.model;

public class RecordsBean {
    private String modelName;
    /**
     * A long, unlike the String fields, so it defaults to 0 rather than null when never set.
     */
    private long orderDate;
    private String brandType;
    private String vehicleStatus;

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }
}
