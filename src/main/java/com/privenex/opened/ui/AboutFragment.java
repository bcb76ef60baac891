/*
 * Shows the about screen: version text, an upgrade button, social, rating, contact and
 * legal-notice buttons, plus an options menu that opens other apps' store listings. onCreate
 * stores the application context and turns on the options menu, onCreateView inflates the layout
 * and wires each button to a small listener class, and onActivityCreated sets the action bar
 * title. The listeners read this fragment's context field or call its showLegalNotices method, so
 * they rely on onCreate having run before any click.
 */
package com.privenex.opened.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.taflib.ui.windows.WebDialog;
import com.privenex.taflib.util.AppUtils;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.PlayStore;
import com.privenex.taflib.util.ResourceUtils;
import com.privenex.taflib.util.ViewUtils;

/**
 * Display app information to the user.
 */
public class AboutFragment extends Fragment {


    /**
     * Application context captured in onCreate; the click listeners and store helpers read it
     * directly, so it is null until onCreate runs.
     */
    Context context;

    String tag = AboutFragment.class.getSimpleName();


    private void configureOptions(){


        // Without this, onCreateOptionsMenu is never called and the store-link menu stays hidden.
        setHasOptionsMenu(true);


    }

    private void bindViews(View root){
        TextView appTitle = (TextView) root.findViewById(R.id.app_title);
        Button rate = (Button) root.findViewById(R.id.rate);
        Button contactUs = (Button) root.findViewById(R.id.contact_us);
        Button showLegalNotices = (Button) root.findViewById(R.id.show_legal_notices);
        TextView versionView = ((TextView) root.findViewById(R.id.tv_version));
        ImageView facebook= (ImageView) root.findViewById(R.id.social_facebook);
        ImageView gplus= (ImageView) root.findViewById(R.id.social_gplus);
        ImageView twitter= (ImageView) root.findViewById(R.id.social_twitter);
        Button upgradeBtn = (Button) root.findViewById(R.id.upgrade);

        // Prefixes the version name with "v", so a version name of 2.1 shows as "v2.1".
        versionView.setText("v" + AppUtils.getVersionName(context));

        // The upgrade button is only hidden, not unbound; its listener is still attached below.
        if(App.isPendingHelp()){
            upgradeBtn.setVisibility(View.GONE);
        }

        // Each listener keeps a reference to this fragment and, when clicked, reads its context
        // field or calls showLegalNotices.
        upgradeBtn.setOnClickListener(new UpgradeClickListener(this));
        facebook.setOnClickListener(new FacebookClickListener(this));
        gplus.setOnClickListener(new GooglePlusClickListener(this));
        twitter.setOnClickListener(new TwitterClickListener(this));
        rate.setOnClickListener(new RateClickListener(this));
        contactUs.setOnClickListener(new ContactClickListener(this));
        showLegalNotices.setOnClickListener(new LegalNoticesClickListener(this));

    }


    /**
     * Builds a web dialog titled from the legal notices string that loads the licenses page; it is
     * shown only while the fragment is attached, because getActivity returns null otherwise.
     */
    final void showLegalNotices(){
        String title = ResourceUtils.getString(context, R.string.uiAbout_action_legalNotices);
        WebDialog dialog = new WebDialog(context,title,"licenses.html", WebDialog.COUNT);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if(activity != null)
            dialog.show(activity.getSupportFragmentManager());
    }


    /**
     * Casts the host to AppCompatActivity and needs it to have a support action bar, or the calls
     * below fail.
     */
    private void setupActionBar(){
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.uiAbout_windowTitle));
        actionBar.setLogo(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs before the superclass call; by onActivityCreated the host activity's onCreate has
        // finished, so its action bar exists.
        setupActionBar();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logWithTag(tag, "onCreate");
        // The application context outlives the activity, so the listeners can keep it without
        // holding the activity.
        context = getActivity().getApplicationContext();
        configureOptions();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_about, menu);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about, container, false);
        bindViews(root);
        // Applied after binding, so the whole inflated tree gets the layout direction.
        ViewUtils.setRtlLayout(context, root);
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so each matched item reports the event as consumed; any other item falls
        // through to the superclass result.
        boolean handled = true;
        int itemId = item.getItemId();
        // Each of the three items opens a different app's store listing by its package name.
        if (itemId == R.id.action_rapidos) {
            PlayStore.openInStore(context,"com.privenex.rapidos");
        }else  if (itemId == R.id.action_tiltscroll) {
            PlayStore.openInStore(context,"com.privenex.tiltscroll.free");
        }else  if (itemId == R.id.action_selfcamerashot) {
            PlayStore.openInStore(context,"com.privenex.selfcamerashot");
        }  else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

}
