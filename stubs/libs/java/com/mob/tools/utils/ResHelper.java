// Stand-in for MobTools' ResHelper (com.mob.tools, served only by Mob's own repository): only the
// member this app calls, written from the app's calls.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    /**
     * Scales a length drawn on a design designWidth px wide to this screen's width, e.g. 54 px on
     * a 540 px design is 108 px on a 1080 px wide screen.
     */
    public static int designToDevice(Context context, int designWidth, int designPx) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return Math.round(designPx * screenWidth / (float) designWidth);
    }
}
