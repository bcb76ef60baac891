/*
 * Checks the About screen and the dialogs reached from the main menu. openAbout goes the way a
 * user does: it clicks the About menu item, takes the intent that was started, and builds
 * FragmentWrapperActivity from it. This way the menu's extras are tested too. Each link's intent
 * is then read from the application shadow. Further tests check the legal notices web view, the
 * help dialog text, and that a TafBaseDialog shown without a builder closes.
 */
package com.privenex.opened.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privenex.opened.App;
import com.privenex.opened.AppTestCase;
import com.privenex.opened.MainActivity;
import com.privenex.opened.R;
import com.privenex.taflib.ui.windows.TafBaseDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AboutTest extends AppTestCase {

    static FragmentWrapperActivity openAbout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_about);
        // Robolectric records the intent without starting the activity, so the intent is replayed
        // into a new controller.
        Intent about = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(FragmentWrapperActivity.class, about).setup().get();
    }

    static Intent clickAndTakeIntent(FragmentWrapperActivity about, int id) {
        about.findViewById(id).performClick();
        // Each call takes one recorded intent off the application shadow's list, so every click
        // must be paired with exactly one read.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionAndOpensEachLink() throws Exception {
        FragmentWrapperActivity about = openAbout();
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        Intent rate = clickAndTakeIntent(about, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page for the app's own package.
        assertEquals("market://details?id=com.privenex.opened", rate.getDataString());
        Intent contact = clickAndTakeIntent(about, R.id.contact_us);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto", contact.getData().getScheme());
        // Contact mails App.supportEmail, which must be the whole scheme-specific part of the
        // mailto data.
        assertEquals(App.supportEmail, contact.getData().getSchemeSpecificPart());
        assertEquals("http://www.facebook.com/exampledev", clickAndTakeIntent(about, R.id.social_facebook).getDataString());
        assertEquals("http://plus.google.com/100000000000000000000", clickAndTakeIntent(about, R.id.social_gplus).getDataString());
        assertEquals("http://twitter.com/exampledev", clickAndTakeIntent(about, R.id.social_twitter).getDataString());

        // Parallel arrays: the menu item at index i must open the store page for the package at
        // the same index.
        int[] items = {R.id.action_rapidos, R.id.action_tiltscroll, R.id.action_selfcamerashot};
        String[] packages = {"com.privenex.rapidos", "com.privenex.tiltscroll.free", "com.privenex.selfcamerashot"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(about).clickMenuItem(items[i]);
            assertEquals("market://details?id=" + packages[i], shadowOf(app()).getNextStartedActivity().getDataString());
        }

        Toolbar toolbar = (Toolbar) about.findViewById(R.id.toolbar);
        // The toolbar's navigation button has no id of its own, so it is found as the ImageButton
        // child; clicking it must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void legalNoticesShowTheLicensesUntilClosed() throws Exception {
        FragmentWrapperActivity about = openAbout();
        about.findViewById(R.id.show_legal_notices).performClick();
        idleMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = (WebView) dialog.findViewById(R.id.wvWebViewer);
        // The test waits until the web view has been given data through loadDataWithBaseURL, then
        // checks that the data names EventBus.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("EventBus"));

        // The dialog is closed through taflib's own positive button id, not an AlertDialog button.
        dialog.findViewById(com.privenex.taflib.ViewIds.tafDefaultDialog_positiveButton).performClick();
        idleMain();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void helpShowsItsTextUntilClosed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_help);
        idleMain();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The whole decor view is searched for the help string rather than one fixed view id.
        assertTrue(texts(help.getWindow().getDecorView()).contains(app().getString(R.string.uiHelp_text)));
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleMain();
        assertFalse(help.isShowing());
    }

    @Test
    public void aDialogShownWithoutABuilderClosesQuietly() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A TafBaseDialog shown with no builder set must end up not showing, and no exception may
        // fail the test.
        TafBaseDialog dialog = new TafBaseDialog(main);
        dialog.show(main.getSupportFragmentManager());
        idleMain();
        assertFalse(dialog.isShowing());
    }
}
