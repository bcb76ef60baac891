/*
 * Shows the activation button and keeps it in step with the ServerManager singleton. onCreate
 * creates a Handler and registers a state listener, onCreateView sets the button from the server's
 * current state, and onDestroy unregisters the listener. A click checks for a light sensor and
 * then asks the server to activate or deactivate; the button changes later, when notifyState posts
 * the new state through the Handler.
 */
package com.privenex.opened.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.opened.R;
import com.privenex.opened.pro.ProFeatureDialogs;
import com.privenex.opened.server.ServerManager;
import com.privenex.opened.utils.DeviceFeatures;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.ViewUtils;

public class ActivationFragment extends Fragment
{

    public static String TAG =  ActivationFragment.class.getSimpleName();

    private Context context;

    ActivationButton activationButton;

    ActivationStateListener stateListener;
    /**
     * Created in onCreate on the thread running the fragment's lifecycle, so runnables posted to
     * it update the button on that thread.
     */
    Handler handler;


	private void setupServer(){
        handler = new Handler();
        setHasOptionsMenu(true);
        stateListener = new ActivationStateListener(this);
        // Removed again in onDestroy.
        ServerManager.getInstance().addStateListener(stateListener);
	}
	
	private void setupButton(View root){
		activationButton = (ActivationButton) root.findViewById(R.id.activate);

		// Seeds the button from the server's state each time the view is created, including after
		// recreation.
		if(ServerManager.getInstance().isActive()){
			activationButton.activate();
		}else {
			activationButton.deactivate();
		}

		activationButton.setOnClickListener(new ActivationClickListener(this));
	}


    /**
     * Reads the state at call time and defers the button update to the Handler; before onCreate
     * the handler is still null.
     */
    final void notifyState() {
        boolean active = ServerManager.getInstance().isActive();
        handler.post(new ActivationStateRunnable(this, active));
    }

	/**
	 * Without a light sensor it shows an error and makes no server call. The request is chosen
	 * from the button's displayed state rather than by asking the server, and null is passed to
	 * it.
	 */
	final void onActivationClick() {
        if (!DeviceFeatures.hasLightSensor(context)) {
            DialogUtils.showError(getActivity(),
                    getResources().getString(R.string.msg_error_lightSensorNotFound));
            return;
        }

        if (activationButton.isInactive())
            ServerManager.getInstance().activate(null);

        if (activationButton.isActive())
            ServerManager.getInstance().deactivate(null);
    }


	private void configureActionBar(){
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		ActionBar actionBar = activity.getSupportActionBar();
		actionBar.setTitle(ProFeatureDialogs.getAppName(activity));
		actionBar.setLogo(null);
	}


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
		// Titles the action bar with the app name from ProFeatureDialogs before the superclass
		// call.
		configureActionBar();
		super.onActivityCreated(savedInstanceState);
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Logger.logWithTag(TAG,"onCreate");
        context = getActivity().getApplicationContext();
		setupServer();

	}

	@Override
	public void onDestroy() {
		ServerManager.getInstance().removeStateListener(stateListener);
		super.onDestroy();
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_activation, container, false);
		setupButton(root);
        ViewUtils.setRtlLayout(context, root);

        return root;

	}

}
