package cn.fenvatro.yqcx.mobile.epvuser.boutique.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.BoutiqueTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueActiveDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.activity.BoutiqueSortActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.MainActivity;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.viewpager.DotViewPager;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;

public class BoutiqueFragmentTest extends BoutiqueTestBase {

    /** An external user's first tab is the boutique; its types, items and packages open E2, E3, E4. */
    @Test
    public void externalUserHomeOpensTypesItemsAndPackages() {
        loggedInUser();
        SpUtils.put("identity", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("updateFlag", false)).setup().get();
        RecyclerView recommend = main.findViewById(R.id.rv_boutique_recommend);
        DotViewPager types = main.findViewById(R.id.viewPager);
        BGABanner banner = main.findViewById(R.id.banner);
        waitFor(() -> recommend.getAdapter().getItemCount() == 5 && types.getAdapter() != null
                && banner.getChildAt(0) instanceof ViewGroup && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView firstPage = (RecyclerView) types.getChildAt(0);
        assertEquals("全部", ((TextView) firstPage.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
        firstPage.getChildAt(2).performClick();
        Intent sort = shadowOf(main).getNextStartedActivity();
        assertEquals(BoutiqueSortActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals("DZ", sort.getStringExtra(BoutiqueSortActivity.BOUTIQUE_CODE));

        View first = recommend.getChildAt(0);
        assertEquals("全包围皮革脚垫", ((TextView) first.findViewById(R.id.text_boutique_guidance_title)).getText().toString());
        assertEquals("¥699.00", ((TextView) first.findViewById(R.id.text_boutique_price)).getText().toString());
        SystemClock.sleep(600);
        first.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("B001", detail.getStringExtra(BoutiqueDetailActivity.BOUTIQUE_CODE));

        SystemClock.sleep(600);
        recommend.getChildAt(3).performClick();
        Intent pack = shadowOf(main).getNextStartedActivity();
        assertEquals(BoutiqueActiveDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("LB001", pack.getStringExtra(BoutiqueActiveDetailActivity.PORMOTION_NUMBER));

        SystemClock.sleep(600);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("LB001", shadowOf(main).getNextStartedActivity().getStringExtra(BoutiqueActiveDetailActivity.PORMOTION_NUMBER));
    }

    /** BoutiqueActivity (the gift pack's "返回首页") holds the same home; its back key leads to MainActivity. */
    @Test
    public void boutiqueActivityHoldsTheHomeAndBackGoesToMain() {
        loggedInUser();
        BoutiqueActivity boutique = Robolectric.buildActivity(BoutiqueActivity.class).setup().get();
        RecyclerView recommend = boutique.findViewById(R.id.rv_boutique_recommend);
        waitFor(() -> recommend.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, boutique.findViewById(R.id.image_boutique_back).getVisibility());

        boutique.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent main = shadowOf(boutique).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("tagFlag", -1));
        assertTrue(boutique.isFinishing());
    }
}
