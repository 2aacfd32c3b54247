/*
 * Base class for the app's screens. onCreate sets the subclass layout, adds the screen to
 * MyApplication's list, binds views with ButterKnife, and calls the subclass hooks initView and
 * initListener. It then styles the status bar and, when a stored name exists, draws a watermark.
 * onDestroy releases the binding and removes the screen from the same list, so the add and remove
 * calls pair up over the screen's life. The class also provides class-based startActivity helpers
 * and an opt-in EventBus registration.
 */
package cn.fenvatro.yqcx.mobile.epvuser.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SensitiveInfoUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.ValidatorUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Watermark;

import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements CallbackListener {
    /**
     * Uses the runtime subclass name, so each screen gets its own tag.
     */
    public String TAG = getClass().getSimpleName();
    protected Context mContext;
    /**
     * Holds the binding created in onCreate; onDestroy releases it.
     */
    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound ids in this
        // window's views.
        setContentView(getLayoutId());
        MyApplication.addActivity(this);
        this.mContext = this;
        //注册
        unbinder = ButterKnife.bind(this);
        // The subclass hooks run after binding, so bound view fields are already set when initView
        // starts.
        initView();
        initListener();
        initImmersionBar();

        // The watermark is shown only when a name is stored; an absent key reads as an empty
        // string and skips it.
        String userNameEn = (String) SpUtils.get("name", "");
        //姓名存在展示水印
        if (!TextUtils.isEmpty(userNameEn)) {
            String phone = (String) SpUtils.get("mobile", "");
            Calendar c = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String date = formatter.format(c.getTime());
            // The text is the name, then the phone, then a tab and today's date. The phone is
            // passed through SensitiveInfoUtils.mobile when ValidatorUtils accepts it as a mobile
            // number, and used as stored otherwise. For name N, phone P and company C, the final
            // text becomes "C\nN" + P' + "\t" + date.
            String content = userNameEn + (ValidatorUtils.isMobile(phone) ? SensitiveInfoUtils.mobile(phone) : (phone)) + "\t" + date;
            // An absent identity reads as "2", which takes the company-prefix branch; only the
            // stored string "3" skips it.
            if (!"3".equals(SpUtils.get("identity", "2"))) {
                String companyName = (String) SpUtils.get("companyName", "");
                if (!TextUtils.isEmpty(companyName)) {
                    content = companyName + "\n" + content;
                }
            }
            Watermark.getInstance().show(this, content);
        }
    }


    //布局文件id,由子类实现
    protected abstract int getLayoutId();

    //初始化控件,由子类实现
    protected abstract void initView();

    //触发器,由子类实现
    protected abstract void initListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyApplication.removeActivity(this);
    }

    /**
     * 退出到桌面
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // The argument is ignored and true is always passed, so the whole task moves back even
        // when this screen is not the task root.
        return super.moveTaskToBack(true);
    }

    //注册EventBus
    public void registerEventBus() {
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 初始化ImmersionBar设置,直接添加statusBarView()即可
     */
    private void initImmersionBar() {
        // The view with id top_view in the subclass layout serves as the status-bar placeholder;
        // dark font is requested for the status bar icons.
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarDarkFont(true).init();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
