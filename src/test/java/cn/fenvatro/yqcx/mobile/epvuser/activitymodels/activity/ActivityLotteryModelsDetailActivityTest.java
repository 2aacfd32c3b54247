package cn.fenvatro.yqcx.mobile.epvuser.activitymodels.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.OrderRoutes;
import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.activitymodels.ActivityTestBase;

public class ActivityLotteryModelsDetailActivityTest extends ActivityTestBase {

    /**
     * D3: one-click sign-up: agreement, authority, a lottery deposit order and its payment, which
     * Alipay leaves unpaid; once the deposit is paid the screen shows "已报名" and one place fewer.
     */
    @Test
    public void signsUpAndPaysTheDeposit() {
        Store.User user = loggedInUser();
        documentsUploaded(user);
        ActivityLotteryModelsDetailActivity screen = start(ActivityLotteryModelsDetailActivity.class, lottery(LOTTERY));
        RecyclerView list = screen.findViewById(R.id.rv_activity_model);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("仅剩30个名额", text(screen, R.id.text_limited_quotas));

        tap(screen, R.id.btn_lottery_now);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_agree));
        waitFor(() -> orders().size() == 1);
        OrderRoutes.Order order = orders().get(0);
        assertEquals("2", order.activeFlag);
        assertEquals("0", order.formalFlag);
        assertEquals("H9-2024-2.0T", order.modelCode);
        assertEquals(OrderRoutes.UNPAID, order.depositStatus);

        paid(order);
        ActivityLotteryModelsDetailActivity again = start(ActivityLotteryModelsDetailActivity.class, lottery(LOTTERY));
        waitFor(() -> "已报名".equals(text(again, R.id.btn_lottery_now)));
        assertEquals("仅剩29个名额", text(again, R.id.text_limited_quotas));
        assertEquals(13, order.orderStatus);
    }
}
