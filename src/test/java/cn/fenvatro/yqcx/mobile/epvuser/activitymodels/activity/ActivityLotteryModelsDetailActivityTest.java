package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.sellelio.paysdk.common.AppConstants;

import org.junit.Test;

import java.time.Duration;

import backend.OrderRoutes;
import backend.PaymentRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.ActivityTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.activity.PaySuccessActivity;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;

public class ActivityLotteryModelsDetailActivityTest extends ActivityTestBase {

    /**
     * One-click sign-up: agreement, authority, a lottery deposit order and its payment, which
     * Alipay turns down; once the deposit is paid the success page opens, and the screen shows
     * "已报名" and one place fewer.
     */
    @Test
    public void signsUpAndPaysTheDeposit() {
        Store.User user = loggedInUser();
        documentsUploaded(user);
        ActivityLotteryModelsDetailActivity screen = start(ActivityLotteryModelsDetailActivity.class, lottery(LOTTERY));
        RecyclerView list = screen.findViewById(R.id.rv_activity_model);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("仅剩30个名额", text(screen, R.id.text_limited_quotas));
        // the user's myInfo is kept: the ID upload opens on the ID card tab
        waitFor(() -> user.certificateNo.equals(SpUtils.get("identityNo", "")));

        AppConstants.mReturnBean = null;
        tap(screen, R.id.btn_lottery_now);
        tap(latestDialog().findViewById(R.id.text_agree));
        waitFor(() -> orders().size() == 1);
        OrderRoutes.Order order = orders().get(0);
        assertEquals("2", order.activeFlag);
        assertEquals("0", order.formalFlag);
        assertEquals("H9-2024-2.0T", order.modelCode);
        waitFor(() -> AppConstants.mReturnBean != null && "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        assertEquals(OrderRoutes.UNPAID, order.depositStatus);

        // the billing reports the payment made (only a test may): the polled result opens the success page
        backend.store.area(PaymentRoutes.State.class).sessions.get(order.prePayId).paid = true;
        AppConstants.mCallBack.success("{\"returnCode\":\"0000\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        ActivityLotteryModelsDetailActivity again = start(ActivityLotteryModelsDetailActivity.class, lottery(LOTTERY));
        waitFor(() -> "已报名".equals(text(again, R.id.btn_lottery_now)));
        assertEquals("仅剩29个名额", text(again, R.id.text_limited_quotas));
        assertEquals(13, order.orderStatus);
    }

    /** A deposit payment that the server reports failed opens the result page as failed at once. */
    @Test
    public void failedDepositOpensTheFailedResult() {
        documentsUploaded(loggedInUser());
        ActivityLotteryModelsDetailActivity screen = start(ActivityLotteryModelsDetailActivity.class, lottery(LOTTERY));
        RecyclerView list = screen.findViewById(R.id.rv_activity_model);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "仅剩30个名额".equals(text(screen, R.id.text_limited_quotas)));
        AppConstants.mReturnBean = null;
        tap(screen, R.id.btn_lottery_now);
        tap(latestDialog().findViewById(R.id.text_agree));
        waitFor(() -> AppConstants.mReturnBean != null && "6310".equals(AppConstants.mReturnBean.getReturnCode()));

        // the billing reports the payment failed; the SDK said it is still processing
        backend.store.area(PaymentRoutes.State.class).sessions.get(orders().get(0).prePayId).cancelled = true;
        AppConstants.mCallBack.success("{\"returnCode\":\"0009\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra("payStatus"));
    }

    /** A running lottery with no places left shows a sign-up button that cannot be clicked. */
    @Test
    public void noPlacesLeftCannotBeSignedUp() {
        documentsUploaded(loggedInUser());
        for (JsonElement promotion : backend.store.seed("promotions").getAsJsonArray("promotions")) {
            if (LOTTERY.equals(promotion.getAsJsonObject().get("promotionNo").getAsString())) {
                promotion.getAsJsonObject().addProperty("remainingPlaces", 0);
            }
        }
        ActivityLotteryModelsDetailActivity screen = start(ActivityLotteryModelsDetailActivity.class, lottery(LOTTERY));
        RecyclerView list = screen.findViewById(R.id.rv_activity_model);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(screen.findViewById(R.id.btn_lottery_now).isClickable());
    }
}
