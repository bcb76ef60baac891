/*
 * Checks the first screen. The manifest's launcher intent must resolve to MainActivity, whose
 * pager holds exactly three tabs titled in the order given. The activate button must exist, and
 * the action bar must carry the free edition's title.
 */
package com.privenex.opened;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    @Test
    public void launcherStartsWithTheThreeTabsAndTheButton() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertEquals(3, tabs.getCount());
        // assertEquals compares a String with the returned CharSequence through equals, so
        // getPageTitle must return a String for these to pass.
        assertEquals("Activation", tabs.getPageTitle(0));
        assertEquals("Log", tabs.getPageTitle(1));
        assertEquals("Settings", tabs.getPageTitle(2));
        assertNotNull(activity.findViewById(R.id.activate));
        assertEquals("Opened Free", activity.getSupportActionBar().getTitle());
    }
}
