package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.DocumentRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;

public class CarApplicationUploadActivityTest extends AppTestBase {

    private static CarApplicationUploadActivity open() {
        loggedInUser();
        // as DataUploadActivity and LotteryDataUploadActivity start it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarApplicationUploadActivity.class);
        CarApplicationUploadActivity screen = Robolectric.buildActivity(CarApplicationUploadActivity.class, intent).setup().get();
        Photos.waitForToken(screen);
        return screen;
    }

    /** A picked application form is cropped, goes to Qiniu, and its key goes back to the caller. */
    @Test
    public void pickedFormIsCroppedUploadedAndItsKeyReturned() throws Exception {
        CarApplicationUploadActivity screen = open();
        screen.findViewById(R.id.image_car_application).performClick();
        Photos.pick(screen, Photos.jpeg(new File(screen.getCacheDir(), "form.jpg"), 1200, 1600));
        Photos.crop(screen);
        waitFor(() -> screen.findViewById(R.id.btn_commit).isClickable());

        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String key = shadowOf(screen).getResultIntent().getStringExtra(CarApplicationUploadActivity.STR_CAR_APPLICATION_URL);
        assertTrue(key, key.matches("static/epv/app/\\d+\\.jpg"));
        byte[] stored = DocumentRoutes.state(backend).files.get(key).bytes;
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(stored, 0, stored.length, size);
        assertEquals(1200 * 3 / 5, size.outHeight);
    }

    /** A token from before the server's restart no longer signs: Qiniu refuses the file, "上传失败". */
    @Test
    public void uploadWithAStaleTokenFails() throws Exception {
        CarApplicationUploadActivity screen = open();
        backend.reset();
        loggedInUser();
        screen.findViewById(R.id.image_car_application).performClick();
        Photos.shoot(screen);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DocumentRoutes.state(backend).files.isEmpty());
    }
}
