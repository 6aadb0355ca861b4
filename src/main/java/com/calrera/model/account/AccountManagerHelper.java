/*
 * Registers the signed-in user as an Android account on the device, with the email as the account
 * name and the application_id string as the account type. It then hands both values back to the
 * calling activity as its OK result.
 */
package com.calrera.model.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.calrera.app.R;
import com.calrera.transport.AuthUserVO;

import timber.log.Timber;

public class AccountManagerHelper {

    public static void registerAccount (final AuthUserVO user, final Activity activity) {

        Timber.v("registerAccount()");

        AccountManager accountManager = AccountManager.get(activity);
        final String accountName = user.getEmail();
        // The account type is read from resources rather than hard-coded here.
        // addAccountExplicitly only succeeds when this type belongs to an authenticator in the
        // same app.
        final String accountType = activity.getString(R.string.application_id);
        final Account account = new Account(accountName, accountType);

        // TODO: Set account passwords
        accountManager.addAccountExplicitly(account, "teste", null);

        final Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra(AccountManager.KEY_AUTHTOKEN, accountType);
        // This only sets the result. The activity still has to finish before whoever started it
        // receives the intent.
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
