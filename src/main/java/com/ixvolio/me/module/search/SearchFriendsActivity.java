/*
 * Searches for friends on one screen that switches between a history panel of saved past queries,
 * shown as wrapping tags, and a result list. Pressing Enter saves the query, asks SearchPresenter
 * to fetch results and reloads the tags. Tapping a tag fills the input and searches. The presenter
 * calls back into showSearchResults on the main thread. initView has to build the adapters before
 * the listeners are attached, and the text watcher decides which panel is visible.
 */
package com.ixvolio.me.module.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.SearchHistoryAdapter;
import com.ixvolio.me.adapter.SearchResultAdapter;
import com.ixvolio.me.bean.SearchBean;
import com.ixvolio.me.utils.SearchUtils;
import com.google.android.flexbox.FlexboxLayoutManager;

public class SearchFriendsActivity extends BaseMvpActivity<SearchPresenter> implements BaseView, View.OnClickListener {

    public EditText searchInput;
    public ImageView clearIcon;
    public TextView cancelText;
    public RecyclerView resultRecycler;
    public LinearLayout historyLayout;
    public LinearLayout resultLayout;
    public RecyclerView flexRecycler;
    public SearchHistoryAdapter historyAdapter;
    public FlexboxLayoutManager flexLayoutManager;
    public SearchResultAdapter resultAdapter;


    @Override
    public int getContentView() {
        return R.layout.me_activity_search_friends;
    }


    @Override
    public void initView() {
        // The presenter keeps this activity as its callback target for showSearchResults, so it is
        // created before any search can start.
        mPresenter = new SearchPresenter(this);
        flexRecycler = findViewById(R.id.rv_flex);
        searchInput = findViewById(R.id.et_search);
        clearIcon = findViewById(R.id.iv_clear);
        cancelText = findViewById(R.id.tv_cancel);
        resultRecycler = findViewById(R.id.rv_result);
        historyLayout = findViewById(R.id.ll_history);
        resultLayout = findViewById(R.id.ll_result);
        // Order matters: setupRecyclerViews creates historyAdapter, which setupListeners then uses
        // to register the tag click handler; running them the other way round would throw
        // NullPointerException.
        setupRecyclerViews();
        setupListeners();
    }

    /**
     * The clear icon is hidden here because there is nothing to clear; this runs whenever the
     * trimmed input is empty.
     */
    public final void showHistoryView() {
        clearIcon.setVisibility(View.GONE);
        historyLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    public final void setupListeners() {
        // The debouncing is global across both views, so a second tap on either one within 500 ms
        // of an accepted tap is dropped before onClick runs.
        ClickUtils.applyGlobalDebouncing(new View[]{clearIcon, cancelText}, 500L, this);
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // The key listener sees both the down and the up event of a press; matching only
                // ACTION_DOWN of Enter makes one press start exactly one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(SearchFriendsActivity.this);
                    // The query is saved before the history is reloaded so the new term shows up
                    // as a tag at once; both calls trim, so "  bob " is stored and searched as
                    // "bob".
                    SearchUtils.saveContent(searchInput.getText().toString().trim());
                    mPresenter.loadSearchResults(searchInput.getText().toString().trim());
                    historyAdapter.setHistory(SearchUtils.getContent());
                    historyAdapter.notifyDataSetChanged();

                }
                // Returning false leaves the event unconsumed, so the EditText still gets its
                // normal key handling.
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so typing "   " keeps the history panel
                // on screen.
                if (searchInput.getText().toString().trim().isEmpty()) {
                    showHistoryView();
                } else {
                    showResultView();
                }
            }
        });
        // setText fires the text watcher first, which switches to the result panel for non-empty
        // tags; unlike Enter, this path neither saves to history nor hides the keyboard.
        historyAdapter.setOnClick(new ItemClickListener<String>() {
            @Override
            public void onItemClick(int i, String s) {
                searchInput.setText(s);
                mPresenter.loadSearchResults(s);
            }
        });

    }

    public final void setupRecyclerViews() {
        flexLayoutManager = new FlexboxLayoutManager(SearchFriendsActivity.this);
        // Flexbox layout settings for the history tags
        flexLayoutManager.setFlexWrap(1);
        flexLayoutManager.setFlexDirection(0);
        flexLayoutManager.setAlignItems(4);
        flexLayoutManager.setJustifyContent(0);

        flexRecycler.setLayoutManager(flexLayoutManager);
        historyAdapter = new SearchHistoryAdapter(SearchFriendsActivity.this);
        // Set the adapter
        flexRecycler.setAdapter(historyAdapter);
        // History is read from SearchUtils once when the screen is built and read again after each
        // Enter search.
        historyAdapter.setHistory(SearchUtils.getContent());
        historyAdapter.notifyDataSetChanged();

        // The result list starts with no items until showSearchResults hands it data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecycler.setLayoutManager(layoutManager);
        resultAdapter = new SearchResultAdapter(SearchFriendsActivity.this);
        // Set the adapter
        resultRecycler.setAdapter(resultAdapter);

    }

    public final void showResultView() {
        clearIcon.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_clear) {
            // Emptying the text triggers afterTextChanged, which returns to the history panel; the
            // old results stay in resultAdapter until the next search replaces them.
            searchInput.setText("");
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }

    /**
     * This screen shows no error or loading state; SearchPresenter only toasts server failures and
     * logs thrown errors.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showSearchResults(SearchBean data) {
        // Each response replaces the whole result list rather than appending to it.
        resultAdapter.setResultList(data.getList());
        resultAdapter.notifyDataSetChanged();
    }
}
