package cn.fenvatro.yqcx.mobile.epvuser.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.Manifest;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.UserRoutes;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon.BoutiqueDiscountCouponActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon.BoutiqueDiscountCouponDetailActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon.BoutiqueDiscountCouponExchangeActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon.CouponCodeScanActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.boutiquediscountcoupon.BoutiqueDiscountCouponLoseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.model.BoutiqueDiscountCouponBean;

import java.lang.reflect.Field;
import java.util.Arrays;

public class CouponTest extends AppTestBase {

    private static int coupons(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Types a code on the redeem screen and returns the message it shows. */
    private static TextView redeem(String code) {
        BoutiqueDiscountCouponExchangeActivity screen = Robolectric.buildActivity(BoutiqueDiscountCouponExchangeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_exchange_code)).setText(code);
        screen.findViewById(R.id.btn_exchange).performClick();
        TextView alert = screen.findViewById(R.id.text_alert);
        waitFor(() -> alert.getText().length() > 0);
        return alert;
    }

    /** A valid code gives "兑换成功！"; a used or unknown one the server's reason in red. */
    @Test
    public void redeemsACodeOnce() {
        loggedInUser();
        assertEquals("兑换成功！", redeem("EPV-JP-100").getText().toString());
        TextView again = redeem("EPV-JP-100");
        assertEquals("兑换码已被使用！", again.getText().toString());
        assertEquals(again.getResources().getColor(R.color.common_red), again.getCurrentTextColor());
        assertEquals("兑换码无效！", redeem("NOPE").getText().toString());
    }

    /** The unused tab lists the redeemed coupon; tapping it opens its detail. */
    @Test
    public void listsCouponsAndOpensTheDetail() {
        loggedInUser();
        redeem("EPV-JP-50");
        BoutiqueDiscountCouponActivity coupons = Robolectric.buildActivity(BoutiqueDiscountCouponActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rv_discount_coupon);
        waitFor(() -> coupons(list) == 1);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent detail = shadowOf(coupons).getNextStartedActivity();
        assertEquals(BoutiqueDiscountCouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        BoutiqueDiscountCouponDetailActivity screen = Robolectric.buildActivity(BoutiqueDiscountCouponDetailActivity.class, detail).setup().get();
        TextView name = screen.findViewById(R.id.text_content);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("脚垫优惠券", name.getText().toString());
        assertEquals("50", ((TextView) screen.findViewById(R.id.text_price)).getText().toString());
    }

    /** A coupon past its deadline is no longer unused: it is listed under "查看失效". */
    @Test
    public void expiredCouponsMoveToTheLostList() {
        loggedInUser();
        redeem("EPV-JP-50");
        redeem("EPV-OLD-30");
        BoutiqueDiscountCouponLoseActivity lost = Robolectric.buildActivity(BoutiqueDiscountCouponLoseActivity.class).setup().get();
        RecyclerView lostList = lost.findViewById(R.id.rv_discount_coupon);
        waitFor(() -> coupons(lostList) == 1);
        assertEquals("过期体验券", ((BoutiqueDiscountCouponBean) ((BaseQuickAdapter<?, ?>) lostList.getAdapter()).getItem(0)).getBoutiqueCouponName());
        BoutiqueDiscountCouponActivity unused = Robolectric.buildActivity(BoutiqueDiscountCouponActivity.class).setup().get();
        RecyclerView unusedList = unused.findViewById(R.id.rv_discount_coupon);
        waitFor(() -> coupons(unusedList) == 1);
        assertEquals("脚垫优惠券", ((BoutiqueDiscountCouponBean) ((BaseQuickAdapter<?, ?>) unusedList.getAdapter()).getItem(0)).getBoutiqueCouponName());
    }

    /** "扫码" opens the scanner; a QR code in a preview frame is redeemed there. */
    @Test
    public void scannedCodeIsRedeemed() throws Exception {
        loggedInUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BoutiqueDiscountCouponExchangeActivity exchange = Robolectric.buildActivity(BoutiqueDiscountCouponExchangeActivity.class).setup().get();
        exchange.findViewById(R.id.layout_scan_code).performClick();
        Intent scan = shadowOf(exchange).getNextStartedActivity();
        CouponCodeScanActivity scanner = Robolectric.buildActivity(CouponCodeScanActivity.class, scan).setup().get();
        scanner.surfaceCreated(null);
        Field size = CouponCodeScanActivity.class.getDeclaredField("previewSize");
        size.setAccessible(true);
        Camera.Size preview = (Camera.Size) size.get(scanner);

        // an NV21 frame: the luminance plane carries the code, the colour plane is neutral
        BitMatrix code = new QRCodeWriter().encode("EPV-JP-100", BarcodeFormat.QR_CODE, preview.height, preview.height);
        byte[] frame = new byte[preview.width * preview.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < preview.height; y++) {
            for (int x = 0; x < preview.width; x++) {
                boolean dark = x < code.getWidth() && code.get(x, y);
                frame[y * preview.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        scanner.onPreviewFrame(frame, null);
        waitFor(scanner::isFinishing);
        assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, UserRoutes.coupons(backend, backend.store.users.get(0)).size());
    }
}
