package cn.fenvatro.yqcx.mobile.epvuser.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginProblemActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseActivityTest extends AppTestBase {
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** The watermark's lines, or null when the screen has none (the overlay is the content's last child). */
    private static String[] watermark() throws Exception {
        LoginProblemActivity screen = Robolectric.buildActivity(LoginProblemActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        Drawable overlay = content.getChildAt(content.getChildCount() - 1).getBackground();
        if (overlay == null || !overlay.getClass().getName().contains("Watermark")) {
            return null;
        }
        Field lines = overlay.getClass().getDeclaredField("mLines");
        lines.setAccessible(true);
        return (String[]) lines.get(overlay);
    }

    /** After login every screen carries the company, the name, the masked phone and today's date. */
    @Test
    public void showsCompanyNameMaskedPhoneAndDate() throws Exception {
        loggedInUser();
        SpUtils.put("companyName", "一汽集团");
        assertArrayEquals(new String[]{"一汽集团", "张三138****8000    " + today}, watermark());
    }

    /** External users (identity 3) get no company line; without a login there is no watermark. */
    @Test
    public void externalUsersHaveNoCompanyLineAndGuestsNoWatermark() throws Exception {
        assertEquals(null, watermark());
        loggedInUser();
        SpUtils.put("companyName", "一汽集团");
        SpUtils.put("identity", "3");
        assertArrayEquals(new String[]{"张三138****8000    " + today}, watermark());
    }
}
