/*
 * Hosts a single fragment, picked by an integer intent extra, under a toolbar, and owns a
 * ProLicenseDialog controller that fragments reach through getController. onCreate applies the
 * saved language and the theme before inflating the layout, then shows the fragment or finishes
 * when the extra is missing; the controller is created and set up in both cases and disposed in
 * onDestroy. Activity results go to the controller first.
 */
package com.privenex.opened.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.opened.pro.ProLicenseDialog;
import com.privenex.opened.utils.ThemeHelper;
import com.privenex.taflib.util.AppUtils;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.ThemeUtils;

public class FragmentWrapperActivity extends AppCompatActivity {

    public static String TAG = FragmentWrapperActivity.class.getSimpleName();

    /**
     * Intent extra key holding the fragment type; a missing extra reads as 0, which means no
     * fragment.
     */
    public static String EXTRA_FRAGMENT = "keyFragment";
    /**
     * Boxed Integer; compared with an int, so it is unboxed and compared by value.
     */
    public static Integer FRAGMENT_TYPE_ABOUT = 1;

    private Context context;

    /**
     * Any type other than FRAGMENT_TYPE_ABOUT shows a plain empty Fragment; replace swaps out
     * whatever sits in the content container.
     */
    private void showFragment(int fragmentType){
        Fragment fragment = new Fragment();

        if(fragmentType == FRAGMENT_TYPE_ABOUT){
            fragment = new AboutFragment();
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment).commit();

    }

    private void setupToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();


        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);


        actionBar.setTitle(getResources().getString(R.string.app_name));

        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        // Before Lollipop the window has no status bar colour setter, so the tint manager paints
        // behind the bar with the primary colour; Lollipop and later set the window's status bar
        // colour to the dark primary.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int color = ThemeUtils.getThemeColor(this, R.attr.colorPrimary);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);

            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            int color = ThemeUtils.getThemeColor(this, R.attr.colorPrimaryDark);

            getWindow().setStatusBarColor(color);
        }
    }

    private ProLicenseDialog wrapperController;

    public ProLicenseDialog getController(){
        return wrapperController;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logWithTag(TAG,"onActivityResult");
        // A result the controller handles is not passed on to the superclass.
        if (!wrapperController.handleActivityResult(requestCode,
                resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getApplicationContext();

        // Locale and theme are set before setContentView so the inflated views use them.
        AppUtils.setLocale(context, App.getPrefs().getLanguage());
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_fragment_wrapper);
        int fragmentType = getIntent().getIntExtra(EXTRA_FRAGMENT, 0);
        if(fragmentType > 0) {
            setupToolbar();
            showFragment(fragmentType);
        } else {
            // finish does not return early, so the controller below is still created and set up.
            finish();
        }

        // Create the controller.
        wrapperController = new ProLicenseDialog(this);

        wrapperController.setup();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the controller created in onCreate.
        wrapperController.dispose();

    }

    @Override
    protected void onPause() {
        Logger.logWithTag(TAG, "onPause");
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.logWithTag(TAG, "onResume");
    }



}
