package com.calrera.presentation.presenter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.usecase.di.components.ApplicationComponent;
import com.calrera.presentation.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainPresenterTest extends ServerTestCase {

    @Test
    public void theBellShowsTheStoredBadgeCountOnStartAndHidesAtZero() throws Exception {
        logIn("Ana", "ana@example.com");
        ApplicationComponent component = CalreraApplication.getInstance().getApplicationComponent();
        component.screenPropretiesManager().setBadgeCount(4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView counter = (TextView) main.findViewById(R.id.menu_bell_counter);
        assertEquals("4", counter.getText().toString());
        assertEquals(View.VISIBLE, counter.getVisibility());

        component.screenPropretiesManager().setBadgeCount(0);
        component.rxBusNotificationUpdate().send();
        waitFor(() -> counter.getVisibility() == View.GONE);
    }
}
