/*
 * Base class for fragments. onCreateView inflates the subclass layout once per instance, binds it
 * with ButterKnife, runs initView and initListener, and then tries the one-time lazyLoad. Two
 * flags coordinate lazy loading between the view lifecycle and setUserVisibleHint: isInit marks
 * that a bound view exists, and isLoad marks that lazyLoad has already run. Either entry point may
 * be the one that triggers loading.
 */
package cn.fenvatro.yqcx.mobile.epvuser.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CallbackListener;

import com.gyf.immersionbar.components.ImmersionFragment;

/**
 * @Description: fragment基类
 */
public abstract class BaseFragment extends ImmersionFragment implements CallbackListener {
    protected String TAG = getClass().getSimpleName();

    protected View mRootView;
    protected Context mContext;
    /**
     * Becomes true after the first lazyLoad and is never cleared.
     */
    private boolean isLoad = false;
    /**
     * True only between view creation and onDestroyView.
     */
    private boolean isInit = false;
    private Unbinder unbinder;

    @Override
    public void onAttach(Activity activity) {
        // Set from the attached activity; onCreateView sets it again from getActivity.
        this.mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The root view is kept across onDestroyView, so a fragment returning from the back stack
        // reuses the same view tree and only rebinds it.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        //注册
        unbinder = ButterKnife.bind(this, mRootView);
        // Set before the hooks and before isCanLoadData, so lazyLoad can fire during this call if
        // the fragment is already visible.
        isInit = true;
        initView();
        initListener();
        isCanLoadData();
        return mRootView;
    }

    //布局文件id,由子类实现
    protected abstract int getLayoutId();

    //初始化控件,由子类实现
    protected abstract void initView();

    //触发器,由子类实现
    protected abstract void initListener();

    @Override
    public void onDestroyView() {
        // Clearing isInit stops a later visibility change from calling lazyLoad while no view is
        // bound.
        mContext = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        isInit = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the view exists; isCanLoadData then returns early,
        // and view creation retries later.
        isCanLoadData();
    }

    /**
     * lazyLoad runs at most once per instance, because isLoad is never reset. It runs only after
     * the view exists and while visible, and only when setUserVisibleHint is called or the view is created.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint() && !isLoad) {
            lazyLoad();
            isLoad = true;
        }
    }

    /**
     * Empty hook; subclasses override it to fetch data the first time the fragment is visible with
     * a view.
     */
    public void lazyLoad() {

    }

    public void startActivity(Class<?> clz,Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
