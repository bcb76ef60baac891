/*
 * Base for dialogs configured through a Parcelable builder. A subclass registers a builder with
 * setBuilder. show then wraps it in a SupportDialogFragment and shows that through the given
 * FragmentManager, unless isShowing reports a dialog already up. BaseDialogBuilder's hooks do
 * nothing by default and its createDialog returns null, so subclasses override them.
 */
package com.privenex.taflib.ui.windows;

import android.app.Dialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;

import com.privenex.taflib.util.Logger;

public class TafBaseDialog {
    public static String TAG = TafBaseDialog.class.getSimpleName();
    private int style;
    private TafBaseDialog.BaseDialogBuilder builder;
	private Context context;
    private SupportDialogFragment fragmentDialog = null;
    private BaseDialogFragment windowDialog = null;
    private BaseDialog dialog = null;


    /**
     * writeToParcel writes nothing and the Parcel constructor reads nothing, so a builder
     * recreated from a parcel carries none of the original's state.
     */
    public static class BaseDialogBuilder implements Parcelable {

        public BaseDialogBuilder(Parcel source) {

        }

        public BaseDialogBuilder() {

        }

        public Dialog createDialog(Context context){
            return null;
        }

        public void onDialogCreated(Dialog dialog){

        }

        public void onDialogStarted(Dialog dialog){

        }

        public void onDialogStopped(){

        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        static final Parcelable.Creator CREATOR = new BaseDialogBuilderCreator();


    }

    public TafBaseDialog(Context context){
        this.style=0;
        this.context=context;
    }

	protected Context getContext(){
		return context;
	}
    public void setStyle(int sty){
        this.style = sty;
    }

    public void show(FragmentManager fm){
        // Logs and returns rather than showing a second dialog; otherwise the builder set last
        // through setBuilder is passed on.
        if(isShowing()){
            Logger.logWithTag(TAG, "Dialog is already showing");
            return ;
        }

        fragmentDialog =  SupportDialogFragment.newInstance(this.builder);
        fragmentDialog.show(fm, null);
    }

    public void setBuilder(TafBaseDialog.BaseDialogBuilder builder) {
        this.builder = builder;
    }

    public boolean isShowing(){
        boolean res=false;

        // True when any of the three holders exists and reports showing; with none of them
        // created, the result is false.
        if(fragmentDialog != null){
            res |= fragmentDialog.isShowing();
        }

        if(windowDialog != null){
            res |= windowDialog.isShowing();
        }
        if(dialog != null){
            res |= dialog.isShowing();
        }

        return res;
    }
}
