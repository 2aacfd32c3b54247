package com.sellelio.paysdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {
    @Test
    public void storesPerFileAndFallsBackToTheDefault() {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.writeSharedPreferencesBoolean(ctx, "pay", "paid", true);
        assertTrue(SharedPreferencesUtil.getSharedPreferencesBoolean(ctx, "pay", "paid", false));
        // another file does not see it; a missing key or context gives the default
        assertFalse(SharedPreferencesUtil.getSharedPreferencesBoolean(ctx, "other", "paid", false));
        assertTrue(SharedPreferencesUtil.getSharedPreferencesBoolean(null, "pay", "paid", true));
        SharedPreferencesUtil.writeSharedPreferencesString(ctx, "pay", null, "x");
        SharedPreferencesUtil.writeSharedPreferencesString(ctx, "pay", "txn", "T1");
        assertEquals("T1", ctx.getSharedPreferences("pay", Context.MODE_PRIVATE).getString("txn", null));
    }
}
