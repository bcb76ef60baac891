/*
 * Drives the Log tab of MainActivity against the real AlarmStore. open() seeds three alarms and
 * waits until the list adapter shows them. Tests then read rows built straight from the adapter,
 * long-press rows for their context menu, and click dialog items and toolbar actions. After each
 * change they poll until both the adapter and the store reflect it.
 */
package com.privenex.opened.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.opened.App;
import com.privenex.opened.AppTestCase;
import com.privenex.opened.MainActivity;
import com.privenex.opened.R;
import com.privenex.opened.db.Alarm;
import com.privenex.opened.event.LogUpdatedEvent;
import com.privenex.opened.types.LogEventType;
import com.privenex.opened.utils.LogFormatter;
import com.privenex.taflib.util.MiscUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class LogTest extends AppTestCase {
    /**
     * Used only as the text of a photo path; the test never reads the file.
     */
    static final String PHOTO = "file:///sdcard/alarm_1.jpg";
    MainActivity activity;
    ListView list;

    void open() throws Exception {
        // The alarms are added oldest to newest, so the list must reverse them. Position 0 is the
        // 1200000000000 ms alarm with the photo, 1 the cancelled one and 2 the oldest alarm.
        App.getAlarmStore().addAlarm(new Alarm(MiscUtils.toCalendar(1000000000000L), LogEventType.ALARM, ""));
        App.getAlarmStore().addAlarm(new Alarm(MiscUtils.toCalendar(1100000000000L), LogEventType.CANCELLED, ""));
        App.getAlarmStore().addAlarm(new Alarm(MiscUtils.toCalendar(1200000000000L), LogEventType.ALARM, PHOTO));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.list);
        // Keeps idling the main looper until the adapter reports all three rows.
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    View row(int position) {
        // Builds a fresh row with no view to recycle, independent of which rows the ListView has
        // laid out.
        return list.getAdapter().getView(position, null, list);
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Long-presses the row and returns the titles of the context menu it offers. */
    List<String> longPress(int position) {
        // getChildAt counts laid-out children, so it matches the adapter position only while the
        // list shows its first row at the top.
        list.showContextMenuForChild(list.getChildAt(position));
        // Robolectric shows the context menu as an AlertDialog, read here as the latest one
        // created.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++)
            titles.add(menu.getListView().getAdapter().getItem(i).toString());
        return titles;
    }

    void choose(String title, List<String> titles) throws Exception {
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The title must be among titles; indexOf gives its position in the menu's list.
        shadowOf(menu).clickOnItem(titles.indexOf(title));
        idleMain();
    }

    boolean clearShown() {
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        idleMain();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_clear).isVisible();
    }

    @Test
    public void listsNewestFirstWithDateTimeLabelAndPhoto() throws Exception {
        open();
        View newest = row(0);
        assertEquals(LogFormatter.formatDate(app(), MiscUtils.toCalendar(1200000000000L)), text(newest, R.id.date));
        assertEquals(LogFormatter.formatTime(app(), MiscUtils.toCalendar(1200000000000L)), text(newest, R.id.time));
        assertEquals("Alarm", text(newest, R.id.event));
        assertEquals("Cancelled", text(row(1), R.id.event));
        assertEquals("Alarm", text(row(2), R.id.event));
        // Rows without a photo path have a disabled photo icon.
        assertFalse(row(1).findViewById(R.id.photo_icon).isEnabled());
        assertFalse(row(2).findViewById(R.id.photo_icon).isEnabled());

        newest.findViewById(R.id.photo_icon).performClick();
        // Clicking the newest row's icon starts a view intent whose data is the stored photo path.
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PHOTO, view.getDataString());
    }

    @Test
    public void removeAndCancelFromTheContextMenu() throws Exception {
        open();
        // Row 1 is already cancelled, so its menu lacks Cancel; row 2 is an alarm and offers it.
        assertFalse(longPress(1).contains("Cancel"));
        List<String> titles = longPress(2);
        assertTrue(titles.contains("Cancel"));
        choose("Cancel", titles);
        // The change shows only after main-looper work, so the test polls a freshly built row.
        waitFor(() -> "Cancelled".equals(text(row(2), R.id.event)));
        // Store index 2 matches list position 2, the oldest entry, because both run newest first.
        assertEquals(LogEventType.CANCELLED, ((Alarm) App.getAlarmStore().getAlarms().get(2)).getEvent());
        assertFalse(longPress(2).contains("Cancel"));

        // Removing the newest row leaves two entries in both the adapter and the store.
        choose("Remove", longPress(0));
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, App.getAlarmStore().getAlarms().size());
    }

    @Test
    public void clearAsksThenEmptiesTheStoreAndHidesItself() throws Exception {
        open();
        waitFor(this::clearShown);
        // Clicking clear only opens a confirmation; the store still holds all three until the
        // positive button is pressed.
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        idleMain();
        assertEquals(3, App.getAlarmStore().getAlarms().size());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(App.getAlarmStore().getAlarms().isEmpty());
        // Once the log is empty, the clear action is hidden again.
        waitFor(() -> !clearShown());
    }

    @Test
    public void anEntryAnnouncedWhilePausedIsListedOnResume() throws Exception {
        // Unlike open(), nothing is seeded before setup, so the alarm added while paused is the
        // only row expected.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        list = (ListView) controller.get().findViewById(R.id.list);
        controller.pause();
        App.getAlarmStore().addAlarm(new Alarm(MiscUtils.toCalendar(1300000000000L), LogEventType.ALARM, ""));
        // A sticky post stays held by the bus, so it can still reach a subscriber that registers
        // when the activity resumes.
        EventBus.getDefault().postSticky(new LogUpdatedEvent());
        controller.resume();
        waitFor(() -> list.getAdapter().getCount() == 1);
    }
}
