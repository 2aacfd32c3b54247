/*
 * Lists the documents required for a model code, lets the user open an upload screen for each row,
 * and submits the collected results. initView reads modelCode and orderNo from the launching
 * intent, builds the list and requests the entry names, and onSuccess fills the adapter from that
 * response. Each upload screen returns one bean through onActivityResult. That method stores the
 * bean in datumDateList, marks its row through posList and re-evaluates the commit button. Commit
 * serializes datumDateList with modelCode and posts it, and a reply with code 0 closes the screen.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.adapter.UploadListAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.UploadBean;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.FileUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description: 上传资料列表
 */
public class DetailDataUploadActivity extends BaseActivity {
    /**
     * Intent extra key under which the clicked row's entry is passed to OrderUploadActivity.
     */
    public static final String CARD_TYPE = "cardType";
    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.rv_upload)
    RecyclerView rvUpload;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private String orderNo;
    private String modelCode;
    /**
     * Entry names from the last list response. It may hold nulls, which fillData drops before
     * showing rows. The initial empty list is also the adapter's starting data.
     */
    private List<String> uploadList = new ArrayList<>();
    /**
     * Holds at most one bean per entry name, and its size is what datumIsShow compares with the
     * row count.
     */
    List<UploadBean.DatumDateListBean> datumDateList = new ArrayList<>();//资料列表
    /**
     * Row positions stored as strings. The adapter receives the whole list on each update.
     */
    List<String> posList = new ArrayList<>();//已传资料列表
    private UploadListAdapter uploadListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_detail_data_upload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        textTitleBarName.setText(getResources().getString(R.string.epvuser_buycars_common_upload_datum));
        Intent intent = getIntent();
        modelCode = intent.getStringExtra("modelCode");
        orderNo = intent.getStringExtra("orderNo");
        initBoldFont();
        initUploadListRecyclerView();
        // The request is sent after the adapter exists, because the response handler writes rows
        // into it.
        getDatumData();
    }

    @Override
    protected void initListener() {
        // uploadListAdapter must already exist here. It is created only by
        // initUploadListRecyclerView during initView and is null before that.
        uploadListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Utils.isFastClick()) {
                Intent intent = new Intent(this, OrderUploadActivity.class);
                intent.putExtra(CARD_TYPE, uploadListAdapter.getItem(position));
                intent.putExtra("orderNo", orderNo);
                // Request code 0x01 is the one onActivityResult checks, so results from any other
                // request code are ignored.
                startActivityForResult(intent, 0x01);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes a dialog left open by submit when the screen stops before a reply arrives.
        LoadingDialog.dismissDialog();
    }

    @Override
    public void onSuccess(String tag, int code, JsonObject data, String msg) {
        // Dismissed for every response. That includes responses whose tag matches neither case or
        // whose code is non-zero, which otherwise do nothing.
        LoadingDialog.dismissDialog();
        int tagMA = -1;
        // The hash comparison only shortcuts the check, and equals decides. An unknown tag leaves
        // tagMA at -1 and falls to default.
        if (tag.hashCode() == -1276549096 && tag.equals("api/app/v1/order/getUploadDatumDate")) {
            tagMA = 1;
        } else if (tag.hashCode() == 1022195874 && tag.equals("api/app/v1/order/updateDatumDate")) {
            tagMA = 0;
        }
        switch (tagMA) {
            case 0:
                // Only code 0 closes the screen. Any other code leaves it open with no message.
                if (code == 0) {
                    finish();
                }
                break;
            case 1:
                if (code == 0) {
                    // A missing "data" member gives null here and leaves the rows and the button
                    // state unchanged.
                    JsonArray array = data.getAsJsonArray("data");
                    if (array != null) {
                        // This replaces uploadList, not the adapter's own list. fillData copies
                        // the non-null names into a new list for the adapter.
                        uploadList = GsonUtils.getObjectList(array.toString(), String.class);
                        fillData();
                        // Called after fillData, so the button compares against the adapter's
                        // rows, nulls filtered out.
                        datumIsShow();
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onFailure(String tag, String errMsg) {
        LoadingDialog.dismissDialog();
        ToastUtils.showShort(errMsg);
        if (tag.equals("")) {
            FileUtils.deleteFilesInDir(MyApplication.IMG_DIR);
        }
    }

    @OnClick({R.id.image_title_bar_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.btn_commit:
                if (Utils.isFastClick()) {
                    // The request body holds every bean returned so far, plus modelCode.
                    UploadBean bean = new UploadBean();
                    bean.setDatumDateList(datumDateList);
                    bean.setModelCode(modelCode);
                    String json = GsonUtils.getGsonString(bean);
                    // submit shows the loading dialog, and onSuccess or onFailure dismisses it.
                    submit(json);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x01 && resultCode == RESULT_OK) {
            // A missing extra adds nothing, and a result for an entry already returned replaces the
            // earlier one, so the count used by datumIsShow holds each entry once.
            UploadBean.DatumDateListBean datumDateListBean = (UploadBean.DatumDateListBean) data.getSerializableExtra("datumDateListBean");
            if (datumDateListBean == null) {
                return;
            }
            // Removing and then re-adding moves a replaced bean to the end. The order of
            // datumDateList therefore follows the order in which results came back, not the row
            // order.
            for (int i = 0; i < datumDateList.size(); i++) {
                if (datumDateList.get(i).getDatumName().equals(datumDateListBean.getDatumName())) {
                    datumDateList.remove(i);
                    break;
                }
            }
            datumDateList.add(datumDateListBean);
            for (int i = 0; i < uploadListAdapter.getData().size(); i++) {
                // Every adapter row whose name matches is marked, so duplicate names each add their
                // own position.
                if (datumDateListBean != null && uploadListAdapter.getData().get(i).equals(datumDateListBean.getDatumName())) {
                    posList.add(i + "");
                    // setUpload is called again after each match with the same list, which by then
                    // includes the new position.
                    uploadListAdapter.setUpload(posList);
                }
            }
            datumIsShow();
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Example: a response of ["A", null, "B"] yields two rows, A and B.
        List<String> listCache = new ArrayList<>();
        // A null or empty response skips setNewData, so the adapter keeps whatever rows it already
        // had.
        if (uploadList != null && uploadList.size() > 0) {
            for (int i = 0; i < uploadList.size(); i++) {
                if (uploadList.get(i) != null) {
                    listCache.add(uploadList.get(i));
                }
            }
            uploadListAdapter.setNewData(listCache);
        }
    }

    /**
     * 根据资料上传情况设置提交按钮状态
     */
    private void datumIsShow() {
        // This compares counts only: the number of adapter rows against the number of results
        // returned, one per entry name. It does not check which entries they are.
        if (uploadListAdapter.getData().size() == datumDateList.size()) {
            // Example: with three rows, results for two distinct names leave the button gray. A
            // third distinct name makes both sizes 3 and turns the button blue and clickable.
            btnCommit.setBackgroundResource(R.drawable.bg_btn_blue_corners);
            btnCommit.setClickable(true);
        } else {
            btnCommit.setBackgroundResource(R.drawable.bg_btn_gray_corners);
            btnCommit.setClickable(false);
        }
    }

    /**
     * 获取资料上传list
     */
    private void getDatumData() {
        // modelCode is added to the map returned by MyApplication.getmParamMap(). onSuccess
        // recognises the reply by this same path.
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("modelCode", modelCode);
        NetWork.getRetrofit(this, TAG, "api/app/v1/order/getUploadDatumDate", params, this);
    }

    /**
     * 初始化上传资料列表
     */
    private void initUploadListRecyclerView() {
        rvUpload.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts on the field's initial empty list, and rows arrive later through
        // setNewData.
        uploadListAdapter = new UploadListAdapter(mContext, uploadList);
        rvUpload.setAdapter(uploadListAdapter);
        setEmptyView();
    }

    /**
     * 设置EmptyView
     */
    private void setEmptyView() {
        View emptyView = View.inflate(mContext, R.layout.include_common_empty, null);
        uploadListAdapter.setEmptyView(emptyView);
    }

    /**
     * 提交订单信息
     *
     * @param json 资料列表
     */
    private void submit(String json) {
        LoadingDialog.show(mContext, "");
        NetWork.postJsonRetrofit(this, TAG, "api/app/v1/order/updateDatumDate", json, this);
    }

    /**
     * 加粗字体
     */
    private void initBoldFont() {
        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(btnCommit, true);
    }
}
