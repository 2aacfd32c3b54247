// Stand-in for uCrop 2.2.8 (not served by Maven Central): only the members this app calls,
// written from the app's calls.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the source image with the crop area, the largest centred area of the aspect ratio,
 * marked on it. "完成" writes that area, scaled down to the maximum result size, to the output
 * file in the chosen format and quality and returns RESULT_OK with the output Uri; "取消" and
 * back return RESULT_CANCELED. The views are made in code.
 */
public class UCropActivity extends AppCompatActivity {
    public static final int NONE = 0;
    public static final int ALL = 3;

    /** Longer sides are halved while decoding until they fit, to bound the memory used. */
    private static final int MAX_DECODE_SIZE = 4096;

    private Uri mOutputUri;
    private Bitmap mBitmap;
    private float mAspectRatio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        mOutputUri = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        try {
            mBitmap = decode(extras.getParcelable(UCrop.EXTRA_INPUT_URI));
        } catch (IOException e) {
            setResultError(e);
            finish();
            return;
        }
        float x = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X);
        float y = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y);
        // Without a ratio the whole image is kept.
        mAspectRatio = x > 0 && y > 0 ? x / y : (float) mBitmap.getWidth() / mBitmap.getHeight();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.addView(createToolbar(extras), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));
        CropView cropView = new CropView(this, mBitmap, mAspectRatio,
                extras.getBoolean(UCrop.EXTRA_SHOW_CROP_FRAME, true));
        root.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private View createToolbar(Bundle extras) {
        int widgetColor = extras.getInt(UCrop.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, Color.WHITE);
        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(extras.getInt(UCrop.EXTRA_TOOL_BAR_COLOR, 0xFF212121));

        TextView cancel = createToolbarText("取消", widgetColor);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        TextView title = createToolbarText("裁剪", widgetColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = createToolbarText("完成", widgetColor);
        confirm.setOnClickListener(v -> cropAndSaveImage());

        toolbar.addView(cancel);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(confirm);
        return toolbar;
    }

    private TextView createToolbarText(String text, int color) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setPadding(dp(16), dp(12), dp(16), dp(12));
        return textView;
    }

    /**
     * Reads the image upright: photos turned by their EXIF orientation are turned back.
     */
    private Bitmap decode(Uri inputUri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > MAX_DECODE_SIZE
                || options.outHeight / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + inputUri);
        }
        int degrees;
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private void cropAndSaveImage() {
        Bundle extras = getIntent().getExtras();
        Rect crop = cropRect(mBitmap.getWidth(), mBitmap.getHeight(), mAspectRatio);
        Bitmap result = Bitmap.createBitmap(mBitmap, crop.left, crop.top, crop.width(), crop.height());
        int maxWidth = extras.getInt(UCrop.EXTRA_MAX_SIZE_X);
        int maxHeight = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y);
        float scale = Math.min((float) maxWidth / crop.width(), (float) maxHeight / crop.height());
        if (maxWidth > 0 && maxHeight > 0 && scale < 1) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(crop.width() * scale)),
                    Math.max(1, Math.round(crop.height() * scale)), true);
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(
                extras.getString(UCrop.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name()));
        int quality = extras.getInt(UCrop.EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream out = new FileOutputStream(mOutputUri.getPath())) {
            result.compress(format, quality, out);
        } catch (IOException e) {
            setResultError(e);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, mOutputUri));
        finish();
    }

    private void setResultError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }

    /**
     * The largest area of the given ratio centred in a width x height image.
     */
    private static Rect cropRect(int width, int height, float aspectRatio) {
        int cropWidth = Math.min(width, Math.round(height * aspectRatio));
        int cropHeight = Math.min(height, Math.round(cropWidth / aspectRatio));
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Draws the image fitted into the view, darkens what lies outside the crop area and outlines
     * the area when the frame is shown.
     */
    private static class CropView extends View {
        private final Bitmap mBitmap;
        private final float mAspectRatio;
        private final boolean mShowCropFrame;
        private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint mDimPaint = new Paint();
        private final Paint mFramePaint = new Paint();

        CropView(Context context, Bitmap bitmap, float aspectRatio, boolean showCropFrame) {
            super(context);
            mBitmap = bitmap;
            mAspectRatio = aspectRatio;
            mShowCropFrame = showCropFrame;
            mDimPaint.setColor(0x8C000000);
            mFramePaint.setColor(Color.WHITE);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
            float left = (getWidth() - mBitmap.getWidth() * scale) / 2;
            float top = (getHeight() - mBitmap.getHeight() * scale) / 2;
            RectF image = new RectF(left, top, left + mBitmap.getWidth() * scale, top + mBitmap.getHeight() * scale);
            canvas.drawBitmap(mBitmap, null, image, mBitmapPaint);

            Rect crop = cropRect(mBitmap.getWidth(), mBitmap.getHeight(), mAspectRatio);
            RectF frame = new RectF(left + crop.left * scale, top + crop.top * scale,
                    left + crop.right * scale, top + crop.bottom * scale);
            canvas.drawRect(image.left, image.top, image.right, frame.top, mDimPaint);
            canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, mDimPaint);
            canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, mDimPaint);
            canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, mDimPaint);
            if (mShowCropFrame) {
                canvas.drawRect(frame, mFramePaint);
            }
        }
    }
}
