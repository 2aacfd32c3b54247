package cn.fenvatro.yqcx.mobile.epvuser.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.account.activity.LoginActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.DataModificationActivity;
import cn.fenvatro.yqcx.mobile.epvuser.usercenter.activity.SettingActivity;

public class DataModificationActivityTest extends AccountTestBase {
    private static final String ID = LoginActivityTest.ID;
    private static final String NEW_PHONE = "13900139000";

    /** The screen as LoginProblemActivity and SettingActivity open it. */
    private static DataModificationActivity changePhone() {
        return start(DataModificationActivity.class, new Intent().putExtra("type", "phone"));
    }

    /** The password tab: the ID number and the new password twice, then Login; the backend holds it. */
    @Test
    public void changePasswordThenLogin() {
        Store.User user = loggedInUser();
        DataModificationActivity screen = changePhone();
        tap(screen, R.id.text_password_modification);
        assertEquals("新密码", ((TextView) screen.findViewById(R.id.text_phone_or_password)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_code_get).getVisibility());
        type(screen, R.id.edit_id_card, ID);
        type(screen, R.id.edit_phone_or_password, "xyz789");
        type(screen, R.id.edit_code_or_password, "xyz789");
        tap(screen, R.id.btn_confirm);
        assertTrue(started(screen, LoginActivity.class));
        assertEquals("xyz789", user.password);
    }

    /** The password rule and an ID number that is not the account's are refused. */
    @Test
    public void changePasswordRefusals() {
        loggedInUser();
        DataModificationActivity screen = start(DataModificationActivity.class, new Intent().putExtra("type", "password"));
        type(screen, R.id.edit_id_card, ID);
        type(screen, R.id.edit_phone_or_password, "123456");
        tap(screen, R.id.btn_confirm);
        assertEquals("密码格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edit_id_card, "11010519491231002X");
        type(screen, R.id.edit_phone_or_password, "xyz789");
        type(screen, R.id.edit_code_or_password, "xyz789");
        tap(screen, R.id.btn_confirm);
        waitFor(() -> "证件号码与当前账号不符".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Setting → change mobile: a code to the new number, then Login; the backend holds the new number. */
    @Test
    public void changeMobileFromSetting() {
        Store.User user = loggedInUser();
        SettingActivity setting = start(SettingActivity.class, new Intent());
        tap(setting, R.id.ll_change_phone);
        DataModificationActivity screen = start(DataModificationActivity.class, next(setting));
        type(screen, R.id.edit_phone_or_password, NEW_PHONE);
        tap(screen, R.id.btn_code_get);
        waitFor(() -> account().smsCodes.containsKey(NEW_PHONE));
        type(screen, R.id.edit_code_or_password, account().smsCodes.get(NEW_PHONE));
        type(screen, R.id.edit_id_card, ID);
        tap(screen, R.id.btn_confirm);
        assertTrue(started(screen, LoginActivity.class));
        assertEquals(NEW_PHONE, user.mobile);
    }

    /** From LoginProblem, before a login, the ID number names the account; a number in use is refused. */
    @Test
    public void changeMobileBeforeLogin() {
        Store.User user = backend.store.addUser("张三", LoginActivityTest.PHONE, ID, "abc123");
        backend.store.addUser("李四", NEW_PHONE, "11010519491231002X", "abc123");
        account().smsCodes.put(NEW_PHONE, "123456");
        DataModificationActivity screen = changePhone();
        type(screen, R.id.edit_id_card, ID);
        type(screen, R.id.edit_phone_or_password, NEW_PHONE);
        type(screen, R.id.edit_code_or_password, "123456");
        tap(screen, R.id.btn_confirm);
        waitFor(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));

        account().smsCodes.put("13700137000", "123456");
        type(screen, R.id.edit_phone_or_password, "13700137000");
        type(screen, R.id.edit_code_or_password, "123456");
        tap(screen, R.id.btn_confirm);
        assertTrue(started(screen, LoginActivity.class));
        assertEquals("13700137000", user.mobile);
    }
}
