/*
 * Shows the evaluation screen for one boutique sub-order in one of two modes, chosen from the
 * start intent. The writable mode (TYPE "0") loads selectable evaluation options for the order's
 * transport and install methods; the read-only mode loads the evaluation already saved for that
 * sub-order. Both loads feed one EvaluateAdapter. On confirm, the shared comment text is copied
 * into every item and the list is posted as JSON; a success sets isSuccess and opens
 * EvaluateResultActivity, and isSuccess later decides the result code when the screen is left. An
 * EVENT_BOUTIQUE_EVALUATE_REFRESH EventBus message switches the page to read-only and reloads it.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.EvaluateAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.EvaluateAppraiseBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.EvaluateBean;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.EvaluateResultBean;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精品购-订单-评价Activity
 */

public class EvaluateActivity extends BaseActivity implements CallbackListener {

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_title_bar_confirm)
    TextView textTitleBarConfirm;
    @BindView(R.id.rl_ealuate_options)
    RecyclerView rlEvaluateReyclerView;
    @BindView(R.id.edit_evaluate_content)
    EditText editEvaluateContent;
    @BindView(R.id.text_boutique_evalute_tips)
    TextView textBoutiqueEvaluteTips;
    @BindView(R.id.text_evaluate_content_tips)
    TextView textEvaluateContentTips;

    private EvaluateAdapter evaluateAdapter;
    private List<EvaluateBean> evaList = new ArrayList<>();
    /**
     * True only when TYPE was "0". It decides whether the comment box and items are editable and
     * which request initPage sends.
     */
    private boolean isClickable;
    private String boutiqueSubCode = "";
    private String transportMethod;
    private String installMethod;
    /**
     * Set once a save returns code 0. Both exit paths turn it into RESULT_OK, and otherwise into
     * RESULT_CANCELED.
     */
    private boolean isSuccess;

    /**
     * Intent extra keys read in initView. The start intent must carry extras, because initView
     * calls getString on getExtras() without a null check.
     */
    public static String TYPE = "TYPE";
    public static String BOUTIQUE_SUB_CODE = "BOUTIQUE_SUB_CODE";
    public static String BOUTIQUE_TRANSPORT_METHOD = "BOUTIQUE_TRANSPORT_METHOD";
    public static String BOUTIQUE_INSTALL_METHOD = "BOUTIQUE_INSTALL_METHOD";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_evaluate;
    }

    @Override
    protected void initView() {

        // Registered here because the switch to read-only mode arrives through onEvent.
        registerEventBus();

        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString(TYPE);
        boutiqueSubCode = bundle.getString(BOUTIQUE_SUB_CODE);
        transportMethod = bundle.getString(BOUTIQUE_TRANSPORT_METHOD);
        installMethod = bundle.getString(BOUTIQUE_INSTALL_METHOD);

        Utils.setTextBold(textTitleBarName, true);
        Utils.setTextBold(textBoutiqueEvaluteTips, true);
        Utils.setTextBold(textEvaluateContentTips, true);

        //获取评论页面状态,是否可点击
        isClickable = "0".equals(type);

        // isClickable was set from TYPE just above, so initPage sees the final mode. For example,
        // TYPE "1" or a missing TYPE gives null or a non-"0" value, which means read-only.
        initPage();
    }

    /**
     * Also called again from onEvent, so it must work on a page that is already set up: it
     * re-applies editability and titles and builds a fresh adapter before reloading.
     */
    private void initPage() {
        editEvaluateContent.setClickable(isClickable);
        editEvaluateContent.setFocusable(isClickable);
        editEvaluateContent.setFocusableInTouchMode(isClickable);
        if (isClickable) {
            textTitleBarName.setText(R.string.epvuser_boutique_write_evluate);
            textTitleBarConfirm.setText(R.string.epvuser_boutique_rekease_evluate);
            textTitleBarConfirm.setVisibility(View.VISIBLE);
        } else {
            textTitleBarName.setText(R.string.epvuser_boutique_read_evluate);
            textTitleBarConfirm.setVisibility(View.GONE);
        }

        // The adapter is created before either request is sent, because both callbacks write into
        // evaluateAdapter.
        initAdapter();
        if (isClickable) {
            getEvaluateOptions();
        } else {
            getEvaluateList();
        }
    }

    /**
     * 获取评价列表
     */
    private void getEvaluateList() {
        Map<String, String> params = new HashMap<>();
        params.put("boutiqueOrderNoSub", boutiqueSubCode);
        GetRequest getReq = NetWork.get("/api/app/epv-order/order/appraise/queryByOrderNo");
        getReq.params(params).execute(new CommonCallBack<EvaluateAppraiseBean>(EvaluateActivity.this, true) {
            @Override
            protected void _onSuccess(EvaluateAppraiseBean bean) {
                // Only the first item's details text fills the comment box; saving writes the same
                // text into every item, so any item carries it. An empty or null list leaves the
                // adapter and its empty view unchanged.
                List<EvaluateBean> list = bean.getOrderAppraiseList();
                if (list != null && list.size() > 0) {
                    EvaluateBean evaluateBean = list.get(0);
                    String content = evaluateBean.getEvaluationDetails();
                    // This request runs only while isClickable is false, so an empty or missing
                    // saved text shows the placeholder 暂无评论内容.
                    if (!StringUtils.isNullOrEmpty(content) || isClickable) {
                        editEvaluateContent.setText(content);
                    } else {
                        editEvaluateContent.setText("暂无评论内容");
                    }
                    Stream.of(list).forEach(bean1 -> bean1.setClickable(isClickable));
                    evaluateAdapter.setNewData(list);
                }
            }
        });
    }

    private void initAdapter() {
        rlEvaluateReyclerView.setLayoutManager(new LinearLayoutManager(this));
        evaluateAdapter = new EvaluateAdapter(R.layout.item_epvuser_boutique_evaluate, evaList);
        // The adapter shows this empty view while its data list is empty, for example before a
        // load returns or when it returns nothing.
        View emptyView = View.inflate(mContext, R.layout.include_order_empty, null);
        evaluateAdapter.setEmptyView(emptyView);
        rlEvaluateReyclerView.setAdapter(evaluateAdapter);
    }

    /**
     * 获取可选择的评价选项
     */
    private void getEvaluateOptions() {
        // The options depend on the order's transport and install methods.
        HashMap<Object, Object> params = new HashMap<>();
        params.put("transportMethod", transportMethod);
        params.put("installMethod", installMethod);
        PostRequest postReq = NetWork.post("/api/app/epv-order/appraise/setting/queryAppraiseByMethod");
        // The map is sent as a JSON body with transportMethod and installMethod. Gson leaves out
        // null values by default, so a missing extra drops its key from the body.
        postReq.upJson(new Gson().toJson(params)).execute(new CommonCallBack<List<EvaluateBean>>(EvaluateActivity.this, true) {
            @Override
            protected void _onSuccess(List<EvaluateBean> list) {
                if (list != null && list.size() > 0) {
                    Stream.of(list).forEach(bean -> {
                        bean.setClickable(isClickable);
                        // Every option starts at level "5". The confirm handler treats any item
                        // still at 5 as unchanged, and that decides whether a comment is required.
                        bean.setEvaluateLevel("5");
                        bean.setBoutiqueOrderNoSub(boutiqueSubCode);
                    });
                    evaluateAdapter.setNewData(list);
                }
            }
        });
    }

    /**
     * These CallbackListener methods are empty; the requests here report through their
     * CommonCallBack instead.
     */
    @Override
    public void onSuccess(String s, int i, JsonObject jsonObject, String msg) {
    }

    @Override
    public void onFailure(String s, String s1) {
    }

    @OnClick({R.id.image_title_bar_back, R.id.text_title_bar_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                Intent intent = new Intent();
                // RESULT_OK tells the caller a save succeeded during this visit. onBackPressed
                // applies the same rule, so both exits report alike.
                if (isSuccess) {
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED, intent);
                }
                finish();
                break;
            case R.id.text_title_bar_confirm:
                String content = editEvaluateContent.getText().toString();
                List<EvaluateBean> evaluateBeans = evaluateAdapter.getData();
                // Collects the items whose level is not 5; each level must be a numeric string or
                // parseInt throws. For example, levels "5" and "3" give one item, so a comment
                // becomes mandatory; levels that are all "5" give none.
                List<EvaluateBean> temp = Stream.of(evaluateBeans).filter(item -> Integer.parseInt(item.getEvaluateLevel()) != 5).collect(Collectors.toList());
                if (temp.size() > 0) {
                    if (!StringUtils.isNullOrEmpty(content)) {
                        Stream.of(evaluateBeans).forEach(bean -> bean.setEvaluationDetails(content));
                        String json = new Gson().toJson(evaluateBeans);
                        saveEvalute(json);
                    } else {
                        Toast.makeText(mContext, "请填写评论", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // When every level is still 5, the list is saved even without text, and each
                    // item sends empty content as "".
                    if (!StringUtils.isNullOrEmpty(content)) {
                        Stream.of(evaluateBeans).forEach(bean -> bean.setEvaluationDetails(content));
                    } else {
                        Stream.of(evaluateBeans).forEach(bean -> bean.setEvaluationDetails(""));
                    }
                    String json = new Gson().toJson(evaluateBeans);
                    saveEvalute(json);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存评论信息
     *
     * @param json 评价列表的JSON
     */
    private void saveEvalute(String json) {

        PostRequest getReq = NetWork.post("/api/app/epv-order/order/appraise/add");
        getReq.upJson(json).execute(new CommonCallBack<String>(EvaluateActivity.this, true) {
            @Override
            protected void _onSuccess(String s) {
                Gson gson = new Gson();
                // The body is parsed as EvaluateResultBean. Code 0 means success; any other code
                // shows the server's msg in a toast and leaves the screen editable.
                EvaluateResultBean bean = gson.fromJson(s, EvaluateResultBean.class);
                if (bean.getCode() == 0) {
                    isSuccess = true;
                    // This activity stays open under the result screen; it finishes, and sets its
                    // result code, only later through back or the back image.
                    startActivity(EvaluateResultActivity.class);
                } else {
                    Toast.makeText(EvaluateActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (isSuccess) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsgBean msgBean) {
        // Only this message text is handled. It makes the page read-only and reloads the saved
        // evaluation through initPage and getEvaluateList.
        if ("EVENT_BOUTIQUE_EVALUATE_REFRESH".equals(msgBean.getMessage())) {
            isClickable = false;
            initPage();
        }
    }
}
