/*
 * A full-width dialog anchored to the bottom of the screen that adds or edits a delivery address.
 * The constructor's map sets the mode: an empty map means adding, and any entries mean editing,
 * with those entries filling the form. Tapping the area text hides the dialog while a region
 * picker is open, then shows it again and keeps the chosen province, city and optional area in
 * fields. Save checks the inputs in order and builds a flat string map from the form, values
 * stored in SpUtils, and either the picked region or the original one. It passes that map and the
 * mode to the listener, which must be set before save is tapped.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AddressProvinceCityAreaBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.PickerSelectCallback;
import cn.fenvatro.yqcx.mobile.epvuser.utils.PickerViewUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ValidatorUtils;

import com.qiniu.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BottomAddressDialog extends Dialog {

    private Context mContext;
    private OnSvaeAddressClickListener mOnClickListener;
    private Map<String, String> mMap;
    /**
     * Province and area both use the Areas type. These three fields stay null until a choice is
     * made in the picker.
     */
    AddressProvinceCityAreaBean.Citys.Areas mProvince;
    AddressProvinceCityAreaBean.Citys mCity;
    AddressProvinceCityAreaBean.Citys.Areas mArea;
    private String title;
    private boolean isEdit = false;

    public BottomAddressDialog(Context context, Map<String, String> map) {
        super(context);
        mContext = context;
        mMap = map;
        // Passing null here throws. Mode is fixed when the dialog is built, and the rest of the
        // dialog uses this flag and mMap to tell add from edit.
        isEdit = !map.isEmpty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // Zero decor padding, bottom gravity and the MATCH_PARENT width set below together make
        // the window a full-width sheet at the bottom.
        win.getDecorView().setPadding(0, 0, 0, 0);//左右上下顶满屏幕
        win.getDecorView().setBackgroundColor(Color.WHITE);//背景颜色
        win.setGravity(Gravity.BOTTOM);
        win.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.white));
        //绑定布局
        setContentView(R.layout.dialog_epvuser_boutique_bottom_edit_address);
        // Tapping outside does nothing, so the dialog closes only through the back image or
        // whatever the save listener does.
        setCanceledOnTouchOutside(false);
        ((Activity) mContext).getWindowManager();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//为全屏
        getWindow().setAttributes(lp);

        ImageView imageBack = (ImageView) findViewById(R.id.image_title_bar_back);

        EditText editName = (EditText) findViewById(R.id.text_epvuser_boutique_product_address_name);
        EditText editMobile = (EditText) findViewById(R.id.text_epvuser_boutique_product_address_mobile);
        TextView textArea = (TextView) findViewById(R.id.text_epvuser_boutique_product_address_area);
        EditText editAddress = (EditText) findViewById(R.id.text_epvuser_boutique_product_address_exact);

        TextView textTitleBar = (TextView) findViewById(R.id.text_title_bar_name);
        Utils.setTextBold(textTitleBar, true);

        Button btnSave = (Button) findViewById(R.id.btn_boutique_product_new_address);
        if (mMap.size() > 0) {
            editName.setText(mMap.get("customerName"));
            editMobile.setText(mMap.get("customerPhoneNo"));
            // The prefilled region joins the three names with no separator, while a picker choice
            // joins them with spaces.
            textArea.setText(mMap.get("provinceName") + mMap.get("cityName") + mMap.get("regionName"));
            editAddress.setText(mMap.get("address"));
            textTitleBar.setText("编辑收货地址");
        } else {
            textTitleBar.setText("新增收货地址");
        }

        textArea.setOnClickListener(view -> {
                // hide() is used instead of dismiss() so the views and typed text survive. Both
                // picker callbacks call show() to bring the dialog back.
                hide();
            PickerViewUtils.showCommonPickerView(mContext, "所在地区", new PickerSelectCallback() {
                @Override
                public void onSelect(AddressProvinceCityAreaBean.Citys.Areas mProvince, AddressProvinceCityAreaBean.Citys mCity, AddressProvinceCityAreaBean.Citys.Areas mArea) {
                    show();
                    // The area is optional. With no area the text ends in a trailing space, and an
                    // empty region name and code are saved.
                    String arename = mArea != null ? mArea.getName() : "";
                    textArea.setText(mProvince.getName() + " " + mCity.getName() + " " + arename);
                    BottomAddressDialog.this.mProvince = mProvince;
                    BottomAddressDialog.this.mCity = mCity;
                    BottomAddressDialog.this.mArea = mArea;

                }

                @Override
                public void onCancel() {
                    show();
                }
            });
        });

        btnSave.setOnClickListener(view -> {

            // Checks run in this order: name, mobile present, mobile length, area text, detailed
            // address. The first failure shows a toast and nothing is sent.
            if (!StringUtils.isNullOrEmpty(editName.getText().toString().trim())) {
                if (!StringUtils.isNullOrEmpty(editMobile.getText().toString().trim())) {
                    if (!ValidatorUtils.isWrongMobileLength(editMobile.getText().toString().trim())) {
                        // The check looks at the displayed text, not at mProvince. In edit mode
                        // the prefilled region therefore passes without a new pick.
                        if (!StringUtils.isNullOrEmpty(textArea.getText().toString().trim())) {
                            if (!StringUtils.isNullOrEmpty(editAddress.getText().toString().trim())) {
                                Map map = new HashMap<>();
                                map.put("customerId", SpUtils.get("id", ""));
                                map.put("customerName", editName.getText().toString().trim());
                                map.put("identityType", SpUtils.get("identityType", ""));
                                map.put("identityNo", SpUtils.get("identityNo", ""));
                                map.put("customerPhoneNo", editMobile.getText().toString().trim());
                                // Editing without a new pick copies all six region keys from the
                                // original map. Otherwise the picked province, city and optional
                                // area are read.
                                if (mProvince == null && isEdit) {
                                    map.put("provinceName", mMap.get("provinceName"));
                                    map.put("provinceCode", mMap.get("provinceCode"));
                                    map.put("cityName", mMap.get("cityName"));
                                    map.put("cityCode", mMap.get("cityCode"));
                                    map.put("regionName", mMap.get("regionName"));
                                    map.put("regionCode", mMap.get("regionCode"));

                                } else {
                                    map.put("provinceName", mProvince.getName());
                                    map.put("provinceCode", mProvince.getCode());
                                    map.put("cityName", mCity.getName());
                                    map.put("cityCode", mCity.getCode());
                                    map.put("regionName", mArea == null ? "" : mArea.getName());
                                    map.put("regionCode", mArea == null ? "" : mArea.getCode());
                                }
                                // A new address is sent as default "1". In edit mode that value is
                                // replaced by the original flag, and the record id is added so the
                                // listener can tell which address to update.
                                map.put("isDefaultAddress", "1");
                                if (isEdit) {
                                    map.put("isDefaultAddress", mMap.get("isDefaultAddress"));
                                    map.put("id", mMap.get("id"));
                                }
                                map.put("address", editAddress.getText().toString().trim());
                                // The dialog does not dismiss itself after saving; closing it is
                                // left to the listener.
                                mOnClickListener.onSvaeAddressClickListener(map, isEdit);
                            } else {
                                Toast.makeText(mContext, "请输入详细地址", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(mContext, "请输入所在地区", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "请输入收货人", Toast.LENGTH_SHORT).show();
            }
        });

        // Back closes the dialog without calling the listener.
        imageBack.setOnClickListener(view -> {
            dismiss();
        });


    }

    public void setOnSvaeAddressClickListener(OnSvaeAddressClickListener onSureListener) {
        this.mOnClickListener = onSureListener;
    }

    /**
     * Called only after all checks pass. It receives the built map and whether the dialog was
     * opened in edit mode.
     */
    public interface OnSvaeAddressClickListener {
        void onSvaeAddressClickListener(Map<String, String> map, boolean isEdit);
    }


}
