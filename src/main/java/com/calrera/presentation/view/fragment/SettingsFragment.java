/*
 * Preference screen with an email notification checkbox that reports user toggles as an Rx stream.
 * The inner listener serves both as the checkbox's change listener and as the stream's
 * OnSubscribe, so the subscriber captured through getPreferenceObservable receives each change.
 * That stream is debounced and mapped to the checkbox's current state. updateInformation pushes a
 * server-side value into the checkbox.
 */
package com.calrera.presentation.view.fragment;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;

import com.calrera.app.R;
import com.calrera.transport.GsonUserVO;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class SettingsFragment extends PreferenceFragment {

    public static final String FRAGMENT_TAG = "ProfileSettingsFragment";

    private CheckBoxPreference mEmailPreference;
    private ObservablePreferenceListener mPreferenceObservable;

    private CompositeSubscription mCompositeSubscription;

    public SettingsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);

        mCompositeSubscription = new CompositeSubscription();
        mPreferenceObservable = new ObservablePreferenceListener();

        // The cast assumes this key in R.xml.settings names a CheckBoxPreference.
        mEmailPreference = (CheckBoxPreference) findPreference(getString(R.string.settings_key_email_notification));
        mEmailPreference.setOnPreferenceChangeListener(mPreferenceObservable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = (ListView) getView().findViewById(android.R.id.list);
        // The same dimension pads both top and bottom; with clipToPadding off, rows scroll through
        // the padding instead of being cut at its edge.
        list.setPadding(0, getResources().getDimensionPixelSize(R.dimen.setting_list_padding_top_bottom), 0, getResources().getDimensionPixelSize(R.dimen.setting_list_padding_top_bottom));
        list.setClipToPadding(false);
    }


    public void updateInformation(GsonUserVO gsonUserVO) {
        // Setting the checkbox from code does not call the change listener, so loading the user's
        // value produces no emission on the preference stream.
        mEmailPreference.setChecked(gsonUserVO.getEmailNotification());
    }

    public Observable<Boolean> getPreferenceObservable() {
        // onPreferenceChange fires before the checkbox stores its new state, so the emitted value
        // is discarded and isChecked is read after the 1000 ms debounce instead. For example,
        // toggling on and then off within a second yields one emission: false.
        return Observable.create(mPreferenceObservable).debounce(1000, TimeUnit.MILLISECONDS).map((aBoolean) -> mEmailPreference.isChecked());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.clear();
    }

    public class ObservablePreferenceListener implements Preference.OnPreferenceChangeListener, Observable.OnSubscribe<Boolean> {

        private Subscriber mSubscriber;

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Needs getPreferenceObservable to have been subscribed first; each subscription
            // replaces mSubscriber, so only the latest subscriber receives changes.
            mSubscriber.onNext(newValue);
            // Returning true lets the checkbox accept and persist the new value.
            return true;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            mSubscriber = subscriber;
        }
    }
}
