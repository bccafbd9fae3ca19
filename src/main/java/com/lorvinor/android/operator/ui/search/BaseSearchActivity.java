/*
 * Base screen for searches: each change in the text field goes to the subclass, and results appear
 * in one RecyclerView backed by a SectionedAdapterAccumulator that subclasses fill through
 * addSection. Subclasses also supply the empty-state and suggestion views, the hint and a screen
 * interaction name. showSuggestView, showEmptyView and showData each make one of the three panels
 * visible and hide the other two. The accumulator is created during onCreate, so a subclass can
 * add sections as soon as super.onCreate returns.
 */
package com.lorvinor.android.operator.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.widget.ClearableEditText;

import butterknife.BindView;

public abstract class BaseSearchActivity extends LoggedInActivity {

    @BindView(2131296962) // R.id.rv_search
    RecyclerView mSearchRV;

    @BindView(2131296424) // R.id.cet_search
    ClearableEditText mSearchCET;

    @BindView(2131296560) // R.id.fl_empty
    LinearLayout mEmptyFL;

    @BindView(2131296565) // R.id.fl_suggest
    LinearLayout mSuggestFL;

    protected LayoutInflater mLayoutInflater;

    private SectionedAdapterAccumulator mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binds the annotated view fields. This must run before initRecyclerView, which uses
        // mSearchRV.
        new BaseSearchActivity_ViewBinding(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ClearableEditText editText = findViewById(R.id.cet_search);
        LinearLayout fl_empty = findViewById(R.id.fl_empty);
        LinearLayout fl_suggest = findViewById(R.id.fl_suggest);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Section title rows use the item_section layout with the title in section_tv, and titles
        // carry no item-count suffix.
        setAdapter(new SectionedAdapterAccumulator(this, R.layout.item_section, R.id.section_tv, false));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every edit, including when the field becomes empty, so subclasses must
                // handle empty text.
                onSearchTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setHint(getHint());
        // Subclasses inflate their views into these containers. The suggestion panel is shown at
        // start only if onSuggestViewCreate actually added a child.
        onEmptyViewCreate(mLayoutInflater, fl_empty);
        onSuggestViewCreate(mLayoutInflater, fl_suggest);
        if (fl_suggest.getChildCount() > 0) {
            showSuggestView();
        }
        // Runs after setAdapter, so the RecyclerView receives the accumulator rather than null.
        initRecyclerView();
        sendInteractionEventToFabricAnswers("Screen Interaction", getSearchScreenInteractionName(), "Search");
    }

    protected abstract void onEmptyViewCreate(LayoutInflater inflater, LinearLayout parentLayout);

    protected abstract void onSuggestViewCreate(LayoutInflater inflater, LinearLayout parentLayout);

    protected abstract void onSearchTextChange(CharSequence s);

    protected void initRecyclerView() {
        mSearchRV.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchRV.setLayoutManager(linearLayoutManager);
        mSearchRV.setAdapter(mAdapter);
    }

    /**
     * Only stores the reference. If called after initRecyclerView, the RecyclerView keeps the old
     * adapter.
     */
    public void setAdapter(SectionedAdapterAccumulator adapter) {
        mAdapter = adapter;
    }

    /**
     * Refreshes the whole sectioned list, including section titles and positions.
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void addSection(String section, RecyclerView.Adapter adapter) {
        mAdapter.addSection(section, adapter);
    }

    public void showSuggestView() {
        mSuggestFL.setVisibility(View.VISIBLE);
        mEmptyFL.setVisibility(View.GONE);
        mSearchRV.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        mSuggestFL.setVisibility(View.GONE);
        mEmptyFL.setVisibility(View.VISIBLE);
        mSearchRV.setVisibility(View.GONE);
    }

    public void showData() {
        mSuggestFL.setVisibility(View.GONE);
        mEmptyFL.setVisibility(View.GONE);
        mSearchRV.setVisibility(View.VISIBLE);
    }

    public SectionedAdapterAccumulator getAdapter() {
        return mAdapter;
    }

    /**
     * Override this to provide specific hint text
     */
    protected String getHint() {
        // The hint is read once during onCreate.
        return "query";
    }

    protected abstract String getSearchScreenInteractionName();
}
