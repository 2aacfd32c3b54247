package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.fenvatro.yqcx.mobile.epvuser.AppTestBase;
import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.utils.SpUtils;

public class SearchActivityTest extends AppTestBase {

    /** SearchActivity as the home page's search icon opens it: every brand and series, all vehicles. */
    private static SearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("brandCode", "").putExtra("seriesCode", "").putExtra("activeFlag", "");
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static Intent search(SearchActivity activity, String query) {
        EditText edit = activity.findViewById(R.id.edit_title_search);
        edit.setText(query);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A typed query opens its results and joins the history; the history entry opens them again. */
    @Test
    public void typedQueryAndHistoryEntryOpenResults() {
        Intent results = search(open(), "速腾");
        assertEquals(SearchListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("速腾", results.getStringExtra("modelName"));
        assertEquals("", results.getStringExtra("brandCode"));
        assertEquals("", results.getStringExtra("activeFlag"));

        SearchActivity again = open();
        ViewGroup history = (ViewGroup) ((ViewGroup) again.findViewById(R.id.search_history_view)).getChildAt(1);
        TextView entry = (TextView) history.getChildAt(0);
        assertEquals("速腾", entry.getText().toString());
        entry.performClick();
        ShadowActivity.IntentForResult fromHistory = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(SearchListActivity.class.getName(), fromHistory.intent.getComponent().getClassName());
        assertEquals("速腾", fromHistory.intent.getStringExtra("modelName"));
        assertEquals("速腾", ((EditText) again.findViewById(R.id.edit_title_search)).getText().toString());
    }

    /** An empty query still opens the list (every model) but is not kept in the history. */
    @Test
    public void emptyQueryIsNotKept() {
        Intent results = search(open(), "  ");
        assertEquals("", results.getStringExtra("modelName"));
        assertTrue(SpUtils.getSearchKeywords().isEmpty());
        View title = ((ViewGroup) open().findViewById(R.id.search_history_view)).getChildAt(0);
        assertEquals(View.GONE, title.getVisibility());
    }
}
