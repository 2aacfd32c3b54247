package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.DocumentRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;

public class DetailDataUploadActivityTest extends AppTestBase {
    private static final String ORDER_NO = "EPV2024000001";

    /** OrderDetailsActivity's "上传信息" row starts it with the order's model and number. */
    private static DetailDataUploadActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailDataUploadActivity.class);
        intent.putExtra("modelCode", "H5-2024-1.5T");
        intent.putExtra("orderNo", ORDER_NO);
        DetailDataUploadActivity screen = Robolectric.buildActivity(DetailDataUploadActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_upload);
        waitFor(() -> list.getChildCount() == 2);
        Photos.pause();
        return screen;
    }

    /** The upload screen a row opens (OrderUploadActivity, request 1), as that row started it. */
    private static OrderUploadActivity openRow(DetailDataUploadActivity screen, int row, ShadowActivity.IntentForResult[] request) {
        ((RecyclerView) screen.findViewById(R.id.rv_upload)).getChildAt(row).performClick();
        request[0] = shadowOf(screen).getNextStartedActivityForResult();
        OrderUploadActivity upload = Robolectric.buildActivity(OrderUploadActivity.class, request[0].intent).setup().get();
        Photos.waitForToken(upload);
        Photos.pause();
        return upload;
    }

    /** Each listed document photographed in its own screen; "提交" sends them all for the order. */
    @Test
    public void everyListedDocumentIsUploadedAndSubmitted() throws Exception {
        loggedInUser();
        DetailDataUploadActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_upload);
        assertEquals("在职证明", ((TextView) list.getChildAt(0).findViewById(R.id.text_card)).getText().toString());

        for (int row = 0; row < 2; row++) {
            ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
            OrderUploadActivity upload = openRow(screen, row, request);
            upload.findViewById(R.id.image_datum).performClick();
            Photos.shoot(upload);
            waitFor(() -> upload.findViewById(R.id.text_upload).getVisibility() == View.GONE);
            Photos.pause();
            upload.findViewById(R.id.btn_commit).performClick();
            shadowOf(screen).receiveResult(request[0].intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
            Photos.pause();
        }
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.text_upload)).getText().toString());
        assertTrue(screen.findViewById(R.id.btn_commit).isClickable());
        screen.findViewById(R.id.btn_commit).performClick();

        waitFor(screen::isFinishing);
        Map<String, String> sent = DocumentRoutes.state(backend).orderDatum.get(ORDER_NO).keys;
        assertEquals(2, sent.size());
        assertTrue(DocumentRoutes.state(backend).files.keySet().containsAll(sent.values()));
    }

    /** A document screen with no photo yet refuses "提交". */
    @Test
    public void documentWithoutPhotoIsRefused() {
        loggedInUser();
        OrderUploadActivity upload = openRow(open(), 0, new ShadowActivity.IntentForResult[1]);
        upload.findViewById(R.id.btn_commit).performClick();
        assertEquals("请上传在职证明", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(upload).getResultCode());
    }
}
