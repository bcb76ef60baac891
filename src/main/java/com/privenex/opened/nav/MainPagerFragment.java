/*
 * Sets up a three-tab pager holding the activation, log and settings pages. initTabs keys each tab
 * by its localized title and maps it to the fragment's class name. It resolves those titles
 * through the context field that onCreate stores from the activity. Once the pager is ready, the
 * offscreen limit is raised to the page count.
 */
package com.privenex.opened.nav;

import android.content.Context;
import android.os.Bundle;

import com.privenex.opened.R;
import com.privenex.opened.log.LogFragment;
import com.privenex.opened.settings.SettingsFragment;
import com.privenex.opened.ui.ActivationFragment;
import com.privenex.taflib.pager.PagerFragment;
import com.privenex.taflib.types.OrderedMap;
import com.privenex.taflib.util.ResourceUtils;

public class MainPagerFragment extends PagerFragment {

    public static String TAG = MainPagerFragment.class.getSimpleName();


    Context context;
    public MainPagerFragment() {
    }

    private void initPageListeners() {
    }

    @Override
    protected void onPagerReady() {
        // Passes the full page count as the offscreen limit, so no tab falls outside it.
        setOffscreenLimit(getPageCount());
    }

    @Override
    protected void initTabs(OrderedMap tabs) {
        // Keys are titles resolved through the stored context. Values are fragment class names,
        // not fragment instances.
        tabs.put(ResourceUtils.getString(context, R.string.tab_activation), ActivationFragment.class.getName());
        tabs.put(ResourceUtils.getString(context, R.string.tab_log), LogFragment.class.getName());
        tabs.put(ResourceUtils.getString(context, R.string.tab_settings), SettingsFragment.class.getName());
    }

 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context is stored rather than the activity, so this field does not hold
        // on to the activity.
        context = getActivity().getApplicationContext();
        initPageListeners();
    }

}
