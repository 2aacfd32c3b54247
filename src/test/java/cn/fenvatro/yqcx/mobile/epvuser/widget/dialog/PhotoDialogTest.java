package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.CarApplicationUploadActivity;
import cn.fenvatro.yqcx.mobile.epvuser.camera.CameraActivity;

public class PhotoDialogTest extends AppTestBase {

    /**
     * The camera without its permission asks the system; a denial for good ("don't ask
     * again") offers the app's settings page.
     */
    @Test
    public void permanentlyDeniedCameraLeadsToTheAppSettings() {
        loggedInUser();
        CarApplicationUploadActivity host = Robolectric.buildActivity(CarApplicationUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarApplicationUploadActivity.class)).setup().get();
        host.findViewById(R.id.image_car_application).performClick();
        Photos.pause();
        Photos.dialog(host).getDialog().findViewById(R.id.tv_dialog_photo_camera).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog settings = latestDialog();
        assertEquals("需要开启权限才能使用此功能", ((TextView) settings.findViewById(R.id.tv_title)).getText().toString());
        settings.findViewById(R.id.text_dialog_ok).performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + host.getPackageName(), started.getDataString());
    }

    /** Permissions granted in the system prompt go straight on to the camera, and to the album. */
    @Test
    public void grantInThePromptOpensTheCameraAndTheAlbum() {
        loggedInUser();
        CarApplicationUploadActivity host = Robolectric.buildActivity(CarApplicationUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarApplicationUploadActivity.class)).setup().get();
        host.findViewById(R.id.image_car_application).performClick();
        Photos.pause();
        Photos.dialog(host).getDialog().findViewById(R.id.tv_dialog_photo_camera).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(new ComponentName(host, CameraActivity.class), shadowOf(host).getNextStartedActivity().getComponent());

        // a second host: the activity takes one permission request at a time
        CarApplicationUploadActivity other = Robolectric.buildActivity(CarApplicationUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarApplicationUploadActivity.class)).setup().get();
        Photos.pause();
        other.findViewById(R.id.image_car_application).performClick();
        Photos.pause();
        Photos.dialog(other).getDialog().findViewById(R.id.tv_dialog_photo_album).performClick();
        request = shadowOf(other).getLastRequestedPermission();
        other.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(other).getNextStartedActivity().getAction());
    }
}
