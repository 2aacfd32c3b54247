/*
 * Static helpers that load a path into an ImageView through GlideApp, each with a fixed set of
 * options. Each helper first returns without loading when the context is null or is an Activity
 * that is finishing. The helpers differ in scaling (centerInside, fitCenter, center crop with
 * rounded corners, circle), in whether a local resource stands in while loading, after an error
 * and for a null path, and in whether a listener gets the result. loadCircleImage instead shows
 * the local resource, circle-cropped, as a thumbnail until the circle-cropped network image is
 * ready, and sets no disk strategy.
 */
package cn.fenvatro.yqcx.mobile.epvuser.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GlideUtils {
    /**
     * 加载图片
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // No placeholder, error or fallback is set here, so no local image stands in for a null or
        // failing path.
        GlideApp.with(context).load(path).centerInside().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    /**
     * 车辆品牌logo图片
     */
    public static void loadImageBrand(Context context, int localImg, String path, ImageView imageView) {
        // Passing null means the five-argument form sets no listener.
        loadImageBrand(context, localImg, path, imageView, null);
    }

    /**
     * 车辆品牌logo图片
     */
    public static void loadImageBrand(Context context, int localImg, String path, ImageView imageView, RequestListener<Drawable> listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // localImg covers three cases: it is shown while loading, after a failure, and when path
        // is null.
        GlideApp.with(context).load(path).centerInside().placeholder(localImg).error(localImg)
                .dontAnimate().fallback(localImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(listener).into(imageView);
    }

    /**
     * 图片填充imageView
     */
    public static void loadImage(Context context, int localImg, String path, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // SIZE_ORIGINAL decodes at the source's full size whatever the view's size; with RGB_565,
        // a 4000×3000 image needs about 24 MB (4000 × 3000 × 2 bytes) instead of 48 MB at 4 bytes
        // per pixel.
        GlideApp.with(context).load(path).centerInside().placeholder(localImg).error(localImg)
                .dontAnimate().fallback(localImg)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    /**
     * 裁剪居中，圆角图片
     */
    public static void loadImage(Context context, int localImg, String path, ImageView imageView, int radioDp, RequestListener<Drawable> listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The radius is given in dp and passed through Utils.dp2px, because RoundedCorners takes
        // pixels; CenterCrop runs first so the corners are cut on the cropped image, and in the
        // reverse order the crop could cut the rounded corners away.
        GlideApp.with(context).load(path).placeholder(localImg).error(localImg)
                .dontAnimate().fallback(localImg).format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Utils.dp2px(context, radioDp)))).listener(listener).into(imageView);
    }

    /**
     * 等比缩放居中，图片填充imageView
     */
    public static void loadFitCenter(Context context, int localImg, String path, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // fitCenter scales the image up or down to fit the view while keeping its aspect ratio,
        // whereas centerInside in the other helpers never enlarges a small image.
        GlideApp.with(context).load(path).fitCenter().placeholder(localImg).error(localImg)
                .fallback(localImg).dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    /**
     * 等比缩放居中，图片填充imageView
     */
    public static void loadFitCenter(Context context, int localImg, String path, ImageView imageView, RequestListener<Drawable> listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Uses the same options as the four-argument form plus a listener; a listener that returns
        // true from its callback stops Glide from setting the result on the view.
        GlideApp.with(context).load(path).fitCenter().placeholder(localImg).error(localImg)
                .fallback(localImg).dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(listener).into(imageView);
    }

    /**
     * 图片填充imageView
     */
    public static void loadImageFitCenter(Context context, int localImg, String path, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Caps decoding to an 800 by 600 box while keeping the aspect ratio: a 4000×3000 source
        // scales by 0.2 to 800×600, about 960 KB at 2 bytes per pixel.
        GlideApp.with(context).load(path).centerInside().placeholder(localImg).error(localImg)
                .fallback(localImg).dontAnimate().override(800, 600).format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, int localImg, String path, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        //本地圆形缩略图
        GlideRequest<Drawable> thumbnailRequest = GlideApp.with(context).load(localImg).circleCrop();
        //网络圆形图
        GlideApp.with(context).load(path).fitCenter().dontAnimate().thumbnail(thumbnailRequest)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(imageView);
    }
}
