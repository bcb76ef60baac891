/*
 * Background task that reads the account manager's auth token result and stores the account name
 * and token as the sender settings.
 */
package com.privenex.opened.settings;

import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.ResourceUtils;
import com.privenex.opened.ui.DialogUtils;

class TokenResultTask implements Runnable {
    final SendEmailDialog owner;
    final AccountManagerFuture future;

    TokenResultTask(SendEmailDialog d, AccountManagerFuture f) {
        owner=d;
        future=f;
    }

    @Override
    public void run() {
        try {
            // getResult blocks until the request completes, which is why this runs on its own
            // thread.
            Bundle bnd = (Bundle) future.getResult();
            final String token = bnd.getString(AccountManager.KEY_AUTHTOKEN);
            final String user = bnd.getString(AccountManager.KEY_ACCOUNT_NAME);

            Logger.log("AccountManagerFuture callback");
            Logger.log("user " + user);
            Logger.log("OnTokenAcquired");


            App.getPrefs().setSenderAccount(user);
            App.getPrefs().setSenderOAuthToken(token);
            Logger.log("AccountManagerFuture getRecipientEmail " + App.getPrefs().getRecipientEmail());
        } catch (Exception e) {
            Logger.logException(e);
            String error = ResourceUtils.getString(owner.appContext, R.string.msg_error_mailServiceNotAllowed);
            DialogUtils.showError(owner.getActivity(), error);

        }finally {
            // Runs on success and failure alike; dismissing triggers the dialog's dismiss
            // callbacks, which re-read isConfigured.
            owner.hideProgress();
            owner.dialog.dismiss();
        }
    }
}
