package cn.fenvatro.yqcx.mobile.epvuser.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;

@Config(shadows = CameraActivityTest.LensCamera.class)
public class CameraActivityTest extends AppTestBase {

    /** Robolectric's camera, with a 1600x1200 JPEG of a card scene in front of its lens. */
    @Implements(Camera.class)
    public static class LensCamera extends ShadowCamera {
        @RealObject
        private Camera camera;

        @Override
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            try {
                File scene = Photos.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "scene.jpg"), 1600, 1200);
                jpeg.onPictureTaken(Files.readAllBytes(scene.toPath()), camera);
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
}
