package cn.fenvatro.yqcx.mobile.epvuser.myorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import backend.DocumentRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.OrderDetailBean;

public class OrderUploadReturnDepositActivityTest extends AppTestBase {
    private static final String ORDER_NO = "EPV2024000002";

    /** OrderDetailsActivity's deposit-return row starts it with the order's number and the order. */
    private static OrderUploadReturnDepositActivity open() {
        OrderDetailBean order = new OrderDetailBean();
        order.setSeriesCode("HQ-H5");
        order.setModelCode("H5-2024-1.5T");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderUploadReturnDepositActivity.class);
        intent.putExtra("orderNo", ORDER_NO);
        intent.putExtra("orderBean", order);
        OrderUploadReturnDepositActivity screen = Robolectric.buildActivity(OrderUploadReturnDepositActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_upload_data);
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        Photos.waitForToken(screen);
        return screen;
    }

    /**
     * A large photo from the album is scaled to at most 2000 px, stored on Qiniu and set on its
     * document; "编辑" then "删除" clears it again.
     */
    @Test
    public void documentImageIsUploadedThenDeleted() throws Exception {
        loggedInUser();
        OrderUploadReturnDepositActivity screen = open();
        View row = ((RecyclerView) screen.findViewById(R.id.recycle_upload_data)).getChildAt(0);
        TextView upload = row.findViewById(R.id.text_reset);
        assertEquals("上传退保证金申请书", upload.getText().toString());

        upload.performClick();
        Photos.pick(screen, Photos.jpeg(new File(screen.getCacheDir(), "receipt.jpg"), 3000, 2400));
        waitFor(() -> "退保证金申请书上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> slots = DocumentRoutes.state(backend).depositDatum.get(ORDER_NO).keys;
        byte[] stored = DocumentRoutes.state(backend).files.get(slots.get("退保证金申请书")).bytes;
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(stored, 0, stored.length, size);
        assertEquals(2000, size.outWidth);
        assertEquals(1600, size.outHeight);

        row = ((RecyclerView) screen.findViewById(R.id.recycle_upload_data)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.text_edit).getVisibility());
        row.findViewById(R.id.text_edit).performClick();
        row.findViewById(R.id.text_delete).performClick();
        waitFor(() -> "退保证金申请书删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", slots.get("退保证金申请书"));
    }

    /** "示例" opens the sample screen, which shows the sample of the order's series. */
    @Test
    public void exampleShowsTheSampleImage() {
        loggedInUser();
        OrderUploadReturnDepositActivity screen = open();
        screen.findViewById(R.id.text_upload_example).performClick();
        Intent example = shadowOf(screen).getNextStartedActivityForResult().intent;
        OrderUploadReturnDespositExampleActivity sample = Robolectric.buildActivity(OrderUploadReturnDespositExampleActivity.class, example).setup().get();
        ImageView image = sample.findViewById(R.id.image_explain);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(DocumentRoutes.state(backend).files.get("static/epv/sample/HQ-H5.png"));
        assertEquals(View.GONE, sample.findViewById(R.id.text_load_fail).getVisibility());
    }
}
