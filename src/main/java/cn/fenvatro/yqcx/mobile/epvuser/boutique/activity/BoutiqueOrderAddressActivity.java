/*
 * Shows the signed-in customer's saved delivery addresses in a list, lets the user add or edit one
 * in a bottom dialog, and returns a tapped address to other screens. Every change goes to the
 * server first; on success the whole list is fetched again with getAddressList rather than patched
 * locally. The isAdd flag, set by whichever save just succeeded, decides whether that refetch
 * pre-marks the default entry as selected. curPosition records the row last clicked so the update
 * callback can find it. Picking a row posts the address on the EventBus and closes the screen.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueOrderAddressAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderAddressBean;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.BottomAddressDialog;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 精品订单地址界面
 */
public class BoutiqueOrderAddressActivity extends BaseActivity implements CallbackListener
{
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.rv_epvuser_boutique_address_list)
    RecyclerView rvEpvuserBoutiqueAddressList;
    @BindView(R.id.btn_boutique_product_new_address)
    Button btnBoutiqueProductNewAddress;

    /**
     * Empty list handed to the adapter at creation; later loads pass new lists through setNewData,
     * so current rows are read from the adapter's getData() instead of this field.
     */
    private List<BoutiqueOrderAddressBean> addressList = new ArrayList<>();
    private BoutiqueOrderAddressAdapter boutiqueOrderAddressAdapter;
    /**
     * Holds the dialog shown most recently so the add and update callbacks can dismiss it; each
     * call to showBottomAddressDialog replaces it.
     */
    private BottomAddressDialog bottomAddressDialog;
    // 当前选中的位置
    private int curPosition = 0;
    // 为true时刷新列表后选中默认地址
    private boolean isAdd = true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_boutique_order_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields from the inflated layout; until this runs they are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        textTitleBarName.setText(R.string.epvuser_boutique_address_title);
        // The adapter must exist before the fetch starts, because the fetch callback writes
        // straight into it.
        initAdapter();
        getAddressList();
    }

    /**
     * 获取地址管理列表
     */
    private void getAddressList() {
        // The customer id comes from SpUtils under key "id", falling back to "" when nothing is
        // stored.
        Map params = new HashMap<>();
        params.put("customerId", SpUtils.get("id",""));
        NetWork.get("api/app/epv-order/order/address/queryAll").params(params).execute(new CommonCallBack<List<BoutiqueOrderAddressBean>>(
                this, true) {
            @Override
            protected void _onSuccess(List<BoutiqueOrderAddressBean> bean) {
                // A null or empty reply clears the list and shows the empty page. Otherwise the
                // entry whose isDefaultAddress is "0" is marked selected, but only while isAdd is
                // true. After an update, for example, isAdd is false and no row is marked.
                if (bean != null && bean.size() > 0) {
                    Stream.of(bean).forEach(address -> {
                        if ("0".equals(address.getIsDefaultAddress()) && isAdd) {
                            address.setSelect(true);
                        }
                    });
                    boutiqueOrderAddressAdapter.setNewData(bean);
                } else {
                    boutiqueOrderAddressAdapter.setNewData(new ArrayList<>());
                    //设置缺省页
                    setEmptyView();
                }
            }
        });
    }

    private void setEmptyView() {
        // Inflated with no parent; the adapter shows it only while its data is empty.
        View view = View.inflate(mContext,R.layout.include_activity_boutique_address_empty, null);
        boutiqueOrderAddressAdapter.setEmptyView(view);
    }

    private void initAdapter() {
        rvEpvuserBoutiqueAddressList.setLayoutManager(new LinearLayoutManager(this));
        boutiqueOrderAddressAdapter = new BoutiqueOrderAddressAdapter(R.layout.item_boutique_order_address, addressList);
        rvEpvuserBoutiqueAddressList.setAdapter(boutiqueOrderAddressAdapter);
    }

    @Override
    protected void initListener() {
        imageTitleBarBack.setOnClickListener(v -> finish());
        // An empty map opens the dialog with no prefilled fields.
        btnBoutiqueProductNewAddress.setOnClickListener(v -> showBottomAddressDialog(new HashMap<>()));

        // Uses the adapter created in initView, so this must not run before the adapter exists.
        boutiqueOrderAddressAdapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            // 选中的item的数据
            BoutiqueOrderAddressBean addressBean = (BoutiqueOrderAddressBean) boutiqueOrderAddressAdapter.getData()
                    .get(position);
            // Saved so updateAddress's callback can find this row after the server replies.
            curPosition = position;
            switch (view.getId())
            {
                // Tapping the row body makes it the default on the server and then leaves the
                // screen with it.
                case R.id.rl_epvuser_boutique_order_address_item:
                    Map params = new HashMap<>();
                    params.put("customerId", SpUtils.get("id",""));
                    params.put("addressId", addressBean.getId() + "");
                    setDefaultAddress(params, addressBean);
                    break;
                case R.id.text_epvuser_boutique_order_address_edit:
                    // Copies every field, including the id, as strings so the dialog can prefill
                    // and send them back for an update.
                    Map<String, String> map = new HashMap<>();
                    map.put("id", addressBean.getId() + "");
                    map.put("customerName", addressBean.getCustomerName());
                    map.put("isDefaultAddress", addressBean.getIsDefaultAddress());
                    map.put("customerPhoneNo", addressBean.getCustomerPhoneNo());
                    map.put("provinceName", addressBean.getProvinceName());
                    map.put("provinceCode", addressBean.getProvinceCode());
                    map.put("cityName", addressBean.getCityName());
                    map.put("cityCode", addressBean.getCityCode());
                    map.put("regionName", addressBean.getRegionName());
                    map.put("regionCode", addressBean.getRegionCode());
                    map.put("address", addressBean.getAddress());
                    showBottomAddressDialog(map);
                    break;
            }
        });
    }
    // 显示添加和修改dialog
    private void showBottomAddressDialog(Map<String, String> map) {
        bottomAddressDialog = new BottomAddressDialog(this,map);
        bottomAddressDialog.show();
        // The dialog reports whether this save is an edit, which picks the update or the add
        // request.
        bottomAddressDialog.setOnSvaeAddressClickListener((address, isUpdate) ->
        {
            // 新增地址或者更新地址，然后刷新界面
            if (isUpdate) {
                updateAddress(address);
            } else {
                addAddress(address);
            }
        });
    }
    // 更新地址
    private void updateAddress(Map<String, String> map)
    {
        // Sends the dialog's map as a JSON body.
        NetWork.post("/api/app/epv-order/order/address/update").upJson(new Gson().toJson(map)).execute(
                new CommonCallBack<Boolean>(this, true) {
                    @Override
                    protected void _onSuccess(Boolean bean) {
                        if(bean){
                            // A false isAdd keeps the coming refetch from pre-marking the default
                            // row.
                            isAdd = false;
                            BoutiqueOrderAddressBean addressBean = (BoutiqueOrderAddressBean) boutiqueOrderAddressAdapter.getData()
                                    .get(curPosition);
                            // Clears the selected mark on the row that was edited, found by
                            // curPosition.
                            if(addressBean.isSelect()){
                                addressBean.setSelect(!addressBean.isSelect());
                                boutiqueOrderAddressAdapter.notifyDataSetChanged();
                            }
                            Toast.makeText(BoutiqueOrderAddressActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                            if(bottomAddressDialog != null){
                                bottomAddressDialog.dismiss();
                            }
                            getAddressList();
                        }else{
                            // On a false reply the dialog stays open and the list is not reloaded.
                            Toast.makeText(BoutiqueOrderAddressActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                        }
                    }
        });
    }
    // 新增地址
    private void addAddress(Map<String, String> map)
    {
        NetWork.post("/api/app/epv-order/order/address/add").upJson(new Gson().toJson(map)).execute(
                new CommonCallBack<Boolean>(this, true) {
                    @Override
                    protected void _onSuccess(Boolean bean) {
                        if(bean){
                            // A true isAdd makes the refetch mark the default address as selected
                            // again.
                            isAdd = true;
                            if(bottomAddressDialog != null){
                                bottomAddressDialog.dismiss();
                            }
                            getAddressList();
                        }
                    }
        });
    }
    /**
     * 设置默认收货地址
     */
    private void setDefaultAddress(Map<String, String> map, BoutiqueOrderAddressBean addressBean) {
        // Sends form parameters rather than a JSON body, unlike add and update.
        NetWork.post("api/app/epv-order/order/address/defaultAddress").params(map).execute(new CommonCallBack<String>(this, true) {
            @Override
            protected void _onSuccess(String bean) {
                // The reply string is ignored. Any success broadcasts the tapped address under
                // "SELECT_ADDRESS" and closes this screen.
                EventBus.getDefault().post(new EventBusMsgBean("SELECT_ADDRESS", addressBean));
                BoutiqueOrderAddressActivity.this.finish();
            }
        });
    }

    /**
     * Left empty; each request here handles its result in its own CommonCallBack._onSuccess
     * override.
     */
    @Override
    public void onSuccess(String tag, int code, JsonObject rawData, String msg) {}

    @Override
    public void onFailure(String code, String msg) {}

}
