package com.calrera.presentation.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.calrera.CalreraApplication;
import com.calrera.model.analytics.MixpanelService;

import javax.inject.Inject;

/**
 * Base of the app's support fragments: onCreateView inflates getMainLayout() and binds the
 * subclass's ButterKnife fields, which are released again in onDestroyView. The injected fields
 * are filled by the subclass's own ActivityComponent.inject call.
 */
public abstract class BaseFragment extends RxFragment {

    @Inject
    protected CalreraApplication mainApp;
    @Inject
    protected MixpanelService mixpanel;

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getMainLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public abstract int getMainLayout();

    public abstract String getFragmentTag();
}
