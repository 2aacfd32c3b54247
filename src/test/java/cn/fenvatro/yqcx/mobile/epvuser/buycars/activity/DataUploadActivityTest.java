package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.DocumentRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.Photos;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;

public class DataUploadActivityTest extends AppTestBase {

    /** As ConfirmOrderActivity's "继续上传" starts it (request 1), with the flags it last read. */
    private static DataUploadActivity open(DocumentRoutes.Profile held) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataUploadActivity.class);
        intent.putExtra(ConfirmOrderActivity.ISIDCARDISSHOW, held.idCardIsShow);
        intent.putExtra(ConfirmOrderActivity.ISIDNUMBERISSHOW, held.idNumberIsShow);
        intent.putExtra(ConfirmOrderActivity.ISUNITSIGNISSHOW, held.unitSignIsShow);
        intent.putExtra(ConfirmOrderActivity.IDENTITY, "2");
        DataUploadActivity screen = Robolectric.buildActivity(DataUploadActivity.class, intent).setup().get();
        Photos.pause();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * ID and bank card are on the server, the car application is asked for: once it comes back
     * from its upload screen, "提交" returns the upload state and its key to the order.
     */
    @Test
    public void carApplicationCompletesTheDocumentsForTheOrder() {
        DocumentRoutes.Profile held = DocumentRoutes.profile(backend, loggedInUser());
        held.idNumberIsShow = false;
        held.idCardIsShow = false;
        held.unitSignIsShow = true;
        DataUploadActivity screen = open(held);
        waitFor(() -> text(screen, R.id.text_upload_car).equals("去上传"));
        assertEquals("", text(screen, R.id.text_upload_id));
        assertEquals("", text(screen, R.id.text_upload_bank));
        assertFalse(screen.findViewById(R.id.btn_commit).isClickable());

        screen.findViewById(R.id.rl_car_application).performClick();
        ShadowActivity.IntentForResult upload = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CarApplicationUploadActivity.class.getName(), upload.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(upload.intent, Activity.RESULT_OK,
                new Intent().putExtra(CarApplicationUploadActivity.STR_CAR_APPLICATION_URL, "static/epv/app/1.jpg"));
        waitFor(() -> screen.findViewById(R.id.btn_commit).isClickable());
        Photos.pause();
        screen.findViewById(R.id.btn_commit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isUploadComplete", false));
        assertEquals("static/epv/app/1.jpg", shadowOf(screen).getResultIntent().getStringExtra("strCarApplicationUrl"));
    }

    /** A new user: every row waits for its upload, the car row is hidden, and a returned upload redraws its row. */
    @Test
    public void rowsFollowTheServerAfterAnUpload() {
        DocumentRoutes.Profile held = DocumentRoutes.profile(backend, loggedInUser());
        DataUploadActivity screen = open(held);
        waitFor(() -> text(screen, R.id.text_upload_id).equals("去上传"));
        assertEquals("去上传", text(screen, R.id.text_upload_bank));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_car_application).getVisibility());

        screen.findViewById(R.id.rl_id_number).performClick();
        ShadowActivity.IntentForResult upload = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(IdNumberUploadActivity.class.getName(), upload.intent.getComponent().getClassName());
        held.idNumberIsShow = false;
        shadowOf(screen).receiveResult(upload.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> text(screen, R.id.text_upload_id).isEmpty());
        assertEquals("去上传", text(screen, R.id.text_upload_bank));
        assertFalse(screen.findViewById(R.id.btn_commit).isClickable());
    }

    /** With only the ID picture held, "提交" asks for the bank card, and the bank-card row still opens its upload screen. */
    @Test
    public void commitWithOnlyTheIdHeldAsksForTheBankCard() {
        DocumentRoutes.Profile held = DocumentRoutes.profile(backend, loggedInUser());
        SpUtils.put("idBackImg", "static/epv/app/id.jpg");
        DataUploadActivity screen = open(held);
        waitFor(() -> text(screen, R.id.text_upload_bank).equals("去上传"));

        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("请上传银行卡正面照片", ShadowToast.getTextOfLatestToast());
        Photos.pause();
        screen.findViewById(R.id.rl_bank_card).performClick();
        ShadowActivity.IntentForResult upload = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BankCardUploadActivity.class.getName(), upload.intent.getComponent().getClassName());
    }
}
