/*
 * Base support-library fragment that logs each lifecycle callback as "Frag <name> : <callback>"
 * when isLoggingEnabled returns true, which it does not by default. It also initializes AppContext
 * from the application context in onCreate and passes every activity result on to its child
 * fragments. It recycles its view tree in onDestroyView and turns setUserVisibleHint calls into
 * the onFragmentVisible and onFragmentInvisible hooks. The visibleHint flag ties those two hooks
 * together, and started follows onStart and onStop.
 */
package com.privenex.taflib.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.taflib.util.AppContext;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.ViewUtils;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    public static String TAG = BaseFragment.class.getSimpleName();
    private volatile boolean initialized = true;
    /**
     * Set while the fragment was last reported visible, so onFragmentInvisible fires only after a
     * matching onFragmentVisible.
     */
    private volatile boolean visibleHint = false;
    /**
     * True from the end of onStart until the start of onStop.
     */
    private volatile boolean started = false;

    /**
     * Goes into every log line so output from different subclasses can be told apart.
     */
    public abstract String getFragmentName();

    /**
     * Subclasses return true to turn on the per-callback log lines.
     */
    protected boolean isLoggingEnabled() {
        return false;
    }

    /**
     * Hook called by setUserVisibleHint on every visible report, including repeated ones.
     */
    public void onFragmentVisible() {
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onFragmentVisible");
    }

    /**
     * Called only when a false hint follows a true one.
     */
    public void onFragmentInvisible() {
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onFragmentInvisible");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onActivityCreated");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onActivityResult");

        // Forward the result to the child fragments
        FragmentManager fragmanager = getChildFragmentManager();

        // A null list means there are no child fragments, and null entries are skipped. Each child
        // gets the same request and result codes, whichever child started the request.
        List<Fragment> fragments = fragmanager.getFragments();
        if( fragments != null){
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity is non-null here because onAttach runs before onCreate. The call repeats for
        // every fragment that is created.
        AppContext.init(getActivity().getApplicationContext());

        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onCreate");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onCreateOptionsMenu");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onCreateView");

        // The base Fragment returns null, meaning no view, so subclasses override this to inflate
        // their layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onDestroy");

        // Asks the runtime for a collection once the fragment is finished; the VM may ignore the
        // request.
        Runtime.getRuntime().gc();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onDestroyView");

        // The view is still set here; it is gone by onDestroy.
        ViewUtils.recycleView(this.getView());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onPause");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onPrepareOptionsMenu");

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onStart");
        started = true;
    }

    @Override
    public void onStop() {
        // Cleared before super.onStop, so code run by the superclass stop already sees false.
        started = false;
        super.onStop();
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onStop");

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (isLoggingEnabled())
            Logger.log("Frag " + getFragmentName() + " : onViewStateRestored");

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A true hint fires onFragmentVisible every time, even if the fragment is already visible,
        // while a false hint fires onFragmentInvisible only once after a true one. For example,
        // false on a fresh fragment fires nothing, and true, true, false, false fires visible
        // twice and invisible once.
        if (isVisibleToUser) {
            visibleHint = true;
            onFragmentVisible();
        } else {
            if (visibleHint) {
                onFragmentInvisible();
                visibleHint = false;
            }
        }
    }

}
