package cn.fenvatro.yqcx.mobile.epvuser;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import cn.fenvatro.yqcx.mobile.epvuser.camera.MyUCropActivity;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.widget.dialog.PhotoDialog;

/**
 * The user's side of the photo screens in tests: the PhotoDialog's choices (camera and storage
 * permissions granted), the picture the camera screen or the gallery hands back, and the crop
 * screen's "完成".
 */
public final class Photos {
    private Photos() {
    }

    /** A JPEG of a card-like picture (width x height) at the given file. */
    public static File jpeg(File file, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3D85C6));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.fillRect(width / 10, height / 4, width / 2, height / 10);
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Waits for the upload token the screen asks for when it opens (its field qiniuToken). */
    public static void waitForToken(Activity screen) {
        AppTestBase.waitFor(() -> ReflectionHelpers.getField(screen, "qiniuToken") != null);
    }

    /** Lets time pass beyond Utils.isFastClick's 500 ms, so the next tap counts. */
    public static void pause() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a choice of the PhotoDialog the host shows ("camera" or "album"), with the permissions granted. */
    public static void choose(FragmentActivity host, int choiceId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        dialog(host).getDialog().findViewById(choiceId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static PhotoDialog dialog(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoDialog) {
                return (PhotoDialog) f;
            }
        }
        throw new AssertionError("no PhotoDialog shown");
    }

    /**
     * The in-app camera (CameraActivity, request 2) took a picture: it is saved as
     * IMG_DIR/temp<mCameraFile>.jpg, as CameraActivity saves it, and RESULT_OK goes back.
     */
    public static File shoot(FragmentActivity host) throws IOException {
        choose(host, R.id.tv_dialog_photo_camera);
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        File file = jpeg(new File(MyApplication.IMG_DIR, "temp" + camera.intent.getStringExtra("mCameraFile") + ".jpg"), 856, 540);
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        return file;
    }

    /** The gallery (ACTION_PICK, request 1) returned the picture. */
    public static void pick(FragmentActivity host, File picture) {
        choose(host, R.id.tv_dialog_photo_album);
        ShadowActivity.IntentForResult gallery = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The crop screen the host started (MyUCropActivity): "完成" is tapped and its result goes back. */
    public static MyUCropActivity crop(FragmentActivity host) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        ActivityController<MyUCropActivity> controller = Robolectric.buildActivity(MyUCropActivity.class, request.intent).setup();
        MyUCropActivity crop = controller.get();
        findText(crop.getWindow().getDecorView(), "完成").performClick();
        shadowOf(host).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return crop;
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
