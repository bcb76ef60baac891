/*
 * Dialog that sets up email alerts: a recipient field, a sender spinner of the device's
 * "com.google" accounts and a photo switch. On show, EmailShowListener points OK at
 * validateAndSend, which saves the recipient, shows progress and requests an auth token with this
 * dialog as the account manager callback. The result arrives in run, which hands it to
 * TokenResultTask on a new thread; that task stores the account and token and dismisses the
 * dialog. On dismissal the registered DismissListeners run once and are cleared.
 */
package com.privenex.opened.settings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.opened.utils.ThemeHelper;
import com.privenex.opened.utils.Validator;
import com.privenex.opened.logic.actions.MessageActions;
import com.privenex.opened.ui.BaseDialogFragment;
import com.privenex.opened.ui.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendEmailDialog extends BaseDialogFragment implements AccountManagerCallback {
    public static String TAG = SendEmailDialog.class.getSimpleName();

    /**
     * Set when no account was found; EmailShowListener then closes the dialog as soon as it
     * appears.
     */
    boolean noAccounts=false;
    EditText recipientInput;
    private Spinner accountSpinner;
    ProgressBar progressBar;
    /**
     * Kept so the show listener and TokenResultTask can reach its button and dismiss it.
     */
    AlertDialog dialog;
    DismissListeners dismissListeners=new DismissListeners();
    /**
     * Created in onCreate, so it posts progress bar changes to the main thread.
     */
    private Handler handler;
    /**
     * Application context, passed to the token request and read by TokenResultTask for error text.
     */
    Context appContext;

    public SendEmailDialog() {
    }

    /**
     * Returns null, not an empty list, when no "com.google" account exists, after showing the
     * not-found error; the caller tests for null.
     */
    private List getGmailAccounts(Activity activity){
        AccountManager manager = AccountManager.get(activity);
        Account[] accounts = manager.getAccountsByType("com.google");
        List<Account> possibleEmails = null;

        if (accounts!=null && accounts.length>0) {
            possibleEmails = Arrays.asList(accounts);
        } else {
            String error = activity.getResources().getString(R.string.msg_error_gmailAccountNotFound);

            DialogUtils.showError(getActivity(), error);
        }

        return possibleEmails;
    }

    private void setupAccountSpinner(View dialogView) {
        accountSpinner = (Spinner) dialogView.findViewById(R.id.account_list);

        List<Account> accList = getGmailAccounts(getActivity());
        if(accList==null){
            noAccounts=true;
        } else{
            List<String> accounts = new ArrayList<>();
            for(Account a: accList){
                accounts.add(a.name);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    getActivity(), R.layout.spinner_item_asvalue, accounts);

            accountSpinner.setAdapter(adapter);

            String selectedAccount = App.getPrefs().getSenderAccount();
            accountSpinner.setSelection(accounts.indexOf(selectedAccount));

            accountSpinner.setOnItemSelectedListener(new AccountSpinnerListener(this,accounts));
        }

    }



    /**
     * True only when a sender account and a token are stored and the recipient passes the email
     * check; e.g. a saved recipient without a token still counts as not configured.
     */
    public static boolean isConfigured() {
        String account = App.getPrefs().getSenderAccount();
        String token = App.getPrefs().getSenderOAuthToken();
        String email = App.getPrefs().getRecipientEmail();
        return (Validator.isNotEmpty(account) && Validator.isNotEmpty(token) && Validator.isEmailAddress(email));
    }

    /**
     * Called from the OK button. An invalid recipient leaves the dialog open with the error on the
     * field; a valid one is saved at once, even if the token request later fails.
     */
    final void validateAndSend(){

        String mail = recipientInput.getText().toString();

        if(!Validator.isEmailAddress(mail)){
            String error = getActivity().getResources().getString(R.string.msg_error_invalidEmail);
            recipientInput.setError(error);
            recipientInput.requestFocus();
        } else {
            App.getPrefs().setRecipientEmail(mail);
            String account = (String) accountSpinner.getSelectedItem();

            // The token request starts only when the selected account name looks like an email
            // address; if requestAuthToken returns false the dialog closes without a token.
            if(Validator.isEmailAddress(account)){
                showProgress();
                if(!MessageActions.requestAuthToken(appContext, this))
                    dismiss();
            }
        }

    }

    private void showProgress() {
        handler.post(new ShowProgressTask(this));
    }

    final void hideProgress() {
        handler.post(new HideProgressTask(this));
    }

    public DismissListeners getDismissListeners(){
        return dismissListeners;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        handler = new Handler();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        FragmentActivity activity = getActivity();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View paramView = inflater.inflate(R.layout.dialog_action_send_email_params, null, false);

        progressBar = (ProgressBar) paramView.findViewById(R.id.progress);
        recipientInput = (EditText) paramView.findViewById(R.id.recipient);
        SwitchCompat photoSwitch = (SwitchCompat) paramView.findViewById(R.id.send_photo);

        TextView title =  (TextView) paramView.findViewById(R.id.title);


        // Posted, so it runs after this method returns, by which time progressBar is assigned; the
        // dialog starts with the bar hidden.
        hideProgress();
        setupAccountSpinner(paramView);
        title.setText(R.string.uiSettings_action_sendEmail);
        recipientInput.setText( App.getPrefs().getRecipientEmail());
        photoSwitch.setChecked(App.getPrefs().isJoinPicToEmail());
        photoSwitch.setOnCheckedChangeListener(new PhotoSwitchListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeHelper.getDialogTheme(activity));
        builder.setView(paramView)
                // Add action buttons
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null);


        dialog = builder.create();
        dialog.setOnShowListener(new EmailShowListener(this));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Callbacks run before clear, so each registered callback fires once for this dismissal.
        dismissListeners.dispatchDismiss(dialog);
        dismissListeners.clear();
        // Also hides progress when dismissal comes while a token request is still pending.
        hideProgress();
    }

    @Override
    public void run(AccountManagerFuture future) {

        // getResult on the future blocks, so reading it moves to a new thread instead of the
        // callback's thread.
        new Thread(new TokenResultTask(this, future)).start();
    }


}
