/*
 * Static helpers for the alarm's outgoing messages, reading recipients and sender details from
 * App.getPrefs(). SMS goes out through the default SmsManager. E-mail goes through EmailSender
 * using the sender account and stored OAuth token, with an image when one is given.
 * requestAuthToken asks AccountManager for a token for the sender account, and revokeAuthToken
 * invalidates and clears it. Errors are logged, not thrown.
 */
package com.privenex.opened.logic.actions;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.content.Context;
import android.net.Uri;
import android.telephony.SmsManager;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.opened.utils.Validator;
import com.privenex.taflib.util.Logger;

public class MessageActions {

    public static String TAG = MessageActions.class.getSimpleName();




    /**
     * Returns the first account whose name equals accountName exactly, skipping null entries, or
     * null when none matches.
     */
    public static Account findAccount(Context context, String accountName) {
        AccountManager mAccountManager = AccountManager.get(context);
        Account[] accounts = mAccountManager.getAccounts();
        for(int i=0;i<accounts.length;i++) {
            if(accounts[i]!=null) {
                if(accounts[i].name.equals(accountName)) return accounts[i];
            }
        }
        return null;
    }



    public static void sendSms(Context context)
    {
        String message = context.getResources().getString(R.string.uiSettings_action_defaultMsgBody);
        String destination = App.getPrefs().getRecipientPhoneNumber();

        Logger.logWithTag(TAG, "sendSms " + destination);

        try {
            // One text with no sent or delivery PendingIntents, so whether it was delivered is not
            // observed here.
            SmsManager.getDefault().sendTextMessage(
                    destination, null, message, null,
                    null);

        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    public static void sendEmail(Context context, Uri imageUri)
    {

        String subject = context.getResources().getString(R.string.uiSettings_action_defaultMsgSubject);
        String body = context.getResources().getString(R.string.uiSettings_action_defaultMsgBody);

        String senderEmail = App.getPrefs().getSenderAccount();
        // Passed as the password, but EmailSender uses it as the bearer token of an XOAUTH2 login.
        String password = App.getPrefs().getSenderOAuthToken();
        String recipientEmail = App.getPrefs().getRecipientEmail();

        Logger.logWithTag(TAG, "recipientEmail " + recipientEmail);

        try {
            EmailSender sender = new EmailSender(
                    context,
                    senderEmail,
                    password);

            // Without an image the body goes out as plain text.
            if (imageUri != null)
                sender.sendWithImage(subject, body, recipientEmail,imageUri);
            else
                sender.sendText(subject, body, recipientEmail);

        } catch (Exception e) {
            Logger.logException(e);
        }
    }



    /**
     * Requires both the SMS preference and a recipient number that Validator accepts.
     */
    public static boolean isSmsEnabled()
    {
        return App.getPrefs().isSendSms()
                && Validator.isPhoneNumber(App.getPrefs().getRecipientPhoneNumber());
    }

    /**
     * true only means the request was issued; the token arrives later through callBack, and an
     * unknown sender account gives false.
     */
    public static boolean requestAuthToken(Context context, AccountManagerCallback callBack) {
        boolean success = true;
        try {
            String senderEmail = App.getPrefs().getSenderAccount();

            AccountManager mAccountManager = AccountManager.get(context);
            Account account = findAccount(context, senderEmail);
            if (account == null)
                throw new Exception("User not found " + senderEmail);

            // With a null handler the callback runs on the main thread; notifyAuthFailure true
            // lets AccountManager post a notification if the user must sign in again.
            mAccountManager.getAuthToken(account, "oauth2:https://mail.google.com/", null, true, callBack, null);
        } catch (Exception e) {
            Logger.logException(e);
            success = false;
        }
        return success;
    }



    /**
     * Invalidates the stored auth token of the sender account and clears it from the preferences.
     */
    public static void revokeAuthToken(Context context)
    {
        String username = App.getPrefs().getSenderAccount();
        String token = App.getPrefs().getSenderOAuthToken();
        try {

            Account account = findAccount(context,username);
            AccountManager mAccountManager = AccountManager.get(context);
            mAccountManager.invalidateAuthToken(
                    account.type,
                    token);

        } catch (Exception e) {
            Logger.logException(e);
        }
        // Reached even when the account is missing or invalidation throws, since those exceptions
        // are caught above, so the stored token is still cleared.
        App.getPrefs().setSenderOAuthToken("");
    }


    /**
     * Requires both the e-mail preference and a recipient address that Validator accepts.
     */
    public static boolean isEmailEnabled()
    {
        return App.getPrefs().isSendEmail()
                && Validator.isEmailAddress(App.getPrefs().getRecipientEmail());
    }

}
