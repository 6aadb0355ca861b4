/*
 * onCreate reads the AutoCreatedCalrera parcel from the launching intent, fills the name field
 * with its location name and passes it to the presenter. The presenter calls back
 * setSuggestionItems, which builds the list, and updateCoverImage. When uploading, it reads the
 * name and the description back through getName and getDescription. getPresenter returns the
 * injected field, so the presenter exists only after MvpActivity.onCreate has run injectDagger.
 */
package com.calrera.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrera.app.R;
import com.calrera.autocreate.AutoCreatedCalrera;
import com.calrera.presentation.presenter.SuggestionCreatePresenter;
import com.calrera.presentation.view.adapter.SuggestionCreateAdapter;
import com.calrera.presentation.view.base.MvpActivity;
import com.calrera.presentation.view.component.recyclerview.SuggestionCreateAdapterItem;

import java.util.List;

import javax.inject.Inject;

/**
 * Turns one auto-created suggestion into a calrera: the photos grouped by day, a cover picked by
 * tapping a photo, a name (the suggestion's place to start with) and a description. The create
 * button hands it to the upload service through the presenter.
 */
public class SuggestionCreateActivity extends MvpActivity<SuggestionCreatePresenter>
        implements SuggestionCreatePresenter.SuggestionCreateView {

    /**
     * The same key is written by newIntent and read in onCreate, so the two must stay in step.
     */
    public static final String KEY_AUTO_CREATED_CALRERA = "auto created calrera";

    @Inject
    protected SuggestionCreatePresenter mSuggestionCreatePresenter;

    private ImageView mCover;
    private EditText mName;
    private RecyclerView mRecyclerView;
    private SuggestionCreateAdapter mAdapter;

    /**
     * onCreate uses the extra without a null check, so a launch must carry the parcel under
     * KEY_AUTO_CREATED_CALRERA, as this intent does.
     */
    public static Intent newIntent(Context context, AutoCreatedCalrera autoCreatedCalrera) {
        Intent intent = new Intent(context, SuggestionCreateActivity.class);
        intent.putExtra(KEY_AUTO_CREATED_CALRERA, autoCreatedCalrera);
        return intent;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_suggestion_create;
    }

    @Override
    protected String getScreenName() {
        return "Suggestion Create";
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MvpActivity.onCreate injects this activity and attaches it to the presenter, so
        // getPresenter() is usable from here on.
        super.onCreate(savedInstanceState);

        mCover = (ImageView) findViewById(R.id.suggestion_create_cover);
        mName = (EditText) findViewById(R.id.suggestion_create_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.suggestion_create_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The lambda calls getPresenter() at click time, so the upload always goes to the current
        // injected presenter.
        findViewById(R.id.suggestion_create_button).setOnClickListener(v -> getPresenter().uploadCalrera());

        AutoCreatedCalrera autoCreatedCalrera = getIntent().getParcelableExtra(KEY_AUTO_CREATED_CALRERA);
        mName.setText(autoCreatedCalrera.getLocationName());
        // The presenter answers with setSuggestionItems and then updateCoverImage.
        getPresenter().initialize(autoCreatedCalrera);
    }

    @Override
    protected void injectDagger() {
        // Called from MvpActivity.onCreate; it fills mSuggestionCreatePresenter, which
        // getPresenter() returns.
        getActivityComponent().inject(this);
    }

    @Override
    public SuggestionCreatePresenter getPresenter() {
        return mSuggestionCreatePresenter;
    }

    @Override
    public void setSuggestionItems(List<SuggestionCreateAdapterItem> suggestions) {
        // Each call builds a fresh adapter and replaces any earlier one on the list.
        mAdapter = new SuggestionCreateAdapter(suggestions, this);
        // The adapter reports positions in the presenter's item list, as setCoverPath expects.
        mAdapter.setOnSuggestionItemClick(getPresenter()::setCoverPath);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public String getName() {
        return mName.getText().toString();
    }

    @Override
    public String getDescription() {
        // The description is typed inside the list, so it is read from the adapter; mAdapter is
        // set only after setSuggestionItems has run.
        return mAdapter.getDescription();
    }

    @Override
    public void updateCoverImage(Uri coverImage) {
        // Glide loads the image off the main thread, center-crops it to the cover view and ties
        // the request to this activity's lifecycle.
        Glide.with(this).load(coverImage).centerCrop().into(mCover);
    }
}
