package cn.fenvatro.yqcx.mobile.epvuser.widget.captcha;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.model.CaptchaGetIt;
import cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.network.ServerApi;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 滑块拼图验证弹框。
 * Each show() fetches a new puzzle from captcha/get (through ServerApi): a background image and a
 * jigsaw piece (both base64) plus a token. The user slides the piece with the SeekBar; on release the offset (in
 * background-image pixels) goes to captcha/check as pointJson {"x":..,"y":5}. The app has no AES
 * helper, so pointJson and the verification string are sent in plain text. On success the
 * listener receives token + "---" + pointJson as captchaVerification and the dialog closes; on
 * failure a new puzzle is loaded.
 */
public class BlockPuzzleDialog extends Dialog {

    private static final String CAPTCHA_TYPE = "blockPuzzle";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final ServerApi SERVER_API = new Retrofit.Builder()
            .baseUrl(ServerApi.BaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ServerApi.class);

    public interface OnResultsListener {
        /**
         * @param result the captchaVerification to send with the guarded request
         */
        void onResultsClick(String result);
    }

    private final ImageView imageBackground;
    private final ImageView imagePiece;
    private final SeekBar seekBar;
    private final TextView textTips;

    private OnResultsListener onResultsListener;
    /**
     * Set by the caller before show(), to tell which action the verification is for.
     */
    private String code;
    private String token;
    private Bitmap backgroundBitmap;
    private Bitmap pieceBitmap;
    private Disposable disposable;

    public BlockPuzzleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp2px(15);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp2px(8));
        root.setBackground(background);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView textTitle = new TextView(context);
        textTitle.setText("请完成安全验证");
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textTitle.setTextColor(ContextCompat.getColor(context, R.color.ts_main));
        header.addView(textTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView textRefresh = new TextView(context);
        textRefresh.setText("刷新");
        textRefresh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textRefresh.setTextColor(ContextCompat.getColor(context, R.color.master));
        textRefresh.setOnClickListener(v -> loadCaptcha());
        header.addView(textRefresh);
        root.addView(header);

        FrameLayout puzzleLayout = new FrameLayout(context);
        imageBackground = new ImageView(context);
        imageBackground.setAdjustViewBounds(true);
        imageBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        puzzleLayout.addView(imageBackground, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imagePiece = new ImageView(context);
        imagePiece.setScaleType(ImageView.ScaleType.FIT_XY);
        puzzleLayout.addView(imagePiece, new FrameLayout.LayoutParams(0, 0));
        // The piece follows the background's on-screen scale.
        imageBackground.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> layoutPiece());
        LinearLayout.LayoutParams puzzleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        puzzleParams.topMargin = dp2px(12);
        root.addView(puzzleLayout, puzzleParams);

        textTips = new TextView(context);
        textTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textTips.setTextColor(ContextCompat.getColor(context, R.color.common_red));
        LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsParams.topMargin = dp2px(6);
        root.addView(textTips, tipsParams);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                layoutPiece();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                textTips.setText("");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                checkCaptcha(seekBar.getProgress());
            }
        });
        LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekParams.topMargin = dp2px(6);
        root.addView(seekBar, seekParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnResultsListener(OnResultsListener onResultsListener) {
        this.onResultsListener = onResultsListener;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Shows the dialog with a freshly fetched puzzle.
     */
    @Override
    public void show() {
        super.show();
        loadCaptcha();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 获取验证码图片
     */
    private void loadCaptcha() {
        if (disposable != null) {
            disposable.dispose();
        }
        seekBar.setEnabled(false);
        seekBar.setProgress(0);
        JsonObject body = new JsonObject();
        body.addProperty("captchaType", CAPTCHA_TYPE);
        disposable = SERVER_API.getAsync(RequestBody.create(JSON, body.toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (response.code != 0 || response.data == null) {
                textTips.setText("验证码加载失败，请点击刷新");
                return;
            }
            CaptchaGetIt captcha = response.data;
            token = captcha.getToken();
            backgroundBitmap = decodeBase64(captcha.getOriginalImageBase64());
            pieceBitmap = decodeBase64(captcha.getJigsawImageBase64());
            imageBackground.setImageBitmap(backgroundBitmap);
            imagePiece.setImageBitmap(pieceBitmap);
            seekBar.setMax(backgroundBitmap.getWidth() - pieceBitmap.getWidth());
            seekBar.setProgress(0);
            seekBar.setEnabled(true);
            layoutPiece();
        }, throwable -> textTips.setText("验证码加载失败，请点击刷新"));
    }

    /**
     * 校验滑动位置
     *
     * @param x the piece's offset in background-image pixels
     */
    private void checkCaptcha(int x) {
        seekBar.setEnabled(false);
        JsonObject point = new JsonObject();
        point.addProperty("x", x);
        point.addProperty("y", 5);
        String pointJson = point.toString();
        JsonObject body = new JsonObject();
        body.addProperty("captchaType", CAPTCHA_TYPE);
        body.addProperty("token", token);
        body.addProperty("pointJson", pointJson);
        String captchaVerification = token + "---" + pointJson;
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = SERVER_API.checkAsync(RequestBody.create(JSON, body.toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (response.code == 0) {
                dismiss();
                if (onResultsListener != null) {
                    onResultsListener.onResultsClick(captchaVerification);
                }
            } else {
                loadCaptcha();
                textTips.setText("验证失败，请重试");
            }
        }, throwable -> {
            loadCaptcha();
            textTips.setText("验证失败，请重试");
        });
    }

    private void layoutPiece() {
        if (backgroundBitmap == null || pieceBitmap == null || imageBackground.getWidth() == 0) {
            return;
        }
        float scale = imageBackground.getWidth() / (float) backgroundBitmap.getWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imagePiece.getLayoutParams();
        int width = Math.round(pieceBitmap.getWidth() * scale);
        int height = Math.round(pieceBitmap.getHeight() * scale);
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            imagePiece.setLayoutParams(params);
        }
        imagePiece.setTranslationX(seekBar.getProgress() * scale);
    }

    private Bitmap decodeBase64(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private int dp2px(float dpVal) {
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
