package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.DocumentRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;

public class DetailDataUploadActivityTest extends AppTestBase {
    private static final String ORDER_NO = "EPV2024000001";
    private static final String DATUM_LIST = "api/app/v1/order/getUploadDatumDate";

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

    /** The row's document photographed in its upload screen, and that screen's "提交" result handed back. */
    private static void uploadRow(DetailDataUploadActivity screen, int row) throws Exception {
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

    private static String uploadText(DetailDataUploadActivity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.rv_upload);
        return ((TextView) list.getChildAt(row).findViewById(R.id.text_upload)).getText().toString();
    }

    /** Each listed document photographed in its own screen; "提交" sends them all for the order. */
    @Test
    public void everyListedDocumentIsUploadedAndSubmitted() throws Exception {
        loggedInUser();
        DetailDataUploadActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_upload);
        assertEquals("在职证明", ((TextView) list.getChildAt(0).findViewById(R.id.text_card)).getText().toString());

        for (int row = 0; row < 2; row++) {
            uploadRow(screen, row);
        }
        assertEquals("", uploadText(screen, 1));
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

    /** A list answered with an empty (null) entry: the returned upload ticks the row that was tapped. */
    @Test
    public void uploadMarksItsRowWhenTheListHasANullEntry() throws Exception {
        loggedInUser();
        Map<String, Backend.Handler> routes = ReflectionHelpers.getField(backend, "routes");
        Backend.Handler listed = routes.get(DATUM_LIST);
        backend.route(DATUM_LIST, r -> {
            List<Object> names = new ArrayList<>((List<?>) listed.handle(r));
            names.add(0, null);
            return names;
        });
        DetailDataUploadActivity screen = open();
        uploadRow(screen, 1);
        assertEquals("", uploadText(screen, 1));
        assertEquals("去上传", uploadText(screen, 0));
    }

    /** The same document uploaded twice of two listed: "提交" stays off until the other one is uploaded. */
    @Test
    public void sameDocumentTwiceDoesNotEnableSubmit() throws Exception {
        loggedInUser();
        DetailDataUploadActivity screen = open();
        uploadRow(screen, 0);
        uploadRow(screen, 0);
        assertFalse(screen.findViewById(R.id.btn_commit).isClickable());
    }
}
