package cn.fenvatro.yqcx.mobile.epvuser.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.AccountRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.widget.captcha.BlockPuzzleDialog;

/** What the account screens' tests share: taps, typing, the puzzle and the codes the backend logs. */
abstract class AccountTestBase extends AppTestBase {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap a user makes: more than 500 ms after the last one (Utils.isFastClick). */
    static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static AccountRoutes.State account() {
        return backend.store.area(AccountRoutes.State.class);
    }

    /** The screen the activity started next (waits for the reply that starts it). */
    static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static boolean started(Activity activity, Class<?> type) {
        Intent intent = next(activity);
        return intent.getComponent().getClassName().equals(type.getName());
    }

    /**
     * Slides the shown puzzle's piece to the hole the backend drew, off by dx pixels (or -dx where the bar ends first), and lets go.
     * Returns the puzzle's token.
     */
    static String slidePuzzle(int dx) {
        BlockPuzzleDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BlockPuzzleDialog && d.isShowing()) {
                dialog = (BlockPuzzleDialog) d;
            }
        }
        SeekBar seekBar = find(dialog.getWindow().getDecorView(), SeekBar.class);
        waitFor(seekBar::isEnabled);
        String token = account().puzzles.keySet().iterator().next();
        int hole = account().puzzles.get(token);
        // an offset past either end would be clamped by the bar: slide the other way then
        seekBar.setProgress(hole + dx >= 0 && hole + dx <= seekBar.getMax() ? hole + dx : hole - dx);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        return token;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
