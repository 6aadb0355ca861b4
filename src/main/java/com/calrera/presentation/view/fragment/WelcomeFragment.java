/*
 * A welcome page fragment that shows one string resource and remembers its page position.
 * newInstance packs the position and the string resource id into the arguments bundle.
 * onCreateView reads the position back before the base class inflates the layout, and
 * onViewCreated binds the views and sets the text. Both callbacks call getArguments, so the
 * arguments must already be set, as newInstance does.
 */
package com.calrera.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseFragment;

public class WelcomeFragment extends BaseFragment {

    public static final String KEY_POSITION = "position";
    public static final String KEY_STRING_ID = "string id";

    private int mPosition;

    @Bind(R.id.welcome_description) protected TextView mDescription;

    public static Fragment newInstance(int position, @StringRes int stringId) {
        WelcomeFragment welcomeFragment = new WelcomeFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putInt(KEY_STRING_ID, stringId);
        welcomeFragment.setArguments(bundle);

        return welcomeFragment;
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    public int getMainLayout() {
        return R.layout.fragment_welcome;
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        mPosition = getArguments().getInt(KEY_POSITION);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setText, because mDescription stays null until ButterKnife
        // fills it from the inflated view.
        ButterKnife.bind(this, view);
        mDescription.setText(getArguments().getInt(KEY_STRING_ID));
    }

    /**
     * Returns 0 until onCreateView has read the position from the arguments.
     */
    public int getPosition() {
        return mPosition;
    }
}
