package cn.fenvatro.yqcx.mobile.epvuser.boutique.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BoutiqueRoutes;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.BoutiqueTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.adapter.BoutiqueOrderAddressAdapter;
import cn.fenvatro.yqcx.mobile.epvuser.boutique.model.BoutiqueOrderAddressBean;

public class BoutiqueOrderAddressActivityTest extends BoutiqueTestBase {
    private BoutiqueOrderDetailActivity page;
    private BoutiqueOrderAddressActivity addresses;
    private RecyclerView list;

    /** The address list as the order page's "add an address" row opens it. */
    @Before
    public void open() {
        loggedInUser();
        page = orderPage("B004", "¥299.00");
        tap(page, R.id.rl_epvuser_boutique_order_buy_address);
        Intent intent = shadowOf(page).getNextStartedActivity();
        addresses = Robolectric.buildActivity(BoutiqueOrderAddressActivity.class, intent).setup().get();
        list = addresses.findViewById(R.id.rv_epvuser_boutique_address_list);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<BoutiqueOrderAddressBean> rows() {
        return ((BoutiqueOrderAddressAdapter) list.getAdapter()).getData();
    }

    private List<BoutiqueRoutes.Address> saved() {
        return backend.store.area(BoutiqueRoutes.State.class).addresses.get(backend.store.users.get(0).id);
    }

    /** Fills the add/edit sheet (the area from the picker when asked) and saves it. */
    private void save(String name, String mobile, boolean pickArea) {
        Dialog sheet = latestDialog();
        ((EditText) sheet.findViewById(R.id.text_epvuser_boutique_product_address_name)).setText(name);
        ((EditText) sheet.findViewById(R.id.text_epvuser_boutique_product_address_mobile)).setText(mobile);
        ((EditText) sheet.findViewById(R.id.text_epvuser_boutique_product_address_exact)).setText("人民大街100号");
        if (pickArea) {
            sheet.findViewById(R.id.text_epvuser_boutique_product_address_area).performClick();
            tapText(latestDialog().getWindow().getDecorView(), "确定");
        }
        sheet.findViewById(R.id.btn_boutique_product_new_address).performClick();
    }

    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void tapInRow(int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** An address is added, edited and chosen; the order page then shows it. */
    @Test
    public void addsEditsAndChoosesTheOrdersAddress() {
        tap(addresses, R.id.btn_boutique_product_new_address);
        save("张三", "13800138000", true);
        waitFor(() -> rows().size() == 1);
        assertEquals("0", saved().get(0).isDefaultAddress);

        tapInRow(0, R.id.text_epvuser_boutique_order_address_edit);
        save("李四", "13900139000", false);
        waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("李四", saved().get(0).customerName);

        waitFor(() -> "李四".equals(rows().get(0).getCustomerName()));
        tapInRow(0, R.id.rl_epvuser_boutique_order_address_item);
        waitFor(addresses::isFinishing);
        assertEquals("李四  13900139000", text(page, R.id.text_epvuser_boutique_order_address_name_and_phone));
        assertEquals("人民大街100号", text(page, R.id.text_epvuser_boutique_order_address_area));
    }

    /** The sheet asks for a name and an 11-digit mobile; choosing a second address makes it the only default. */
    @Test
    public void checksTheSheetAndKeepsOneDefault() {
        tap(addresses, R.id.btn_boutique_product_new_address);
        save("", "13800138000", true);
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        save("张三", "1380013", false);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        save("张三", "13800138000", false);
        waitFor(() -> rows().size() == 1);

        tap(addresses, R.id.btn_boutique_product_new_address);
        save("王五", "13700137000", true);
        waitFor(() -> rows().size() == 2);
        tapInRow(1, R.id.rl_epvuser_boutique_order_address_item);
        waitFor(addresses::isFinishing);
        assertEquals("1", saved().get(0).isDefaultAddress);
        assertEquals("0", saved().get(1).isDefaultAddress);
    }
}
