/*
 * Collects and confirms a car buyer's order details: a second (standby) mobile number, the city,
 * the way the car is picked up and, for non-local pickup, a dealer. initView fires three requests
 * (province/city tree, order data, personal info), and every reply lands in onSuccess, which
 * dismisses the loading dialog and routes by URL. fillData and switchCity then fill and lock or
 * unlock the views, using the province/city lists that the tree reply builds. City picks come back
 * through onEvent, and the next button validates input, returns the choices in a result intent and
 * saves them to SpUtils, which getLastData reads on a later visit. The lists, ids and dealer
 * fields are shared by all these paths, so their order of arrival changes what is shown.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AddressProvinceCityAreaBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AddressTreeOptionsBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ConfirmOrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.DealershipsBean;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.PersonInfoBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.PickerViewUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ValidatorUtils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.DealerDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 补全买车人信息
 */
public class CarBuyerInfoActivity extends BaseActivity {

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;

    @BindView(R.id.text_buyers)
    TextView textBuyers;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.text_company)
    TextView textCompany;
    @BindView(R.id.edit_phone_second)
    EditText editPhoneSecond;
    @BindView(R.id.img_change_phone)
    ImageView imgChangePhone;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.layout_city)
    LinearLayout layoutCity;
    @BindView(R.id.text_dealer)
    TextView textDealer;
    @BindView(R.id.img_change_city)
    ImageView imgChangeCity;
    @BindView(R.id.layout_dealer)
    LinearLayout layoutDealer;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_dealer_address)
    LinearLayout llDealerAddress;

    @BindView(R.id.ll_delivery_of_vehicle_way)
    LinearLayout llDeliveryOfVehicleWay;
    @BindView(R.id.text_delivery_of_vehicle_way)
    TextView textDeliveryOfVehicleWay;
    @BindView(R.id.ll_dealer)
    LinearLayout llDealer;

    @BindView(R.id.text_dealer_address)
    TextView textDealerAddress;

    @BindView(R.id.image_vehicle_way)
    ImageView imageVehicleWay;

    /**
     * Person fields filled by the myInfo reply. companyName is also overwritten by the
     * confirmOrder reply, whichever arrives later.
     */
    private String name, identityType, identityNo, companyName;
    /**
     * Set from saved data, from the edit box after a successful person-info update, and from the
     * edit box when next is pressed.
     */
    private String standbyMobile;
    /**
     * Replaced by the confirmOrder reply's list in fillData, then cleared and rebuilt from each
     * getDealerships reply.
     */
    private List<ConfirmOrderBean.DealerLocationListBean> dealerLocationList = new ArrayList();
    private String deliveryCity = "";
    /**
     * Kept across next presses only while it equals the Changchun string; otherwise next
     * overwrites it with the chosen city.
     */
    private String settleCity = "";//交车城市
    private String dealerId = "";
    private String dealerName = "";
    /**
     * When this equals "local", switchCity locks the city and pickup way and hides the dealer
     * rows.
     */
    private String bookingCityFlag = "local";
    private String customerMobile = "";
    private String city = "";
    private String activeFlag = "0";
    private String brandCode = "";
    private String modelCode = "";
    private String promotionNo = "";
    private String orderNo = "";
    /**
     * Restored and saved with the other choices; nothing else in this activity sets it.
     */
    private String workPlace = "";//省,市,区
    private String fullName = "吉林省,长春市";//省,市,区
    /**
     * Compared against the local-pickup string to decide whether a dealer is required and whether
     * dealer fields are cleared.
     */
    private String deliveryVehicleWay = "";

    /**
     * Defaults passed to the picker for preselection until the confirmOrder reply or a picker
     * event replaces them.
     */
    private String provinceId = "220000";
    private String cityId = "220100";
    /**
     * Parallel lists: cityList.get(i) holds the cities of provinceList.get(i), so both must be
     * rebuilt together.
     */
    private List<AddressProvinceCityAreaBean.Citys.Areas> provinceList = new ArrayList<>();
    private List<List<AddressProvinceCityAreaBean.Citys>> cityList = new ArrayList<>();
    /**
     * Read from SpUtils in fillData. It is true once saveData has run, and it makes switchCity
     * skip deriving the city from the ids.
     */
    private boolean isCompleteInfo = false;

    /**
     * Read from the "completeflag" extra. When true, the intent's customerMobile is kept and saved
     * choices are not restored.
     */
    private boolean completeFlag = false;//是否为补全后的下单

    private String provinceName;

    /**
     * Keys shared by the result intent and by SpUtils, so saveData and getLastData stay in step
     * with the caller.
     */
    public static final String BOOKING_CITY = "bookingCity";
    public static final String DEALER_ID = "dealerId";
    public static final String DEALER_NAME = "dealerName";
    public static final String DELIVERY_CITY = "deliveryCity";
    public static final String STAND_BY_MOBILE = "standbyMobile";
    public static final String CITY = "city";
    public static final String WORK_PLACE = "workPlace";
    public static final String FULL_NAME = "fullName";
    public static final String DELIVERY_VEHICLE_WAY = "deliveryVehicleWay";
    public static final String IS_COMPLETE_INFO = "isCompleteInfo";
    public static final String ORDER_NO = "orderNo";
    public static final String COMPANY_NAME = "companyName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_car_buyer_info;
    }

    @Override
    protected void initView() {
        // Registered before any request is sent so a picker event can reach onEvent; onDestroy
        // unregisters.
        regEventBus();
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_buyer_info));
        Intent intent = getIntent();
        // Extras may be absent and then stay null. Only promotionNo is replaced by "" below so the
        // request map gets an empty value.
        activeFlag = intent.getStringExtra("activeFlag");
        brandCode = intent.getStringExtra("brandCode");
        modelCode = intent.getStringExtra("modelCode");
        promotionNo = intent.getStringExtra("promotionNo");
        orderNo = intent.getStringExtra("orderNo");
        completeFlag = intent.getBooleanExtra("completeflag", false);
        customerMobile = intent.getStringExtra("customerMobile");

        if (StringUtils.isNullOrEmpty(promotionNo)) {
            promotionNo = "";
        }
        // One dialog is shown for three requests; the first reply or failure dismisses it in
        // onSuccess or onFailure.
        LoadingDialog.show(mContext, "");
        initBoldFont();
        // Requests run asynchronously. fillData can only turn provinceId and cityId into names if
        // the tree reply has already filled provinceList.
        getTreeOptions();
        getOrderData();
        getMyInfoData();
    }

    @Override
    protected void initListener() {
        // Tapping the text or its row opens the same picker, preselecting provinceId and cityId.
        // The "PERMANENT_ADDRESS" tag is the message onEvent checks.
        textCity.setOnClickListener(view ->
                PickerViewUtils.showProvinceCityPickerView(CarBuyerInfoActivity.this, textCity, "",
                        provinceList, cityList, provinceId, cityId, "PERMANENT_ADDRESS"));

        layoutCity.setOnClickListener(view ->
                PickerViewUtils.showProvinceCityPickerView(CarBuyerInfoActivity.this, textCity, "",
                        provinceList, cityList, provinceId, cityId, "PERMANENT_ADDRESS"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onSuccess(String url, int responseCode, JsonObject response, String message) {
        LoadingDialog.dismissDialog();
        switch (url) {
            case "api/app/v1/order/confirmOrder":
                if (responseCode == 0) {
                    JsonObject resultObj = response.getAsJsonObject("data");
                    if (resultObj != null) {
                        ConfirmOrderBean confirmOrderBean = GsonUtils.jsonToBean(resultObj.toString(), ConfirmOrderBean.class);
                        fillData(confirmOrderBean);
                    }
                }
                break;

            case "api/app/v1/order/getDealerships":
                if (responseCode == 0) {
                    // The list is rebuilt from scratch, so the dialog offers only dealers from
                    // this reply and drops those from confirmOrder.
                    dealerLocationList.clear();
                    DealershipsBean dealershipsBean = GsonUtils.jsonToBean(response.toString(), DealershipsBean.class);
                    if (dealershipsBean == null) {
                        return;
                    }
                    dealershipsBean.getData().forEach(dataBean -> {
                        dealerLocationList.add(new ConfirmOrderBean.DealerLocationListBean(dataBean.getDealerId(),
                                dataBean.getDealerName(), dataBean.getDeliveryCity()));
                    });
                    if (dealerLocationList != null && dealerLocationList.size() > 0) {
                        DealerDialog dealerDialog = new DealerDialog(dealerLocationList, "代交车经销商");
                        dealerDialog.setOnTouchOutside(true);
                        dealerDialog.show(getSupportFragmentManager(), "");
                        dealerDialog.setOnConfirmClickListener(dealerLocationListBean -> {
                            if (dealerLocationListBean != null) {
                                dealerName = dealerLocationListBean.getDealerName();
                                deliveryCity = dealerLocationListBean.getDeliveryCity();
                                // The numeric dealer id is turned into a string by concatenation,
                                // e.g. 15 becomes "15".
                                dealerId = dealerLocationListBean.getDealerId() + "";
                                textDealer.setText(dealerName);
                                textDealerAddress.setText(deliveryCity);
                            }
                        });
                    } else {
                        // An empty reply list only shows a toast; the previous dealer selection
                        // stays as it was.
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_confirm_dealer_empty));
                    }
                }
                break;

            case "api/app/v1/dictionary/getTreeOptions":
                if (responseCode == 0) {
                    AddressTreeOptionsBean addressTreeOptionsBean = GsonUtils.jsonToBean(response.toString(), AddressTreeOptionsBean.class);
                    getProvincesAndCityList(addressTreeOptionsBean);
                }
                break;
            case "api/app/v1/me/updatePersonInfo":
                if (responseCode == 0) {
                    JsonElement jsonElement = response.get("data");
                    // data is read as a boolean flag. On true, the typed number is kept in
                    // standbyMobile before the order is reloaded, because fillData writes
                    // standbyMobile back into the edit box.
                    boolean updateSuccess = jsonElement.getAsBoolean();
                    if (updateSuccess) {
                        standbyMobile = editPhoneSecond.getText().toString().trim();
                        getOrderData();
                    }
                } else {
                    ToastUtils.showShort(message);
                }
                break;

            case "api/app/v1/me/myInfo":
                if (responseCode == 0) {
                    JsonObject resultObj = response.getAsJsonObject("data");
                    // Person fields change only when data holds a personInfo object that parses
                    // into a bean.
                    if (resultObj != null && resultObj.has("personInfo")) {
                        JsonObject jsonObjectPersonInfo = resultObj.getAsJsonObject("personInfo");
                        PersonInfoBean bean = GsonUtils.jsonToBean(jsonObjectPersonInfo.toString(), PersonInfoBean.class);
                        if (bean != null) {
                            name = bean.getName();
                            identityType = bean.getIdentityType();
                            identityNo = bean.getIdentityNo();
                            companyName = bean.getCompanyName();
                            textCompany.setText(companyName);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String api, String message) {
        LoadingDialog.dismissDialog();
    }

    @OnClick({R.id.image_title_bar_back, R.id.text_dealer, R.id.text_dealer_address, R.id.btn_next, R.id.layout_dealer, R.id.ll_delivery_of_vehicle_way, R.id.text_delivery_of_vehicle_way, R.id.image_user_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                // Each action below runs only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    finish();
                }
                break;

            case R.id.image_user_refresh:
                if (Utils.isFastClick()) {
                    // Sends name, identityNo and identityType, which stay null until the myInfo
                    // reply has set them.
                    updatePersonInfo();
                }
                break;

            case R.id.layout_dealer:
            case R.id.text_dealer:
                if (Utils.isFastClick()) {
                    // Falls back to the same city code used as the field default, so
                    // getDealerships always sends a non-empty cityId.
                    if (StringUtils.isNullOrEmpty(cityId)) {
                        cityId = "220100";
                    }
                    getDealerships();
                }
                break;

            case R.id.ll_delivery_of_vehicle_way:
            case R.id.text_delivery_of_vehicle_way:
                if (Utils.isFastClick()) {
                    // Two fixed options, ids 1 and 2: local pickup and the dealer option. The
                    // selection is matched by its display name, not by id.
                    List<ConfirmOrderBean.DealerLocationListBean> dealerLocationListBeans = Arrays.asList(
                            new ConfirmOrderBean.DealerLocationListBean(1, getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local), ""),
                            new ConfirmOrderBean.DealerLocationListBean(2, getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_hint), ""));
                    DealerDialog dealerDialog = new DealerDialog(dealerLocationListBeans, "提车方式");
                    dealerDialog.setOnTouchOutside(true);
                    dealerDialog.show(getSupportFragmentManager(), "");
                    dealerDialog.setOnConfirmClickListener(dealerLocationListBean -> {
                        if (dealerLocationListBean != null) {
                            textDeliveryOfVehicleWay.setText(dealerLocationListBean.getDealerName());
                            if (dealerLocationListBean.getDealerName().equals(getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local))) {
                                textDeliveryOfVehicleWay.setText(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local);
                                llDealer.setVisibility(View.GONE);
                                llDealerAddress.setVisibility(View.GONE);
                                // Local pickup in Changchun locks the control and hides its arrow.
                                // Local pickup in another city leaves it editable.
                                if(city!=null && city.equals(getResources().getString(R.string.epvuser_buycars_confirm_order_city_changchun))){
                                    textDeliveryOfVehicleWay.setEnabled(false);
                                    llDeliveryOfVehicleWay.setEnabled(false);
                                    imageVehicleWay.setVisibility(View.GONE);
                                    textDeliveryOfVehicleWay.setTextColor(getResources().getColor(R.color.text_column_left));
                                }else {
                                    textDeliveryOfVehicleWay.setEnabled(true);
                                    llDeliveryOfVehicleWay.setEnabled(true);
                                    imageVehicleWay.setVisibility(View.VISIBLE);
                                    textDeliveryOfVehicleWay.setTextColor(getResources().getColor(R.color.ts_second));
                                }
                            } else {
                                textDeliveryOfVehicleWay.setText(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_hint);
                                textDeliveryOfVehicleWay.setEnabled(true);
                                llDeliveryOfVehicleWay.setEnabled(true);
                                imageVehicleWay.setVisibility(View.VISIBLE);
                                textDeliveryOfVehicleWay.setTextColor(getResources().getColor(R.color.ts_second));
                                llDealer.setVisibility(View.VISIBLE);
                                llDealerAddress.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                break;

            case R.id.btn_next:
                if (Utils.isFastClick()) {
                    city = textCity.getText().toString().trim();
                    standbyMobile = editPhoneSecond.getText().toString().trim();
                    customerMobile = textPhone.getText().toString().trim();
                    deliveryVehicleWay = textDeliveryOfVehicleWay.getText().toString().trim();
                    // Only the Changchun value survives; any other settleCity, including "", is
                    // replaced by the chosen city.
                    if (!settleCity.equals(getResources().getString(R.string.epvuser_buycars_confirm_order_changchun))) {
                        settleCity = city;
                    }
                    // Checks run in order and stop at the first failure: empty number, same as the
                    // main number, bad format, no city, no pickup way.
                    if (standbyMobile == null || "".equals(standbyMobile)) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_confirm_order_phone_hint));
                    } else if (standbyMobile.equals(customerMobile)) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_common_second_phone_validator));
                    } else if (!ValidatorUtils.isMobile(standbyMobile)) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_common_phone_validator));
                    } else if (StringUtils.isNullOrEmpty(city)) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_confirm_order_city_empty));
                    } else if (StringUtils.isNullOrEmpty(deliveryVehicleWay)) {
                        ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_confirm_select_vehicle_way_hint));
                    } else {
                        if (deliveryVehicleWay.equals(getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local))) {
                            // For local pickup the dealer fields are blanked, except when
                            // activeFlag is "2", where the current dealer is kept and returned.
                            if(!activeFlag.equals("2")){
                                dealerId = "";
                                deliveryCity = "";
                                dealerName = "";
                            }
                        } else {
                            // The dealer check reads the view text, not dealerId, so a name shown
                            // from saved data passes.
                            if (StringUtils.isNullOrEmpty(textDealer.getText().toString().trim())) {
                                ToastUtils.showShort(getResources().getString(R.string.epvuser_buycars_confirm_order_dealer_hint));
                                return;
                            }
                        }

                        Intent intent = new Intent();
                        intent.putExtra(BOOKING_CITY, settleCity);
                        intent.putExtra(DEALER_ID, dealerId);
                        intent.putExtra(DEALER_NAME, dealerName);
                        intent.putExtra(DELIVERY_CITY, deliveryCity);
                        intent.putExtra(STAND_BY_MOBILE, standbyMobile);
                        intent.putExtra(CITY, city);
                        intent.putExtra(WORK_PLACE, workPlace);
                        intent.putExtra(FULL_NAME, fullName);
                        intent.putExtra(DELIVERY_VEHICLE_WAY, deliveryVehicleWay);
                        intent.putExtra(IS_COMPLETE_INFO, true);
                        intent.putExtra("activeFlag", activeFlag);
                        intent.putExtra("brandCode", brandCode);
                        intent.putExtra("modelCode", modelCode);
                        intent.putExtra("promotionNo", promotionNo);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra(CarBuyerInfoActivity.COMPANY_NAME, companyName);
                        // The result is set before saveData and finish so the caller gets the same
                        // values that are persisted.
                        setResult(RESULT_OK, intent);

                        saveData();
                        finish();
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgBean messageEvent) {
        // Handles only the "PERMANENT_ADDRESS" message and casts its object to a city bean, so the
        // picker must send that type for this tag.
        if ("PERMANENT_ADDRESS".equals(messageEvent.getMessage())) {
            AddressProvinceCityAreaBean.Citys citys = (AddressProvinceCityAreaBean.Citys) messageEvent.getObj();
            fullName = citys.getFullName();
            cityId = citys.getCode();
            city = citys.getName();
            LogUtils.d(TAG, "provinceId *** " + provinceId + "   cityId");
            // Any city other than the default code unlocks the pickup way and shows the dealer
            // rows. The default code switches to local pickup and hides them.
            if (!"220100".equals(citys.getCode())) {
                textDeliveryOfVehicleWay.setText(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_hint);
                textDeliveryOfVehicleWay.setEnabled(true);
                llDeliveryOfVehicleWay.setEnabled(true);
                imageVehicleWay.setVisibility(View.VISIBLE);
                textDeliveryOfVehicleWay.setTextColor(getResources().getColor(R.color.ts_second));
                llDealer.setVisibility(View.VISIBLE);
                llDealerAddress.setVisibility(View.VISIBLE);
                // A new non-default city with a non-empty name clears the dealer selection, since
                // dealers are looked up by cityId.
                if (!"".equals(city)) {
                    dealerName = "";
                    deliveryCity = "";
                    dealerId = "";
                    textDealer.setText("");
                    textDealerAddress.setText(deliveryCity);
                }
            } else {
                textDeliveryOfVehicleWay.setText(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local);
                textDeliveryOfVehicleWay.setEnabled(false);
                llDeliveryOfVehicleWay.setEnabled(false);
                imageVehicleWay.setVisibility(View.GONE);
                textDeliveryOfVehicleWay.setTextColor(getResources().getColor(R.color.text_column_left));
                llDealer.setVisibility(View.GONE);
                llDealerAddress.setVisibility(View.GONE);
            }
        }
    }

    private void getProvincesAndCityList(AddressTreeOptionsBean addressTreeOptionsBean) {
        // Both lists are cleared first so a repeated tree reply does not append duplicates and
        // break the index pairing.
        provinceList.clear();
        cityList.clear();
        Stream.of(addressTreeOptionsBean.getData()).forEach(provinceBean -> {
            provinceList.add(new AddressProvinceCityAreaBean.Citys.Areas(provinceBean.getCode(), provinceBean.getLabel()));
            List<AddressProvinceCityAreaBean.Citys> cityListItem = new ArrayList<>();
            Stream.of(provinceBean.getChildList()).forEach(cityBean -> {
                cityListItem.add(new AddressProvinceCityAreaBean.Citys(cityBean.getCode(), cityBean.getLabel(), cityBean.getParentId()));
            });
            cityList.add(cityListItem);
        });
    }

    private void fillData(ConfirmOrderBean confirmOrderBean) {

        // The list reference is replaced by the order's own list; switchCity uses its first entry
        // as the default dealer.
        dealerLocationList = confirmOrderBean.getDealerLocationList();
        provinceId = confirmOrderBean.getProvinceId();
        cityId = confirmOrderBean.getCityId();

        // Names are looked up only when provinceId is set and the tree lists are loaded. Otherwise
        // provinceName and city keep their earlier values.
        if (!StringUtils.isNullOrEmpty(provinceId)) {
            if (provinceList.size() > 0) {
                for (int i = 0; i < provinceList.size(); i++) {
                    if (provinceId.equals(provinceList.get(i).getCode())) {
                        provinceName = provinceList.get(i).getName();
                    }
                }

                if (!StringUtils.isNullOrEmpty(cityId) && cityList.size() > 0) {
                    for (int i = 0; i < cityList.size(); i++) {
                        for (int j = 0; j < cityList.get(i).size(); j++) {
                            if (cityId.equals(cityList.get(i).get(j).getCode())) {
                                city = cityList.get(i).get(j).getName();
                            }
                            // Runs on every inner iteration, so after the loops it reflects city
                            // as it stood at the last city checked. With no match, city keeps its
                            // prior value, e.g. "".
                            deliveryVehicleWay = city.equals(getResources().getString(R.string.epvuser_buycars_confirm_order_city_changchun)) ?
                                    getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local) : getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_hint);
                        }
                    }
                }
            }
        }
        String customerName = confirmOrderBean.getCustomerName();

        // With completeFlag set, the number passed in the intent wins over the server's.
        if (!completeFlag) {
            customerMobile = confirmOrderBean.getCustomerMobile();
        }

        bookingCityFlag = confirmOrderBean.getBookingCityFlag();
        SpUtils.put("bookingCityFlag", bookingCityFlag);


        String customerAddress = confirmOrderBean.getCustomerAddress();
        companyName = confirmOrderBean.getCompanyName();

        // Restoring happens after the ids and city are derived, so saved city, pickup way, dealer
        // and standby number replace the server-derived ones before the views are filled.
        isCompleteInfo = (boolean) SpUtils.get(IS_COMPLETE_INFO, false);

        if (isCompleteInfo && !completeFlag) {
            getLastData();
        }

        textBuyers.setText(customerName);
        textPhone.setText(customerMobile);
        // A null or empty address is shown as "无".
        customerAddress = customerAddress != null && !TextUtils.isEmpty(customerAddress) ? customerAddress : "无";
        textAddress.setText(customerAddress);
        textCompany.setText(companyName);
        // On a first visit with no saved data, standbyMobile may still be null here.
        editPhoneSecond.setText(standbyMobile);
        textCity.setText(city);
        //根据bookingCityFlag判断显示哪个城市的信息给用户
        switchCity();
    }

    private void switchCity() {
        // The local branch sets the Changchun text and local pickup without checking cityId or the
        // dealer list.
        if (bookingCityFlag.equals("local")) {
            textCity.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_city_changchun));
            textDeliveryOfVehicleWay.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local));
            textCity.setHintTextColor(getResources().getColor(R.color.text_column_left));
            textCity.setTextColor(getResources().getColor(R.color.text_column_left));
            textDeliveryOfVehicleWay.setTextColor(getResources().getColor(R.color.text_column_left));
            imageVehicleWay.setVisibility(View.GONE);
            textDeliveryOfVehicleWay.setEnabled(false);
            llDeliveryOfVehicleWay.setEnabled(false);
            llDealer.setVisibility(View.GONE);
            llDealerAddress.setVisibility(View.GONE);
            textCity.setEnabled(false);
            layoutCity.setEnabled(false);
            imgChangeCity.setVisibility(View.GONE);
        } else {
            //默认选中第一个经销商
            if (StringUtils.isNullOrEmpty(dealerId)) {
                if (dealerLocationList.size() > 0) {
                    dealerId = dealerLocationList.get(0).getDealerId() + "";
                    dealerName = dealerLocationList.get(0).getDealerName();
                    deliveryCity = dealerLocationList.get(0).getDeliveryCity();
                    textDealer.setText(dealerName);
                    textDealerAddress.setText(deliveryCity);
                }
            } else {
                textDealer.setText(dealerName);
                textDealerAddress.setText(deliveryCity);
            }

            int provinceSelect = 0;

            textCity.setTextColor(getResources().getColor(R.color.ts_second));
            llDeliveryOfVehicleWay.setVisibility(View.VISIBLE);
            // Saved data already holds the city, so the city name is derived from the ids only
            // when nothing was restored.
            if (!isCompleteInfo) {
                if (StringUtils.isNullOrEmpty(provinceId)) {
                    textCity.setText("");
                    textCity.setHint(getResources().getString(R.string.epvuser_common_select));
                    deliveryVehicleWay = getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_hint);
                } else {
                    // The last province whose code equals provinceId wins. For example, a match at
                    // index 1 selects cityList.get(1) for the city search.
                    for (int i = 0; i < provinceList.size(); i++) {
                        if (provinceList.get(i).getCode().equals(provinceId)) {
                            provinceSelect = i;
                            provinceName = provinceList.get(i).getName();
                        }
                    }
                    // When cityList is still empty, no city is searched and city keeps its value.
                    // When provinceId matches no province, provinceSelect stays 0 and the first
                    // province's cities are searched.
                    List<AddressProvinceCityAreaBean.Citys> cityList1 = cityList.size() > provinceSelect ? cityList.get(provinceSelect) : new ArrayList<>();
                    for (int j = 0; j < cityList1.size(); j++) {
                        if (cityList1.get(j).getCode().equals(cityId)) {
                            city = cityList1.get(j).getName();
                        }
                    }

                    LogUtils.d(TAG, "province === " + provinceName + " city === " + city);
                    // This text and enabled state depend on city, but the block below resets the
                    // label from deliveryVehicleWay. In the local case it keeps the enabled state
                    // and arrow set here.
                    if(city!=null && city.equals(getResources().getString(R.string.epvuser_buycars_confirm_order_city_changchun))){
                        textDeliveryOfVehicleWay.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local));
                        textDeliveryOfVehicleWay.setTextColor(getResources().getColor(R.color.text_column_left));
                        imageVehicleWay.setVisibility(View.GONE);
                        textDeliveryOfVehicleWay.setEnabled(false);
                        llDeliveryOfVehicleWay.setEnabled(false);
                    }else {
                        textDeliveryOfVehicleWay.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_hint));
                        textDeliveryOfVehicleWay.setTextColor(getResources().getColor(R.color.ts_second));
                        imageVehicleWay.setVisibility(View.VISIBLE);
                        textDeliveryOfVehicleWay.setEnabled(true);
                        llDeliveryOfVehicleWay.setEnabled(true);
                    }
                }
            }

            // Dealer rows follow deliveryVehicleWay, so they are hidden only for local pickup. Any
            // other value, including "", shows them and unlocks the control.
            if (deliveryVehicleWay.equals(getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local))) {
                llDealer.setVisibility(View.GONE);
                llDealerAddress.setVisibility(View.GONE);
                textDeliveryOfVehicleWay.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_local));
            } else {
                textDeliveryOfVehicleWay.setText(getResources().getString(R.string.epvuser_buycars_confirm_order_delivery_of_vehicle_way_hint));
                textDeliveryOfVehicleWay.setTextColor(getResources().getColor(R.color.ts_second));
                imageVehicleWay.setVisibility(View.VISIBLE);
                textDeliveryOfVehicleWay.setEnabled(true);
                llDeliveryOfVehicleWay.setEnabled(true);
                llDealer.setVisibility(View.VISIBLE);
                llDealerAddress.setVisibility(View.VISIBLE);
            }

            // In the non-local branch the city stays changeable however the pickup way was set.
            textCity.setEnabled(true);
            textCity.setTextColor(getResources().getColor(R.color.ts_second));
            layoutCity.setEnabled(true);
            imgChangeCity.setVisibility(View.VISIBLE);
        }
        // Both views have their compound drawables removed in either branch.
        textCity.setCompoundDrawables(null, null, null, null);
        textDeliveryOfVehicleWay.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 注册事件
     */
    private void regEventBus() {
        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 注销订阅者
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void getOrderData() {
        LoadingDialog.show(mContext, "");
        // Parameters are added to the map returned by MyApplication.getmParamMap() and sent to
        // confirmOrder. The reply reaches fillData through onSuccess.
        Map<String, String> paramMap = MyApplication.getmParamMap();
        paramMap.put("activeFlag", activeFlag);
        paramMap.put("brandCode", brandCode);
        paramMap.put("modelCode", modelCode);
        paramMap.put("promotionNo", promotionNo);
        NetWork.postRetrofit(this, TAG, "api/app/v1/order/confirmOrder", paramMap, this);
    }

    private void getTreeOptions() {
        // Its reply builds provinceList and cityList, which the picker and the name lookups in
        // fillData and switchCity need.
        LoadingDialog.show(mContext, "");
        Map<String, String> paramMap = MyApplication.getmParamMap();
        NetWork.getRetrofit(this, TAG, "api/app/v1/dictionary/getTreeOptions", paramMap, this);
    }

    private void updatePersonInfo() {
        LoadingDialog.show(mContext, "");
        Map<String, String> paramMap = MyApplication.getmParamMap();
        paramMap.put("name", name);
        paramMap.put("certificateNo", identityNo);
        paramMap.put("certificateType", identityType);
        NetWork.postRetrofit(mContext, TAG, "api/app/v1/me/updatePersonInfo", paramMap, this);
    }

    /**
     * No loading dialog is shown here. The reply only fills the person fields and the company
     * text.
     */
    private void getMyInfoData() {
        Map<String, String> paramMap = MyApplication.getmParamMap();
        NetWork.getRetrofit(mContext, TAG, "api/app/v1/me/myInfo", paramMap, this);
    }

    private void getLastData() {
        // Reads the keys saveData writes, with "" when a key was never saved. settleCity is
        // restored too, so the Changchun check on next sees the earlier value.
        settleCity = (String) SpUtils.get(BOOKING_CITY, "");
        dealerId = (String) SpUtils.get(DEALER_ID, "");
        dealerName = (String) SpUtils.get(DEALER_NAME, "");
        deliveryCity = (String) SpUtils.get(DELIVERY_CITY, "");
        city = (String) SpUtils.get(CITY, "");
        workPlace = (String) SpUtils.get(WORK_PLACE, "");
        fullName = (String) SpUtils.get(FULL_NAME, "");
        deliveryVehicleWay = (String) SpUtils.get(DELIVERY_VEHICLE_WAY, "");
        standbyMobile = (String) SpUtils.get(STAND_BY_MOBILE, "");
    }

    private void saveData() {
        SpUtils.put(BOOKING_CITY, settleCity);
        SpUtils.put(DEALER_ID, dealerId);
        SpUtils.put(DEALER_NAME, dealerName);
        SpUtils.put(DELIVERY_CITY, deliveryCity);
        SpUtils.put(STAND_BY_MOBILE, standbyMobile);
        SpUtils.put(CITY, city);
        SpUtils.put(WORK_PLACE, workPlace);
        SpUtils.put(FULL_NAME, fullName);
        SpUtils.put(DELIVERY_VEHICLE_WAY, deliveryVehicleWay);
        // The flag makes the next fillData restore these values. activeFlag, brandCode, modelCode,
        // promotionNo and orderNo are written but not read back in this activity.
        SpUtils.put(IS_COMPLETE_INFO, true);

        SpUtils.put("activeFlag", activeFlag);
        SpUtils.put("brandCode", brandCode);
        SpUtils.put("modelCode", modelCode);
        SpUtils.put("promotionNo", promotionNo);
        SpUtils.put("orderNo", orderNo);
    }

    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(btnNext, true);
    }

    private void getDealerships() {
        // Dealers are looked up by brandCode and the current cityId, which the picker event or the
        // confirmOrder reply sets.
        LoadingDialog.show(mContext, "");
        Map<String, String> paramMap = MyApplication.getmParamMap();
        paramMap.put("brandCode", brandCode);
        paramMap.put("cityId", cityId);
        NetWork.postRetrofit(this, TAG, "api/app/v1/order/getDealerships", paramMap, this);
    }
}
