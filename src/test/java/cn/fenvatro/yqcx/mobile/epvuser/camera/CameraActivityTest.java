package cn.fenvatro.yqcx.mobile.epvuser.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;

@Config(shadows = CameraActivityTest.LensCamera.class)
public class CameraActivityTest extends AppTestBase {

    /** Robolectric's camera, with a 1600x1200 JPEG of a card scene in front of its lens. */
    @Implements(Camera.class)
    public static class LensCamera extends ShadowCamera {
        /** Another JPEG to hand over instead of the card scene, when set. */
        static byte[] scene;
        @RealObject
        private Camera camera;

        @Override
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            try {
                File scene = Photos.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "scene.jpg"), 1600, 1200);
                jpeg.onPictureTaken(LensCamera.scene != null ? LensCamera.scene : Files.readAllBytes(scene.toPath()), camera);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The preview starts with the surface; "拍照" saves what the card frame holds as temp<name>.jpg. */
    @Test
    public void photoIsCroppedToTheCardFrameAndSaved() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // as PhotoDialog starts it for its default camera type
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("mCameraFile", "card");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.sv_camera)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 1080, 1920);
        }

        camera.findViewById(R.id.btn_take_photo).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Shadow frame = camera.findViewById(R.id.shadow);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(MyApplication.IMG_DIR, "tempcard.jpg").getPath(), size);
        assertEquals(frame.getRectRight() - frame.getRectLeft(), size.outWidth);
        assertEquals(frame.getRectBottom() - frame.getRectTop(), size.outHeight);
    }

    /** Scanning the same document again replaces the earlier picture. */
    @Test
    public void secondScanReplacesTheEarlierPicture() throws Exception {
        Photos.jpeg(new File(MyApplication.IMG_DIR, "tempcard.jpg"), 40, 30);
        photoIsCroppedToTheCardFrameAndSaved();
    }

    /**
     * The back camera's picture comes in landscape while the preview is turned upright: with the top
     * of the sensor's picture red and its bottom blue, the upright picture is blue on the left and
     * red on the right, and so is the saved frame.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedFrameIsTurnedLikeThePreview() {
        int[] pixels = new int[1600 * 1200];
        Arrays.fill(pixels, 0, pixels.length / 2, Color.RED);
        Arrays.fill(pixels, pixels.length / 2, pixels.length, Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        LensCamera.scene = jpeg.toByteArray();
        try {
            photoIsCroppedToTheCardFrameAndSaved();
        } finally {
            LensCamera.scene = null;
        }
        Bitmap saved = BitmapFactory.decodeFile(new File(MyApplication.IMG_DIR, "tempcard.jpg").getPath());
        int left = saved.getPixel(5, saved.getHeight() / 2);
        int right = saved.getPixel(saved.getWidth() - 5, saved.getHeight() / 2);
        assertTrue(Color.blue(left) > 200 && Color.red(left) < 60);
        assertTrue(Color.red(right) > 200 && Color.blue(right) < 60);
    }
}
