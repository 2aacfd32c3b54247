package cn.fenvatro.yqcx.mobile.epvuser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;

/**
 * A user's tap, spaced as a person's taps are: the app's Utils.isFastClick drops a tap within
 * 500 ms of the last one, and ButterKnife's listeners drop taps until the main looper has run once
 * after the last one. Both remember the last tap in static fields that outlive a test, whose
 * looper tasks Robolectric drops.
 */
public final class UserClicks {
    private UserClicks() {
    }

    public static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        while (!Utils.isFastClick()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
