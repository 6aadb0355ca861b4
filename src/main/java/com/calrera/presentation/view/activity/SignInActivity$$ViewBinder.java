/*
 * Binds the sign-in form into a SignInActivity after the base binder has run. The email and
 * password EditTexts become fields. The login and forgot-password views get only click listeners
 * that call the matching activity methods with the clicked view. unbind nulls the two fields, and
 * the listeners stay on the views.
 */
package com.calrera.presentation.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;

public class SignInActivity$$ViewBinder<T extends com.calrera.presentation.view.activity.SignInActivity> extends BaseCalreraActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.editTextLoginUserName, "field 'mEditUserEmail'");
        target.mEditUserEmail = finder.castView(view, R.id.editTextLoginUserName, "field 'mEditUserEmail'");
        view = finder.findRequiredView(source, R.id.editTextLoginPassword, "field 'mEditPassword'");
        target.mEditPassword = finder.castView(view, R.id.editTextLoginPassword, "field 'mEditPassword'");
        // The login view is needed only for its click handler, so no field is assigned and unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.login, "method 'login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.login(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.forgot_password, "method 'onForgotPasswordClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onForgotPasswordClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the field-backed views are released here, matching the two fields assigned in bind.
        target.mEditUserEmail = null;
        target.mEditPassword = null;
    }
}
