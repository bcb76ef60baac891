/*
 * Dialog fragment that shows the help layout in an alert dialog with a help icon, a title and one
 * close button.
 */
package com.privenex.opened.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.privenex.opened.R;

public class HelpDialogFragment extends BaseDialogFragment {
    /**
     * Stays 0 unless setDialogTheme runs before onCreateDialog; with 0 the builder uses the
     * context theme's default alert dialog theme.
     */
    private int dialogTheme;

    public void setDialogTheme(int dialogTheme){
        this.dialogTheme = dialogTheme;
    }	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), dialogTheme);
        builder.setIcon(R.drawable.ic_help_mini);
        // Inflated with a null parent because the dialog, not a view group, hosts the layout.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_help, null);
        builder.setView(view);
        builder.setTitle(R.string.uiHelp_dialogTitle);
        builder.setNegativeButton(R.string.close, new CloseDialogClickListener(this));

        return builder.create();
    }
    

}
