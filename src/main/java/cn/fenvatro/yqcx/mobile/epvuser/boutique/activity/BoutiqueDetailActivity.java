/*
 * Shows one boutique product's detail screen. It reads a code from the launch extras, fetches the
 * product's details over the network, and fills in the title, the prices, a logo or video cover
 * and a list of pictures. When the upload type is "v" and the picture string is non-empty, that
 * string is treated as a video address. A background thread decodes a frame from it as the cover,
 * and the first tap on the play overlay sets up and starts the video view; later taps resume it.
 * The isFrist flag records whether the player still needs that setup. Returning to the screen,
 * scrolling past 40 px, pausing the activity or touching the video each stop playback in its own
 * way, and buy-now hands the fetched details to the order screen.
 */
package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueDetailAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.glide.GlideUtils;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.CommonCallBack;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.view.CustomVideoView;

import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class BoutiqueDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which the launching screen passes the boutique code that
     * getDetailInfo sends to the server.
     */
    public static String BOUTIQUE_CODE="BOUTIQUE_CODE";

    @BindView(R.id.image_title_bar_back)
    ImageView imageTitleBarBack;
    @BindView(R.id.text_title_bar_name)
    TextView textTitleBarName;
    @BindView(R.id.text_detail_product_title)
    TextView textDetailProductTitle;
    @BindView(R.id.text_detail_premium_price)
    TextView textDetailPremiumPrice;
    @BindView(R.id.text_detail_market_price)
    TextView textDetailMarketPrice;
    @BindView(R.id.videoView)
    CustomVideoView videoView;
    @BindView(R.id.image_video_thumbnail)
    ImageView imageVideoThumbnail;
    @BindView(R.id.image_video_pause)
    ImageView imageVideoPause;
    @BindView(R.id.scrollView)
    NestedScrollView scrollview;
    @BindView(R.id.text_epvuer_product_tips)
    TextView productTips;
    @BindView(R.id.image_product_list_placeholder)
    ImageView imageProductListPlaeHolder;
    @BindView(R.id.rv_detail_product_introduce)
    RecyclerView rvDetailProductIntroduce;
    @BindView(R.id.rl_boutique_product_video_logo)
    RelativeLayout rlBoutiqueProductVideoLogo;
    @BindView(R.id.rl_boutique_product_logo)
    RelativeLayout rlBoutiqueProductLogo;
    @BindView(R.id.image_boutique_product_logo)
    ImageView imageBoutiqueProductLogo;
    @BindView(R.id.rl_detail_product_introduce)
    RelativeLayout rlDetailProductIntroduce;
    @BindView(R.id.bottom_linear)
    LinearLayout bottomLinear;
    @BindView(R.id.btn_detail_buy_now)
    Button btnDetailBuyNow;

    //产品详情中商品图片列表
    private BoutiqueDetailAdapter productImgAdapter;
    /**
     * Handed to the adapter when it is built; the adapter is later given the server's picture list
     * through setNewData.
     */
    private List<BoutiqueDetailBean.boutiquePictureBean> productImgList=new ArrayList<>();

    //视频比例
    private float scale;
    //视频尚未初始化播放时为true
    private boolean isFrist=true;
    /**
     * Stays empty unless the response marks a video upload with a non-empty picture string; both
     * the thumbnail thread and the play overlay read it.
     */
    private String videoUrl="";
    //视频
    private int mVideoHeight;
    /**
     * Set from the prepared player, then overwritten by refreshPortraitScreen with the width
     * scaled to the display height.
     */
    private int mVideoWidth;

    private BoutiqueDetailBean mBoutiqueDetailBean;

    /**
     * Zero makes onPrepared fall back to a 200dp display height.
     */
    private int showVideoHeight=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_boutique_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to views of this activity's window and routes the two
        // @OnClick ids to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        Utils.setTextBold(textDetailProductTitle,true);
        Utils.setTextBold(textTitleBarName,true);
        Utils.setTextBold(textDetailPremiumPrice,true);
        Utils.setTextBold(productTips,true);

        initAdapter();

        // Must run after initAdapter, because the success callback calls setNewData on
        // productImgAdapter.
        getDetailInfo();
    }

    private void getDetailInfo(){
        Bundle bundle=getIntent().getExtras();
        // Without extras, no request is made and the screen keeps its layout defaults.
        if(bundle==null){
            return;
        }
        String boutiqueCode=bundle.getString(BOUTIQUE_CODE);
        Map<String,String> params=new HashMap<>();
        params.put("boutiqueCode",boutiqueCode);

        // The callback's _onSuccess receives the response parsed into a BoutiqueDetailBean.
        NetWork.get("/api/app/epv-order/auto/boutique/getDetail").params(params).execute(new CommonCallBack<BoutiqueDetailBean>(this,true) {
            @Override
            protected void _onSuccess(BoutiqueDetailBean boutiqueDetailBean) {
                if(boutiqueDetailBean!=null){
                    mBoutiqueDetailBean=boutiqueDetailBean;
                    String title="";
                    // Builds "parent-type" when both names are present, uses whichever single name
                    // exists otherwise, and leaves the title empty when both are empty.
                    if(!StringUtils.isNullOrEmpty(boutiqueDetailBean.getParentTypeName())&&!StringUtils.isNullOrEmpty(boutiqueDetailBean.getTypeName())){
                        title=boutiqueDetailBean.getParentTypeName()+"-"+boutiqueDetailBean.getTypeName();
                    }
                    else if(StringUtils.isNullOrEmpty(boutiqueDetailBean.getParentTypeName())&&!StringUtils.isNullOrEmpty(boutiqueDetailBean.getTypeName())){
                        title=boutiqueDetailBean.getTypeName();
                    }
                    else if(!StringUtils.isNullOrEmpty(boutiqueDetailBean.getParentTypeName())&&StringUtils.isNullOrEmpty(boutiqueDetailBean.getTypeName())){
                        title=boutiqueDetailBean.getParentTypeName();
                    }
                    textTitleBarName.setText(title);
                    // Defaults to the video container; the upload-type branch below decides the
                    // final visibility.
                    rlBoutiqueProductLogo.setVisibility(View.GONE);
                    rlBoutiqueProductVideoLogo.setVisibility(View.VISIBLE);
                    textDetailProductTitle.setText(boutiqueDetailBean.getName());
                    // The number is turned into a string before Utils.parse formats it; the
                    // guiding price fills the market field and the selling price fills the premium
                    // field.
                    textDetailMarketPrice.setText("¥"+ Utils.parse(boutiqueDetailBean.getGuidingPrice()+""));
                    textDetailPremiumPrice.setText("¥"+Utils.parse(boutiqueDetailBean.getSellingPrice()+""));
                    // Any upload type other than "v", null included, shows the static image
                    // container.
                    if("v".equals(boutiqueDetailBean.getUploadType()))
                    {
                        rlBoutiqueProductLogo.setVisibility(View.GONE);
                        rlBoutiqueProductVideoLogo.setVisibility(View.VISIBLE);
                        // A video upload with no address falls back to the image container, which
                        // shows the placeholder drawable.
                        if(StringUtils.isNullOrEmpty(boutiqueDetailBean.getBoutiqueNormalPicStr()))
                        {
                            GlideUtils.loadImageBrand(BoutiqueDetailActivity.this,
                                    R.drawable.shape_placeholder_banner,
                                    boutiqueDetailBean.getBoutiqueNormalPicStr(),
                                    imageBoutiqueProductLogo);
                            rlBoutiqueProductLogo.setVisibility(View.VISIBLE);
                            rlBoutiqueProductVideoLogo.setVisibility(View.GONE);
                        }
                        else{
                            // In this branch, the picture string holds the video address.
                            videoUrl=boutiqueDetailBean.getBoutiqueNormalPicStr();
                            // Fetching the video and decoding a frame runs off the main thread.
                            new Thread(BoutiqueDetailActivity.this::showVideoThumbnail).start();
                        }
                    }
                    else
                    {
                        rlBoutiqueProductLogo.setVisibility(View.VISIBLE);
                        rlBoutiqueProductVideoLogo.setVisibility(View.GONE);

                        GlideUtils.loadImageBrand(BoutiqueDetailActivity.this,
                                R.drawable.shape_placeholder_banner,
                                boutiqueDetailBean.getBoutiqueNormalPicStr(),
                                imageBoutiqueProductLogo);
                    }

                    // A null or empty list shows the placeholder image, and the list view keeps
                    // its layout visibility.
                    if(boutiqueDetailBean.getBoutiquePictureList()!=null&&boutiqueDetailBean.getBoutiquePictureList().size()>0){
                        imageProductListPlaeHolder.setVisibility(View.GONE);
                        rvDetailProductIntroduce.setVisibility(View.VISIBLE);

                        productImgAdapter.setNewData(boutiqueDetailBean.getBoutiquePictureList());
                    }
                    else{
                        imageProductListPlaeHolder.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Lets checked exceptions from the retriever propagate without a throws clause.
     */
    @SneakyThrows
    private void showVideoThumbnail(){
        MediaMetadataRetriever retriever=new MediaMetadataRetriever();
        try {
            // Reads from the remote address with no extra headers; only IllegalArgumentException
            // is caught, and in that case no cover or play overlay appears.
            retriever.setDataSource(videoUrl,new HashMap<String, String>());
            //获取视频缩略帧
            Bitmap bitmap=retriever.getFrameAtTime();
            // The decode runs on a worker thread, so the view updates are posted back to the UI
            // thread.
            runOnUiThread(() -> {
                imageVideoThumbnail.setImageBitmap(bitmap);
                imageVideoPause.setVisibility(View.VISIBLE);
            });
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }finally {
            // Frees the retriever's native resources whether or not decoding succeeded.
            retriever.release();
        }
    }

    private void initAdapter() {
        //产品介绍列表
        rvDetailProductIntroduce.setLayoutManager(new LinearLayoutManager(BoutiqueDetailActivity.this));
        // The adapter starts with the shared, initially empty productImgList.
        productImgAdapter = new BoutiqueDetailAdapter(R.layout.item_epvuser_boutique_image_detail, productImgList);
        rvDetailProductIntroduce.setAdapter(productImgAdapter);
    }

    private void initVideoView(String videoPath) {
        // Cleared first so the next overlay tap resumes playback instead of building the player
        // again.
        isFrist=false;
        Uri uri = Uri.parse(videoPath);
        videoView.setVideoURI(uri);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                imageVideoPause.setVisibility(View.VISIBLE);
            }

        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mVideoWidth= mp.getVideoWidth();
                mVideoHeight= mp.getVideoHeight();
                // For example, a 1920x1080 video gives a scale of about 1.778, which
                // refreshPortraitScreen later uses to derive the width.
                scale= (float) mVideoWidth/(float)mVideoHeight;
                // Uses showVideoHeight when it is set; otherwise the display height is 200dp
                // converted to pixels.
                refreshPortraitScreen(showVideoHeight==0?Utils.dp2px(BoutiqueDetailActivity.this,200):showVideoHeight);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Returning true marks the error as handled, so the completion listener is not
                // called and the play overlay stays hidden.
                return true;
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(videoView.isPlaying()){
                    imageVideoPause.setVisibility(View.VISIBLE);
                    videoView.pause();
                }
                // Returns false so the touch is not consumed and other handlers still receive it.
                return false;
            }
        });
        videoView.start();
    }

    /**
     * Sizes the video surface to a given height and keeps the aspect ratio; a height of 600 px at
     * a scale of 1.778 gives a width of 1066 px.
     */
    public void refreshPortraitScreen(int showHeight) {
        if(showHeight==0){
            showHeight=showVideoHeight;
        }
        // Skipped until the prepared player has reported non-zero dimensions, because a zero
        // height would make scale infinite or NaN.
        if (mVideoHeight > 0 && mVideoWidth > 0) {
            mVideoWidth= (int) ((float)showHeight*scale);
            videoView.getHolder().setFixedSize(mVideoWidth, showHeight);
            videoView.setMeasure(mVideoWidth,showHeight);
            videoView.requestLayout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After playback has been set up, coming back to the screen restores the cover and resets
        // isFrist, so the next tap starts the video again from the beginning.
        if (!isFrist) {
            imageVideoPause.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            imageVideoThumbnail.setVisibility(View.VISIBLE);
            isFrist=true;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shows the overlay so the user can resume, since the video is left paused while the
        // screen is hidden.
        if(videoView.isPlaying()){
            imageVideoPause.setVisibility(View.VISIBLE);
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the player held by the video view.
        if(videoView!=null) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void initListener() {
        imageVideoPause.setOnClickListener(v->{
            // The first tap swaps the cover for the video view and prepares videoUrl; after that,
            // taps only restart a paused video.
            if(isFrist){
                imageVideoPause.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                imageVideoThumbnail.setVisibility(View.GONE);
                initVideoView(videoUrl);
            }
            else{
                if(!videoView.isPlaying()){
                    imageVideoPause.setVisibility(View.GONE);
                    videoView.start();
                }
            }
        });
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset; once it passes 40 px while the video
                // container is shown, a playing video is paused.
                if(i1>40){
                    if(rlBoutiqueProductVideoLogo.getVisibility()==View.VISIBLE){
                        if(videoView.isPlaying()){
                            imageVideoPause.setVisibility(View.VISIBLE);
                            videoView.pause();
                        }
                    }
                }
            }
        });
    }

    /**
     * Left empty; this screen handles its one request through the CommonCallBack in getDetailInfo.
     */
    @Override
    public void onSuccess(String url, int statusCode, JsonObject jsonResultBean, String jsonString) {

    }

    @Override
    public void onFailure(String url, String errorMsg) {

    }

    @OnClick({R.id.image_title_bar_back, R.id.btn_detail_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_title_bar_back:
                finish();
                break;
            case R.id.btn_detail_buy_now:
                Bundle bundle=new Bundle();
                bundle.putInt("TYPE",1);
                // mBoutiqueDetailBean is still null if buy-now is tapped before the detail
                // response arrives.
                bundle.putSerializable("BOUTIQUE_DETAIL_INFO",mBoutiqueDetailBean);
                startActivity(BoutiqueOrderDetailActivity.class,bundle);
                break;
        }
    }

}
