package cn.fenvatro.yqcx.mobile.epvuser.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.DocumentRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.CarApplicationUploadActivity;
import cn.fenvatro.yqcx.mobile.epvuser.retrofit.NetWork;
import cn.fenvatro.yqcx.mobile.epvuser.utils.BitmapUtils;

// real image decoding: Robolectric's legacy graphics makes a bitmap of any bytes
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyUCropActivityTest extends AppTestBase {

    /**
     * (The 5:3 crop itself runs in the car-application upload.) A picked file that is no image
     * cannot be cropped; the crop screen answers with its error and the screen asks for another.
     */
    @Test
    public void fileThatIsNoImageCannotBeCropped() throws Exception {
        loggedInUser();
        CarApplicationUploadActivity host = Robolectric.buildActivity(CarApplicationUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarApplicationUploadActivity.class)).setup().get();
        host.findViewById(R.id.image_car_application).performClick();
        File notAnImage = new File(host.getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        Photos.pick(host, notAnImage);

        Intent crop = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals(MyUCropActivity.class.getName(), crop.getComponent().getClassName());
        MyUCropActivity screen = Robolectric.buildActivity(MyUCropActivity.class, crop).create().get();
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("请调整图片大小在方框范围内，否则无法上传。", ShadowToast.getTextOfLatestToast());
        assertTrue(DocumentRoutes.state(backend).files.isEmpty());
    }

    /** As under the start (native graphics, JDK 17): a photo decodes, compressed for the OCR upload and cut to 1024 for the deposit return. */
    @Test
    public void photoDecodesForCompression() throws Exception {
        File photo = Photos.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"), 2000, 1500);
        assertNotNull(NetWork.photoResult(photo));
        assertNotNull(BitmapUtils.corpTo1024Size(photo));
    }

    /** A picked file that is no image gives no 1024 copy, and the caller's thread goes on. */
    @Test
    public void fileThatIsNoImageIsNotCutTo1024() throws Exception {
        File notAnImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        File[] result = {notAnImage};
        Thread cut = new Thread(() -> result[0] = BitmapUtils.corpTo1024Size(notAnImage));
        cut.setDaemon(true);
        cut.start();
        cut.join(10_000);
        assertFalse(cut.isAlive());
        assertNull(result[0]);
    }
}
