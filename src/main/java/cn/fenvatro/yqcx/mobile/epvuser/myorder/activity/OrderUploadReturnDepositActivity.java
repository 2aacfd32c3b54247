/*
 * Lets the user attach one image for each return-deposit document the server lists for an order,
 * and keeps the server's record for each row in step. On start it requests an upload token and the
 * document list for the "orderNo" extra; the list fills the adapter. Upload and reset on a row
 * store the row in currentPosition and open the photo dialog. The picked or captured image returns
 * through onActivityResult, is scaled, and is sent to Qiniu storage; the returned key is then
 * posted to the server for that row. Delete posts an empty image URL instead, and every server
 * reply lands in onSuccess, keyed by endpoint path.
 */
package cn.fenvatro.yqcx.mobile.epvuser.myorder.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ReturnDepositDataBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.adapter.OrderUploadReturnDepositAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.OrderDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.BitmapUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.CommonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.GsonUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.LogUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ToastUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.LoadingDialog;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PhotoDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUploadReturnDepositActivity extends BaseActivity {
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.recycle_upload_data)
    RecyclerView recycleUploadData;

    /**
     * Read once from the launching intent and sent with both the list request and every upload
     * request.
     */
    private String orderNo;

    /**
     * Shared with the adapter. It grows only by appending datumList results, and uploadDatum
     * replies change its entries in place by index.
     */
    private List<ReturnDepositDataBean> returnDepositDataBeanList;
    private OrderUploadReturnDepositAdapter adapter;

    /**
     * 上传七牛云用
     */
    private String qiniuToken;
    /**
     * Storage key from the last successful Qiniu upload, passed on as the row's image URL.
     */
    private String uploadImg = "";
    /**
     * Created on the first upload and reused for every later one.
     */
    private UploadManager uploadManager;
    /**
     * Storage key for the pending upload, rebuilt from picFileName before each upload.
     */
    private String uploadFilePath;
    /**
     * Image for the pending upload; onActivityResult replaces it with the scaled copy before
     * uploading.
     */
    private File file;
    /**
     * A new name is made each time the photo dialog opens. It sets both the camera file name and
     * the storage key.
     */
    private String picFileName;

    /**
     * 当前点击的子项序号
     */
    private int currentPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_upload_return_deposit;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        orderNo = getIntent().getStringExtra("orderNo");

        textTitleBarName.setText(getString(R.string.epvuser_buycars_order_continue_pay_margin_explain_upload));
        Utils.setTextBold(textTitleBarName, true);

        returnDepositDataBeanList = new ArrayList<>();
        recycleUploadData.setLayoutManager(new LinearLayoutManager(this));
        // Each callback stores the row position first, because the asynchronous uploadDatum reply
        // reads currentPosition to find which row to update.
        adapter = new OrderUploadReturnDepositAdapter(this, returnDepositDataBeanList, new OrderUploadReturnDepositAdapter.OnButtonClickListener() {
            @Override
            public void onUploadClick(int position) {
                currentPosition = position;
                showSelectImageDialog();
            }

            @Override
            public void onResetImageClick(int position) {
                currentPosition = position;
                showSelectImageDialog();
            }

            @Override
            public void onDeleteImageClick(int position) {
                currentPosition = position;
                // Deleting skips storage and posts an empty URL; onSuccess reads an empty returned
                // URL as a deletion.
                uploadDepositData("");
            }
        });
        recycleUploadData.setAdapter(adapter);

        // The token arrives asynchronously; an upload uses whatever value qiniuToken holds at that
        // moment.
        getQiniuToken();

        getDepositData();

    }

    @OnClick({R.id.image_title_bar_back, R.id.text_upload_example})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.text_upload_example:
                Intent intent = new Intent(OrderUploadReturnDepositActivity.this, OrderUploadReturnDespositExampleActivity.class);
                intent.putExtra("orderBean", (OrderDetailBean) getIntent().getSerializableExtra("orderBean"));
                // Request code 11 is handled by the default branch of onActivityResult, which only
                // redraws the list.
                startActivityForResult(intent, 11);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 相册
                if (resultCode == RESULT_OK) {
                    // Gallery result: the content URI is resolved to a file path before scaling.
                    file = uri2File(data.getData());
                    // 对图片进行缩放处理
                    file = BitmapUtils.corpTo1024Size(file);
                    uploadQiNiu();
                }
                break;
            case 2:// 拍照
                if (resultCode == RESULT_OK) {
                    // Camera result: the path is rebuilt from picFileName, the same name given to
                    // the dialog as "fileName", so the two must agree.
                    file = new File(MyApplication.IMG_DIR, "temp" + picFileName + ".jpg");
                    // 对图片进行缩放处理
                    file = BitmapUtils.corpTo1024Size(file);
                    uploadQiNiu();
                }
                break;
            default:
                // Any other request code, such as 11 from the example screen, just redraws every
                // row.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onSuccess(String method, int code, JsonObject jsonObject, String message) {
        // Dismissed for every reply, including the token reply, which never showed the dialog.
        LoadingDialog.dismissDialog();
        switch (method) {
            case "api/app/v1/order/datumList":
                if (code == 0) {
                    JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                    // A missing or empty array leaves the list as it was. A second successful
                    // reply would append its rows after the first.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        List<ReturnDepositDataBean> returnDepositDataBeans = GsonUtils.getObjectList(jsonArray.toString(), ReturnDepositDataBean.class);
                        returnDepositDataBeanList.addAll(returnDepositDataBeans);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case "api/app/v1/order/uploadDatum":
                if (code == 0) {
                    // The returned string picks the toast. For example, delete sends "", and an
                    // empty "data" gives the delete toast and clears that row's image.
                    String url = jsonObject.get("data").getAsString();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showShort(returnDepositDataBeanList.get(currentPosition).getDatumName() + "删除成功");
                    } else {
                        ToastUtils.showShort(returnDepositDataBeanList.get(currentPosition).getDatumName() + "上传成功");
                    }
                    // Only the row at currentPosition is updated and redrawn.
                    returnDepositDataBeanList.get(currentPosition).setDatumImgUrl(url);
                    adapter.notifyItemChanged(currentPosition);
                }
                break;
            case "api/app/v1/qn/token":
                if (code == 0) {
                    qiniuToken = jsonObject.get("data").getAsString();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String method, String message) {
        // Failures only hide the loading dialog and show the message, so the row and
        // currentPosition stay unchanged.
        LoadingDialog.dismissDialog();
        ToastUtils.showShort(message);
    }

    /**
     * 显示选择照片对话框
     */
    private void showSelectImageDialog() {
        // 得到要保存的图片的名字
        picFileName = CommonUtils.createFileName();
        // The dialog receives the new name under "fileName" and CameraType 1.
        PhotoDialog dialog = new PhotoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileName", picFileName);
        bundle.putSerializable("CameraType", 1);
        dialog.setArguments(bundle);
        dialog.setOnTouchOutside(true);
        dialog.show(getSupportFragmentManager(), "");
    }

    private void uploadQiNiu() {
        // For example, picFileName "abc" gives the key "static/epv/app/abc.jpg".
        uploadFilePath = "static/epv/app/" + picFileName + ".jpg";
        // Relies on the token reply having arrived; until then qiniuToken is null.
        upload(qiniuToken);
    }

    /**
     * 获取七牛云上传token
     */
    private void getQiniuToken() {
        Map<String, String> params = MyApplication.getmParamMap();
        NetWork.postRetrofit(this, TAG, "api/app/v1/qn/token", params, this);
    }

    /**
     * 上传到七牛云
     *
     * @param uploadToken 七牛上传凭证
     */
    private void upload(String uploadToken) {
        // Dismissed in the completion callback before uploadDepositData shows it again.
        LoadingDialog.show(this);
        // 设置配置
        Configuration config = new Configuration.Builder().zone(MyApplication.getQiniuZone())
                .connectTimeout(10)
                .responseTimeout(60).build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        if (uploadManager == null) {
            // The config only takes effect here. On later calls the newly built config is ignored
            // because the manager already exists.
            uploadManager = new UploadManager(config);
        }
        // The progress handler only logs the percentage; the other options are left null.
        UploadOptions opt = new UploadOptions(null, null, true, (key, percent) -> Log.i("qiniutest", "percent:" + percent), null);
        uploadManager.put(file, uploadFilePath, uploadToken,
                (key, info, res) -> {
                    LoadingDialog.dismissDialog();
                    if (info.isOK()) {
                        try {
                            // The storage key from the response, not a full URL, is what gets sent
                            // as datumImgUrl.
                            uploadImg = res.getString("key");
                            uploadDepositData(uploadImg);
                        } catch (JSONException e) {
                            // A response without "key" is only logged: no toast is shown and the
                            // row stays unchanged.
                            LogUtils.d("zw", getString(R.string.qiniu_upload_file_response_parse_error));
                            if (res != null) {
                                LogUtils.d("zw", res.toString());
                            }
                            LogUtils.d("zw", "--------------------------------\n上传失败");
                        }
                    } else {
                        ToastUtils.showShort("上传失败");
                        // The token is refetched only if none is held; a held token is reused even
                        // after a failed upload.
                        if (TextUtils.isEmpty(qiniuToken)) {
                            getQiniuToken();
                        }
                        LogUtils.d("zw", info.toString());
                        if (res != null) {
                            LogUtils.d("zw", res.toString());
                        }
                        LogUtils.d("zw", "--------------------------------\n上传失败");
                    }
                }, opt);
    }

    /**
     * 获取保证金资料数据
     */
    private void getDepositData() {
        LoadingDialog.show(this);
        Map<String, String> params = MyApplication.getmParamMap();
        // The base parameters from getmParamMap, plus the order number.
        params.put("orderNo", orderNo);

        // This JSON is built only for the debug log; the request sends the params map.
        JSONObject json = new JSONObject(params);
        LogUtils.d(TAG, "json************" + json.toString());

        NetWork.postRetrofit(this, TAG, "api/app/v1/order/datumList", params, this);
    }

    /**
     * 上传保证金资料
     *
     * @param picUrl 图片七牛路径
     */
    private void uploadDepositData(String picUrl) {
        LoadingDialog.show(this);
        Map<String, String> params = MyApplication.getmParamMap();
        params.put("orderNo", orderNo);
        // The datumName of the selected row tells the server which document the image, or the
        // deletion, belongs to.
        params.put("datumName", returnDepositDataBeanList.get(currentPosition).getDatumName());
        params.put("datumImgUrl", picUrl);

        JSONObject json = new JSONObject(params);
        LogUtils.d(TAG, "json************" + json.toString());

        NetWork.postRetrofit(this, TAG, "api/app/v1/order/uploadDatum", params, this);
    }

    /**
     * 相册返回图片处理
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        // Queries the DATA column for the URI. Without a cursor, the raw URI path is used instead.
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        if (cursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row of the result is read.
            cursor.moveToFirst();
            img_path = cursor.getString(actual_image_column_index);
        }
        return new File(img_path);
    }
}
