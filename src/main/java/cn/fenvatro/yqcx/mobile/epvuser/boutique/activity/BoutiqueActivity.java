/*
 * Boutique store entry screen that hosts BoutiqueFragment in linear_content and sends the back key
 * to MainActivity instead of the previous screen. initView adds the fragment through a back-stack
 * transaction. onKeyUp intercepts back, starts MainActivity with tagFlag 0 and updateFlag false,
 * then finishes this screen.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.content.Intent;
import android.view.KeyEvent;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.fragment.BoutiqueFragment;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;

import com.google.gson.JsonObject;

/**
 * 精品商城入口，微店主体页面
 */

public class BoutiqueActivity extends BaseActivity {

    private BoutiqueFragment boutiqueFragment;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_boutique_main;
    }

    @Override
    protected void initView() {
        // getFragment supplies the instance, and replace removes any fragment already in
        // linear_content.
        boutiqueFragment=BoutiqueFragment.getFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.linear_content,boutiqueFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the release of the back key is handled, and returning true keeps super.onKeyUp from
        // seeing that key.
        if (keyCode== KeyEvent.KEYCODE_BACK
                && event.getAction()==KeyEvent.ACTION_UP){
            Intent mIntent=new Intent(this, MainActivity.class);
            mIntent.putExtra("tagFlag",0);
            mIntent.putExtra("updateFlag",false);
            startActivity(mIntent);
            finish();
            return true;
        }
        // All other keys keep the default handling.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onFailure(String apiPath, String responseErrorMsg) {

    }

    @Override
    public void onSuccess(String apiPath, int requestCus, JsonObject result, String msg) {

    }
}
