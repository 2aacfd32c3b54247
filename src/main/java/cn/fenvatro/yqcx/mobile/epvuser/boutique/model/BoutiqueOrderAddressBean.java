package cn.fenvatro.yqcx.mobile.epvuser.boutique.model;

/**
 * @ClassName:BoutiqueOrderAddressBean
 * @Description:收货地址
 */
public class BoutiqueOrderAddressBean {

    private String id;
    private String customerName;
    private String customerPhoneNo;
    private String isDefaultAddress;//"0"为默认地址
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String regionName;
    private String regionCode;
    private String address;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhoneNo() {
        return customerPhoneNo;
    }

    public String getIsDefaultAddress() {
        return isDefaultAddress;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
