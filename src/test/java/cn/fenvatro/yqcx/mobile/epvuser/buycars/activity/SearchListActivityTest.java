package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;

public class SearchListActivityTest extends AppTestBase {

    /** The Intent BrandDisplayActivity's search box sends. */
    private static SearchListActivity search(String modelName, boolean isCalculator) {
        Intent intent = new Intent().putExtra("activeFlag", "0").putExtra("brandCode", "HQ").putExtra("seriesCode", "")
                .putExtra("modelName", modelName).putExtra("brand", "红旗").putExtra("isCalculator", isCalculator);
        return Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
    }

    /** The first row's model name, or the empty view's text. */
    private static String firstName(SearchListActivity activity) {
        if (activity.rvSearch.getChildCount() == 0 || activity.rvSearch.isLayoutRequested()) {
            return "";
        }
        TextView name = activity.rvSearch.getChildAt(0).findViewById(R.id.text_epvuser_buycars_buycars_item_name);
        if (name == null) {
            name = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) activity.rvSearch.getChildAt(0)).getChildAt(0)).getChildAt(0);
        }
        return name.getText().toString();
    }

    /** The brand's models whose name holds the words; a result opens its model page. */
    @Test
    public void resultsOpenTheModelPage() {
        loggedInUser();
        SearchListActivity activity = search("h9", false);
        waitFor(() -> activity.textSearchResult.getText().toString().equals("已为您找到2条相关结果"));

        activity.editTitleSearch.setText("E-HS9");
        activity.editTitleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.textSearchResult.getText().toString().equals("已为您找到1条相关结果")
                && firstName(activity).equals("红旗E-HS9 2024款 六座旗享版"));
        BrandDisplayActivityTest.click(activity.rvSearch.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModelDisplayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EHS9-2024-6S", next.getStringExtra("modelCode"));
        assertEquals("HQ-EHS9", next.getStringExtra("seriesCode"));
        assertEquals("0", next.getStringExtra("activeFlag"));
    }

    /** In calculator mode a result goes to the loan calculator with its prices, and this screen closes. */
    @Test
    public void calculatorModeReturnsTheModel() {
        loggedInUser();
        SearchListActivity activity = search("3.0T", true);
        waitFor(() -> firstName(activity).equals("红旗H9 2024款 3.0T V6 旗悦版"));
        BrandDisplayActivityTest.click(activity.rvSearch.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanCalculatorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("429800.0", next.getStringExtra("employeePrice"));
        assertEquals("H9-2024-3.0T", next.getStringExtra("modelCode"));
        assertTrue(next.getBooleanExtra(SearchListActivity.IS_BACK_CALCULATOR, false));
        assertTrue(activity.isFinishing());
    }

    /** A blank search lists the whole brand and is kept out of the history; words no model holds show the empty result. */
    @Test
    public void blankSearchListsTheBrandAndNoMatchShowsEmpty() {
        loggedInUser();
        SearchListActivity activity = search("", false);
        waitFor(() -> activity.textSearchResult.getText().toString().equals("已为您找到3条相关结果"));
        assertTrue(SpUtils.getSearchKeywords().isEmpty());

        activity.editTitleSearch.setText("卡罗拉");
        activity.editTitleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> firstName(activity).equals("没有找到相关车型"));
        assertEquals("已为您找到0条相关结果", activity.textSearchResult.getText().toString());
        assertEquals(List.of("卡罗拉"), SpUtils.getSearchKeywords());
    }
}
