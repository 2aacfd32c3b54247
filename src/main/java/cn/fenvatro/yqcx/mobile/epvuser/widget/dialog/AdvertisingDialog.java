/*
 * Shows a full-screen advertisement with the image of the first entry in the banner list, a close
 * button, and a tap handler that hands that entry to an optional listener. The static show and
 * dismissDialog share one instance in loadDialog, so a second show while one is visible is
 * ignored. dismiss clears that shared reference when it belongs to this instance. The view is
 * built in the constructor, so the dialog is ready before show is called.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AdvertisingBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;

import java.util.List;

/**
 * @desc 广告弹框
 */
public class AdvertisingDialog extends Dialog {

    /**
     * Decides both setCancelable and whether the back key reaches the default handling in
     * onKeyDown.
     */
    private boolean mCancelable;
    private String url;
    private AdvertisingBean advertisingBean;
    private List<AdvertisingBean> bannerList;
    private OnReadClickListener onReadClickListener;

    public interface OnReadClickListener {
        void read(AdvertisingBean bean);
    }

    /**
     * Shared by the static show and dismissDialog; it keeps the context it was built with until
     * the dialog is dismissed or dismissDialog clears it.
     */
    private static AdvertisingDialog loadDialog;

    public AdvertisingDialog(Context context, boolean mCancelable,
                             List<AdvertisingBean> bannerList) {
        this(context, R.style.AdvertisingDialog, mCancelable, bannerList);
    }

    /**
     * bannerList must not be null, since initView reads its size during construction.
     */
    public AdvertisingDialog(Context context, int themeResId, boolean mCancelable,
                             List<AdvertisingBean> bannerList) {
        super(context, themeResId);
        this.mCancelable = mCancelable;
        this.bannerList = bannerList;
        initView();
    }

    /**
     * Clearing loadDialog here lets the close button and any other dismiss path make room for a
     * new static show.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (loadDialog == this) {
            loadDialog = null;
        }
    }

    /**
     * The back key reaches super.onKeyDown only when mCancelable is true; otherwise it is
     * reported as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mCancelable && super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Instances created this way are not cancelable, so the back key and outside taps do not close
     * them.
     */
    public static void show(Context mContext, List<AdvertisingBean> bannerList) {
        show(mContext, false, bannerList);
    }

    /**
     * When the owning activity is finishing, the reference is dropped without calling dismiss;
     * when the dialog is not showing, the reference is kept.
     */
    public static void dismissDialog() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                Context activityContext = loadDialog.getContext();
                if (activityContext instanceof Activity && ((Activity) activityContext).isFinishing()) {
                    loadDialog = null;
                    return;
                }
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                    loadDialog = null;
                }
            }
        }
    }

    public void setOnReadClickListener(OnReadClickListener onReadClickListener) {
        this.onReadClickListener = onReadClickListener;
    }

    /**
     * A null context or a finishing activity is ignored, and the banner list of a dialog that is
     * already showing is not replaced.
     */
    private static void show(Context mContext, boolean mCancelable, List<AdvertisingBean> bannerList) {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        if (loadDialog == null || !loadDialog.isShowing()) {
            loadDialog = new AdvertisingDialog(mContext, mCancelable, bannerList);
            loadDialog.show();
        }
    }

    private void initView() {
        setContentView(R.layout.dialog_epvuser_widget_advertising);

        //宽高
        WindowManager wm = getWindow().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;
        getWindow().setAttributes(params);

        setCancelable(mCancelable);

        ImageView mCloseV = (ImageView) findViewById(R.id.image_close);
        ImageView advertisingImage = (ImageView) findViewById(R.id.image_advertising);
        // With an empty list, advertisingBean and url stay null, so the tap handler passes null
        // and the image loader gets a null address.
        if (bannerList.size() > 0){
            advertisingBean = bannerList.get(0);
            url = bannerList.get(0).getImageUrl();
        }
        advertisingImage.setOnClickListener(v -> {
            if (onReadClickListener != null) {
                onReadClickListener.read(advertisingBean);
            }
        });

        // Goes through the overridden dismiss, which also clears loadDialog.
        mCloseV.setOnClickListener(view -> dismiss());

        GlideUtils.loadImage(getContext(), R.drawable.shape_placeholder_splash, url, advertisingImage);
    }
}
