package cn.fenvatro.yqcx.mobile.epvuser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import backend.Backend;

/**
 * The start: runs the replacement backend on a free localhost port, points the app's base-URL
 * setting at it, starts the manifest's launcher activity under Robolectric, prints the views on
 * screen with their texts and saves a PNG of the window. Not a test (surefire's name patterns skip it):
 *   mvn -q test-compile exec:exec            (PNG in target/screen.png)
 */
public class RunApp {
    public static void main(String[] args) throws Exception {
        Backend backend = new Backend().start();
        System.setProperty("epvuser.baseUrl", backend.url());
        System.setProperty("epvuser.qiniuUpHost", backend.url() + "qiniu/up");
        System.out.println("backend: " + backend.url());
        Result r = new JUnitCore().run(Launch.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        backend.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Context ctx = RuntimeEnvironment.getApplication();
            Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            String name = launch.getComponent().getClassName();
            System.out.println("launcher: " + name);
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, launch).setup().get();
            for (int i = 0; i < 20; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = a.getWindow().getDecorView();
            dump(root, "");
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            root.draw(canvas);
            // dialogs are windows of their own: print them and draw them centred over the screen
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    View d = dialog.getWindow().getDecorView();
                    System.out.println("dialog " + dialog.getClass().getSimpleName() + ":");
                    dump(d, "  ");
                    canvas.save();
                    canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                    d.draw(canvas);
                    canvas.restore();
                }
            }
            String out = System.getProperty("screen.png", "target/screen.png");
            try (FileOutputStream fo = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
            }
            System.out.println("window " + bmp.getWidth() + "x" + bmp.getHeight() + ", saved " + out);
        }

        private static void dump(View v, String indent) {
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            if (v.getVisibility() == View.VISIBLE) {
                System.out.println(indent + v.getClass().getSimpleName() + text
                        + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    dump(((ViewGroup) v).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
