/*
 * Contract for views that hand their Application and Context to callers.
 */
package com.calrera.presentation.view.base;

import android.app.Application;
import android.content.Context;

public interface MvpView {

    Application getApplication();

    Context getContext();
}
