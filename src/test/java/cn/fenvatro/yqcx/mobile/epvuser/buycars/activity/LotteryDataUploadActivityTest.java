package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.sellelio.paysdk.common.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.DocumentRoutes;
import backend.OrderRoutes;
import backend.PaymentRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.ActivityTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity.ActivityLotteryModelsDetailActivity;

public class LotteryDataUploadActivityTest extends ActivityTestBase {

    /** Returns an upload row's screen as done: the document is on the server, the row's screen answers OK. */
    private static void uploaded(LotteryDataUploadActivity screen, int row, Class<?> uploadScreen, Runnable held) {
        tap(screen, row);
        ShadowActivity.IntentForResult upload = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(uploadScreen.getName(), upload.intent.getComponent().getClassName());
        held.run();
        shadowOf(screen).receiveResult(upload.intent, Activity.RESULT_OK, new Intent());
    }

    /** The upload screen as the running lottery's one-click sign-up opens it for a user without documents. */
    private static Intent fromLottery() {
        ActivityLotteryModelsDetailActivity lottery = start(ActivityLotteryModelsDetailActivity.class, lottery(LOTTERY));
        RecyclerView list = lottery.findViewById(R.id.rv_activity_model);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(lottery, R.id.btn_lottery_now);
        tap(latestDialog().findViewById(R.id.text_agree));
        waitFor(() -> latestDialog().findViewById(R.id.text_dialog_ok) != null);
        tap(latestDialog().findViewById(R.id.text_dialog_ok));
        Intent intent = next(lottery);
        assertEquals(LotteryDataUploadActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A sign-up without documents goes from the lottery's "继续上传" to the upload screen; with
     * ID and bank card uploaded, commit signs up and asks for the deposit, which Alipay turns down.
     */
    @Test
    public void uploadsThenSignsUpAndAsksForTheDeposit() {
        DocumentRoutes.Profile held = DocumentRoutes.profile(backend, loggedInUser());
        LotteryDataUploadActivity screen = start(LotteryDataUploadActivity.class, fromLottery());
        assertEquals(0, orders().size());
        waitFor(() -> text(screen, R.id.text_upload_id).equals("去上传"));
        assertFalse(screen.findViewById(R.id.btn_commit).isClickable());
        uploaded(screen, R.id.rl_id_number, IdNumberUploadActivity.class, () -> held.idNumberIsShow = false);
        waitFor(() -> text(screen, R.id.text_upload_id).isEmpty());
        uploaded(screen, R.id.rl_bank_card, BankCardUploadActivity.class, () -> held.idCardIsShow = false);
        waitFor(() -> screen.findViewById(R.id.btn_commit).isClickable());

        AppConstants.mReturnBean = null;
        tap(screen, R.id.btn_commit);
        waitFor(() -> AppConstants.mReturnBean != null && "6310".equals(AppConstants.mReturnBean.getReturnCode()));
        assertEquals(1, orders().size());
        OrderRoutes.Order order = orders().get(0);
        assertEquals(LOTTERY, order.promotionNo);
        assertEquals("H9-2024-2.0T", order.modelCode);
        assertEquals("2", order.activeFlag);
        assertEquals(OrderRoutes.UNPAID, order.depositStatus);
        PaymentRoutes.Session session = backend.store.area(PaymentRoutes.State.class).sessions.get(order.prePayId);
        assertEquals(order.orderNo, session.orderNo);
        assertFalse(session.paid);
    }

    /**
     * The server's refusals show on the upload screen: after Alipay turned the deposit down, a
     * second commit is refused as signed up, and once enrolment has closed as closed.
     */
    @Test
    public void signUpRefusalsAreShown() {
        DocumentRoutes.Profile held = DocumentRoutes.profile(backend, loggedInUser());
        Intent intent = fromLottery();
        held.idNumberIsShow = false;
        held.idCardIsShow = false;
        LotteryDataUploadActivity screen = start(LotteryDataUploadActivity.class, intent);
        waitFor(() -> screen.findViewById(R.id.btn_commit).isClickable());
        AppConstants.mReturnBean = null;
        tap(screen, R.id.btn_commit);
        waitFor(() -> AppConstants.mReturnBean != null && "6310".equals(AppConstants.mReturnBean.getReturnCode()));

        tap(screen, R.id.btn_commit);
        waitFor(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
        for (JsonElement p : backend.store.seed("promotions").getAsJsonArray("promotions")) {
            if (LOTTERY.equals(p.getAsJsonObject().get("promotionNo").getAsString())) {
                p.getAsJsonObject().addProperty("enrollEndDate", System.currentTimeMillis() - 1000);
            }
        }
        tap(screen, R.id.btn_commit);
        waitFor(() -> "报名已截止".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, orders().size());
    }
}
