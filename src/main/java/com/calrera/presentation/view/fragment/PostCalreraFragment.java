/*
 * Shows the user's calreras in a list and lets the user either pick one or type a name and
 * description for a new one, reporting the choice to PostCalreraPresenter. newInstance stores the
 * media list in the arguments. onViewCreated attaches the adapter and hands that list to the
 * presenter. The presenter answers through the view callbacks, which swap the progress wheel for
 * the list, an error, or the no-calrera form. The plus button toggles the create form, and its
 * icon rotates to mark the open state.
 */
package com.calrera.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.presentation.presenter.PostCalreraPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.view.adapter.PostCalreraAdapter;
import com.calrera.presentation.view.base.MvpFragment;
import com.calrera.transport.FullCalreraVO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Screen that posts a list of media into an existing or newly named calrera; the presenter drives
 * it through the PostCalreraView callbacks.
 */
@PerActivity
public class PostCalreraFragment extends MvpFragment<PostCalreraPresenter> implements PostCalreraPresenter.PostCalreraView {

    /**
     * Arguments key for the media list; newInstance writes it and onViewCreated reads it back, so
     * both must use this constant.
     */
    public static final String KEY_MEDIA_LIST = "Media List";

    @Bind(R.id.calrera_list)
    protected ListView mCalreraList;

    @Bind(R.id.calrera_list_header)
    protected TextView mCalreraListHeader;

    @Bind(R.id.progress_wheel)
    protected ProgressWheel mProgressBar;

    @Bind(R.id.error_message)
    protected TextView mErrorMessage;

    @Bind(R.id.createNewLayout)
    protected View createCalreraLayout;

    @Bind(R.id.newCalreraName)
    protected EditText mNameTextView;
    @Bind(R.id.description)
    protected TextView calreraDescription;

    @Bind(R.id.show_create_calrera_layout)
    protected View mShowCreateCalreraLayout;
    @Bind(R.id.show_create_calrera_plus)
    protected ImageView mShowCreateCalreraPlus;

    @Inject
    PostCalreraPresenter mPostCalreraPresenter;

    private PostCalreraAdapter mPostCalreraAdapter;

    public static final String TRANSITION_TAG = "PostCalrera";

    public PostCalreraFragment() {
        super();
    }

    public static PostCalreraFragment newInstance(List<MediaSimpleContainer> mediaList) {
        PostCalreraFragment fragment = new PostCalreraFragment();
        Bundle bundle = new Bundle();
        // The cast to ArrayList requires the caller to pass an actual ArrayList; any other List
        // implementation fails here with ClassCastException.
        bundle.putParcelableArrayList(KEY_MEDIA_LIST, (ArrayList) mediaList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Injection runs after the base class inflates the view, so mPostCalreraPresenter stays
        // null until this line; nothing in the base onCreateView may call getPresenter().
        getActivityComponent().inject(PostCalreraFragment.this);
        return view;
    }

    @Override
    public int getMainLayout() {
        return R.layout.fragment_post_calrera;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the arguments set by newInstance; a fragment created through the bare
        // constructor has no arguments bundle to read.
        ArrayList<MediaSimpleContainer> mediaList = getArguments().getParcelableArrayList(KEY_MEDIA_LIST);
        // The adapter has to be attached before initialize, because the presenter may call
        // showCalreraList straight away and that writes into mPostCalreraAdapter.
        mPostCalreraAdapter = new PostCalreraAdapter(getActivity());
        mCalreraList.setAdapter(mPostCalreraAdapter);
        getPresenter().initialize(mediaList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the title in onResume restores it each time the fragment returns to the
        // foreground.
        getActivity().setTitle(getString(R.string.screen_label_post_calrera));
    }

    @Override
    public PostCalreraPresenter getPresenter() {
        return mPostCalreraPresenter;
    }

    @Override
    public void onDestroyView() {
        // After this, showCalreraList has no adapter to write into, so presenter callbacks that
        // fill the list belong between onViewCreated and onDestroyView.
        mPostCalreraAdapter = null;
        super.onDestroyView();
    }

    @OnClick(R.id.createButton)
    public void onCreateNew() {
        // Text is sent exactly as typed, with no trimming, so an empty field reaches the presenter
        // as an empty string.
        getPresenter().post(mNameTextView.getText().toString(), calreraDescription.getText().toString());
    }

    @OnClick(R.id.show_create_calrera_layout)
    public void onShowCreateCalreraClick() {
        // Only GONE counts as closed; a layout that is INVISIBLE would be treated as open and
        // hidden again.
        if (createCalreraLayout.getVisibility() == View.GONE) {
            showCreateCalreraLayout(true);
        }
        else {
            hideCreateCalreraLayout();
        }
    }

    private void showCreateCalreraLayout(boolean animate) {
        if (animate) {
            // The icon ends at 45 degrees on both branches; the animated one eases there, while
            // the other branch snaps straight to that angle.
            mShowCreateCalreraPlus.animate().rotation(45).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }
        else {
            mShowCreateCalreraPlus.setRotation(45f);
        }

        createCalreraLayout.setVisibility(View.VISIBLE);
    }

    private void hideCreateCalreraLayout() {
        // The icon animates back to 0 degrees while the layout disappears at once, without waiting
        // for the animation to finish.
        mShowCreateCalreraPlus.animate().rotation(0).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        createCalreraLayout.setVisibility(View.GONE);
    }

    @OnItemClick(R.id.calrera_list)
    protected void updateCalrera(int position) {
        // The position is the raw ListView row index from the item click, passed on unchanged.
        getPresenter().updateCalrera(position);
    }

    @Override
    public String getFragmentTag() {
        return TRANSITION_TAG;
    }


    @Override
    public Observable<CharSequence> textChangeObservable() {
        // RxTextView emits the current text as soon as it is subscribed and then once per edit,
        // and it must be subscribed on the main thread.
        return RxTextView.textChanges(mNameTextView);
    }

    @Override
    public void showCalreraList(List<FullCalreraVO> userTripkets) {
        // Shows the list and hides the wheel, then fills the adapter; the adapter must already
        // exist, which onViewCreated ensures before initialize runs.
        mCalreraList.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mPostCalreraAdapter.updateTripkets(userTripkets);
    }

    @Override
    public void showCalreraAlreadyExistMessage() {
        // Reported as a long toast instead of in the error TextView, so the list stays on screen.
        Toast.makeText(getActivity(), R.string.post_message_error_calrera_name_exist, Toast.LENGTH_LONG).show();
    }

    @Override
    public void finish() {
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showErrorMessage() {
        mErrorMessage.setText(R.string.post_message_error_tripkets_retrieve_error);
        mErrorMessage.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNoCalreraMessage() {
        // Forces the create form open and makes its toggle unclickable, so with no existing
        // calrera the form cannot be collapsed. The error TextView carries the explanation, and
        // the wheel is hidden.
        createCalreraLayout.setVisibility(View.VISIBLE);
        mShowCreateCalreraLayout.setClickable(false);
        mErrorMessage.setText(R.string.post_no_calrera);
        mErrorMessage.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }
}
