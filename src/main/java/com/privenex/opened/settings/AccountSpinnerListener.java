/*
 * Spinner listener for the email dialog's sender-account list; each selection is written straight
 * to the preferences as the sender account, before OK is pressed.
 */
package com.privenex.opened.settings;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.opened.App;

import java.util.List;

class AccountSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SendEmailDialog owner;
    final List accounts;

    AccountSpinnerListener(SendEmailDialog d, List list) {
        owner=d;
        accounts=list;
    }


    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // The list is the one given to the adapter, so position indexes the account name shown.
        String selectedAccount = (String) accounts.get(position);
        App.getPrefs().setSenderAccount(selectedAccount);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {

    }
}
