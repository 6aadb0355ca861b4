/*
 * Shows a vertical list of suggested tripkets and opens one for creation when it is tapped. On
 * create, the activity injects its presenter, gives the recycler view a vertical layout manager
 * and asks the presenter to initialize. The presenter answers through setImageList with the
 * AutoCreatedCalrera list, which hides the progress wheel and installs an adapter. Row taps return
 * here with a position, which the presenter maps back to a calrera that is handed to
 * SuggestionCreateActivity.
 */
package com.calrera.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.autocreate.AutoCreatedCalrera;
import com.calrera.presentation.presenter.SuggestionPresenter;
import com.calrera.presentation.view.adapter.SuggestionAdapter;
import com.calrera.presentation.view.base.MvpActivity;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CalreraSuggestionActivity extends MvpActivity<SuggestionPresenter>
    implements SuggestionPresenter.SuggestionView, SuggestionAdapter.SuggestionClick {

  @Bind(R.id.suggestion_recycler_view) protected RecyclerView mRecyclerView;
  @Bind(R.id.progress_wheel) protected ProgressWheel mProgressWheel;
  @Inject protected SuggestionPresenter mSuggestionPresenter;

  private LinearLayoutManager mLinearLayoutManager;

  @Override protected int getMainLayout() {
    return R.layout.activity_calrera_suggestion;
  }

  @Override protected String getScreenName() {
    return "Suggest Calrera";
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before the initialize call below, because getPresenter returns this injected field,
    // which is null until then.
    getActivityComponent().inject(this);

    mLinearLayoutManager = new LinearLayoutManager(this);
    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(mLinearLayoutManager);

    getPresenter().initialize();
  }

  @Override protected void injectDagger() {
    getActivityComponent().inject(this);
  }

  @Override public SuggestionPresenter getPresenter() {
    return mSuggestionPresenter;
  }

  @Override public void setImageList(List<AutoCreatedCalrera> autoCreatedCalreras) {
    mProgressWheel.setVisibility(View.GONE);
    // Each call builds a new adapter that replaces any earlier one; this activity receives its row
    // clicks.
    SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this, autoCreatedCalreras);
    suggestionAdapter.setOnClickListener(this);
    mRecyclerView.setAdapter(suggestionAdapter);
  }

  @Override @DebugLog public void onSuggestionClick(int position) {
    // The position is an index into the same data the presenter supplied to the adapter.
    AutoCreatedCalrera autoCreatedCalrera = getPresenter().getAutoCreateCalrera(position);
    // The image count is read only for this verbose log line.
    Timber.v("Size " + autoCreatedCalrera.getImageDatas().size());
    Intent intent = SuggestionCreateActivity.newIntent(this, autoCreatedCalrera);
    startActivity(intent);
  }
}
