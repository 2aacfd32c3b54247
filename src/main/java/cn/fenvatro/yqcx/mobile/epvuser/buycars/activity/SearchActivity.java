/*
 * Search screen for car models: it opens prefilled with the modelName extra and sends each search
 * to SearchListActivity with brandCode, seriesCode, the search text and activeFlag. A tap on a
 * history tag starts the list for a result with request code 1, and SearchHistoryView records the
 * name sent back. A keyboard search records a non-empty term first and starts the list without
 * waiting for a result.
 */
package cn.fenvatro.yqcx.mobile.epvuser.buycars.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.base.BaseActivity;
import cn.fenvatro.yqcx.mobile.epvuser.widget.SearchHistoryView;

import com.google.gson.JsonObject;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.edit_title_search)
    EditText editTitleSearch;

    @BindView(R.id.image_title_back)
    ImageView imageTitleBack;

    /* 历史记录 */
    @BindView(R.id.search_history_view)
    SearchHistoryView searchHistoryView;

    private String brandCode = "";
    private String seriesCode = "";
    private String modelName = "";
    private String activeFlag = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epvuser_buycars_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        brandCode = intent.getStringExtra("brandCode");
        seriesCode = intent.getStringExtra("seriesCode");
        modelName = intent.getStringExtra("modelName");
        activeFlag = intent.getStringExtra("activeFlag");

        // A null extra leaves the box empty.
        editTitleSearch.setText(modelName);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        // Only TextView children count as tags. Their text fills the box, with the cursor at its
        // end, before the list opens.
        searchHistoryView.setup(v -> {
            if (v instanceof TextView) {
                CharSequence tag = ((TextView) v).getText();
                editTitleSearch.setText(String.valueOf(tag));
                editTitleSearch.setSelection(((String.valueOf(tag) == null ? 0 : String.valueOf(tag).length())));

                Intent intent = new Intent(SearchActivity.this, SearchListActivity.class);
                intent.putExtra("brandCode", brandCode);
                intent.putExtra("seriesCode", seriesCode);
                intent.putExtra("modelName", String.valueOf(tag));
                intent.putExtra("activeFlag", activeFlag);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
            }
        });

        editTitleSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed text is kept in modelName; blank input is not saved to history but still
                // opens the list.
                modelName = editTitleSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(modelName)) {
                    searchHistoryView.doSearch(modelName);
                }

                Intent intent = new Intent(SearchActivity.this, SearchListActivity.class);
                intent.putExtra("brandCode", brandCode);
                intent.putExtra("seriesCode", seriesCode);
                intent.putExtra("modelName", modelName);
                intent.putExtra("activeFlag", activeFlag);
                startActivity(intent);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code is accepted. With no returned data, modelName becomes null and is still
        // passed to doSearch.
        if (requestCode == 1) {
            modelName = data == null ? null : data.getStringExtra(SearchListActivity.SEARCH_NAM);
            searchHistoryView.doSearch(modelName);
        }
    }

    @Override
    public void onSuccess(String url, int code, JsonObject response, String msg) {

    }

    @Override
    public void onFailure(String url, String msg) {

    }

    @OnClick({R.id.image_title_back, R.id.text_title_cancel})
    public void onViewClicked(View view) {
        // Cancel and the back arrow both just close the screen.
        switch (view.getId()) {
            case R.id.text_title_cancel:
            case R.id.image_title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
