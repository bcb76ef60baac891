/*
 * End-to-end checks of detection and alarms. Light readings go through ScreenLightManager, whose
 * detection launches ScreenOnActivity. AlarmService, started through it, counts down, rings
 * through MediaPlayer, logs to AlarmStore, texts, and can take a photo. An unlock or the cancel
 * password entered in LockActivity ends the alarm. The helpers advance the main looper's simulated
 * time and also idle ScreenLightManager's and its light controller's threads, and the results are
 * read from Robolectric shadows.
 */
package com.privenex.opened.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.PowerManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.privenex.opened.App;
import com.privenex.opened.AppTestCase;
import com.privenex.opened.MainActivity;
import com.privenex.opened.R;
import com.privenex.opened.db.Alarm;
import com.privenex.opened.server.MainServer;
import com.privenex.opened.server.ServerManager;
import com.privenex.opened.types.LogEventType;
import com.privenex.opened.ui.LockActivity;
import com.privenex.opened.ui.ScreenOnActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlarmTest extends AppTestCase {
    /**
     * Collects the shadow of every MediaPlayer created once a test installs the create listener;
     * the last one belongs to the latest tone.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    void feedLux(float lux) {
        SensorManager sm = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor light = sm.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Each call delivers the same reading to the registered listeners three times in a row.
        for (int i = 0; i < 3; i++)
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{lux}).build());
    }

    /** Lets the time pass on the main thread and on ScreenLightManager's and the sensor's threads. */
    void pass(long millis) throws Exception {
        advance(millis);
        ScreenLightManager manager = ScreenLightManager.getInstance();
        // Runs what is due on the manager's own handler thread.
        shadowOf(manager.handlerThread.getLooper()).idle();
        // The light controller's handler thread can be null, and the check then skips it.
        if (manager.lightController.handlerThread != null)
            shadowOf(manager.lightController.handlerThread.getLooper()).idle();
        // A final main-looper idle runs what those threads posted back.
        idleMain();
    }

    /** The screen goes off, and the sensor starts half a second later. */
    void screenOff() throws Exception {
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // 600 ms leaves 100 ms past the sensor's start.
        pass(600);
    }

    /** Protection on, and an alarm started as ScreenOnActivity's pause starts it. */
    void startAlarm(long delaySeconds) throws Exception {
        allowTones();
        // Records every player created, so tests can inspect the last one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The delay is in seconds: 30 keeps the alarm counting down, while 0 lets it ring after
        // advance(10).
        App.getPrefs().setAlarmDelay(delaySeconds);
        ScreenLightManager.getInstance().start();
        ScreenLightManager.getInstance().sendAlarmBroadcast();
        // Runs the service that this start requested.
        runStartedService();
    }

    Alarm onlyEntry() {
        List alarms = App.getAlarmStore().getAlarms();
        // Fails unless the store holds exactly one alarm.
        assertEquals(1, alarms.size());
        return (Alarm) alarms.get(0);
    }

    Intent assertScreenOnLaunched() {
        // Takes the next started activity off the shadow's queue, so a second call sees the one
        // after it.
        Intent screenOn = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScreenOnActivity.class.getName(), screenOn.getComponent().getClassName());
        return screenOn;
    }

    @Test
    public void brightAfterDarkCountsDownThenRingsLogsAndTexts() throws Exception {
        addLightSensor();
        allowTones();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        App.getPrefs().setAlarmTone("alarm2");
        App.getPrefs().setSendSms(true);
        App.getPrefs().setRecipientPhoneNumber("+15551234567");
        // Activates protection with a null argument, runs the service this starts, and waits until
        // MainServer reports active.
        ServerManager.getInstance().activate(null);
        runStartedService();
        waitFor(MainServer::isActive);

        // The trace is screen off, 2.5 s at 0 lux, then 2 s at 400 lux, which ends in a
        // ScreenOnActivity launch.
        screenOff();
        feedLux(0);
        pass(2500);
        feedLux(400);
        pass(2000);
        Intent screenOn = assertScreenOnLaunched();

        // Pausing ScreenOnActivity leads to an AlarmService start, which runStartedService then
        // runs; it begins counting down, and 5 s of looper time later it rings.
        Robolectric.buildActivity(ScreenOnActivity.class, screenOn).setup().pause();
        idleMain();
        runStartedService();
        assertTrue(AlarmService.isCountingDown());

        advance(5000);
        assertTrue(AlarmService.isRinging());
        ShadowMediaPlayer player = players.get(players.size() - 1);
        // The data source must be the uri that AlarmPlayer gives for the chosen tone.
        assertEquals(DataSource.toDataSource(app(), AlarmPlayer.getToneUri(app(), "alarm2")), player.getDataSource());
        assertTrue(player.isReallyPlaying());
        assertEquals(LogEventType.ALARM, onlyEntry().getEvent());
        // The SMS may land after the ringing check, so the test waits for it; it must carry the
        // default message body to the configured number.
        waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
        assertEquals("+15551234567", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(app().getString(R.string.uiSettings_action_defaultMsgBody),
                shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    @Test
    public void aDarkDipShorterThanTheDarkDelayLaunchesNothing() throws Exception {
        addLightSensor();
        ScreenLightManager.getInstance().start();
        screenOff();
        feedLux(0);
        // Only 1 s of darkness, against 2.5 s in the test above, so the bright reading afterwards
        // launches nothing.
        pass(1000);
        feedLux(400);
        pass(4000);
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void calibrationTakesTheRoomLightOnlyFromItsFirstSamples() throws Exception {
        addLightSensor();
        // Reports the screen as non-interactive to the shadow PowerManager.
        shadowOf(app().getSystemService(PowerManager.class)).setIsInteractive(false);
        ScreenLightManager.getInstance().start();
        screenOff();
        // The first reading is 50 lux and the next two are 10; a bright 400 after 2.5 s must still
        // launch ScreenOnActivity.
        feedLux(50);
        feedLux(10);
        feedLux(10);
        pass(2500);
        feedLux(400);
        pass(2000);
        assertScreenOnLaunched();
    }

    @Test
    public void darknessIsSeenAgainAfterAnUnlockInTheDark() throws Exception {
        addLightSensor();
        ScreenLightManager.getInstance().start();
        screenOff();
        feedLux(0);
        pass(2500);
        // An unlock between two dark periods; idling the manager's thread processes it before the
        // screen goes off again.
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(ScreenLightManager.getInstance().handlerThread.getLooper()).idle();
        screenOff();
        feedLux(0);
        pass(2500);
        // The second dark period, followed by light, must still trigger a launch.
        feedLux(400);
        pass(2000);
        assertScreenOnLaunched();
    }

    @Test
    public void unlockDuringTheCountdownCancelsIt() throws Exception {
        App.getPrefs().setCancelAlarmOnScreenUnlock(true);
        startAlarm(30);
        assertTrue(AlarmService.isCountingDown());
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        // The countdown shows a notification whose title is the countdown string.
        assertEquals(app().getString(R.string.uiAlarm_countdown),
                shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // With cancel-on-unlock on, the unlock ends the countdown, logs it as cancelled and
        // removes the notification.
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idleMain();
        assertFalse(AlarmService.isAlarmActive());
        assertEquals(LogEventType.CANCELLED, onlyEntry().getEvent());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void noAlarmStartsWhileProtectionIsOff() throws Exception {
        // Starts the service directly, without activating protection first.
        Intent start = new Intent(app(), AlarmService.class).setAction(AlarmService.ACTION_START);
        AlarmService service = Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1).get();
        assertFalse(AlarmService.isAlarmActive());
        // The service stops itself instead of starting an alarm.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Clicks each digit's key by matching the key's text, then presses validate and idles, so the
     * password check's outcome is processed.
     */
    void type(LockActivity lock, String digits) {
        GridView keypad = (GridView) lock.findViewById(R.id.keypad);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                TextView key = (TextView) keypad.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit)))
                    key.performClick();
            }
        }
        lock.findViewById(R.id.validate).performClick();
        idleMain();
    }

    @Test
    public void theCancelPasswordStopsARingingAlarm() throws Exception {
        App.getPrefs().setPassword("1234");
        startAlarm(0);
        advance(10);
        assertTrue(AlarmService.isRinging());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LockActivity.class.getName(), ask.intent.getComponent().getClassName());
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, ask.intent).setup().get();
        GridView keypad = (GridView) lock.findViewById(R.id.keypad);
        // Builds the view for position 0 by reusing the one built for position 9, to check that a
        // recycled key is still visible and clickable.
        View recycled = keypad.getAdapter().getView(0, keypad.getAdapter().getView(9, null, keypad), keypad);
        assertEquals(View.VISIBLE, recycled.getVisibility());
        assertTrue(recycled.hasOnClickListeners());

        // The trace: 1235 is wrong, so a toast reports it, the display keeps 1235 and the alarm
        // keeps ringing.
        type(lock, "1235");
        assertEquals(app().getString(R.string.msg_error_wrongPassword), ShadowToast.getTextOfLatestToast());
        assertEquals("1235", ((TextView) lock.findViewById(R.id.display)).getText().toString());
        assertTrue(AlarmService.isRinging());

        // Backspace drops the display to 123, and typing 4 makes 1234, the set password.
        lock.findViewById(R.id.backspace).performClick();
        type(lock, "4");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        // The lock's RESULT_OK is handed to MainActivity by hand; only after that are the alarm
        // and the last player stopped.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertFalse(AlarmService.isAlarmActive());
        assertFalse(players.get(players.size() - 1).isReallyPlaying());
    }

    @Test
    public void proAlarmTakesAPhotoWithTheFrontCamera() throws Exception {
        // Marks the pro product owned before MainActivity is set up and before the alarm starts.
        BillingService.setOwned(app().getPackageName(), "com.privenex.opened.permanent.pro", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        addFrontCamera();
        App.getPrefs().setTakePicture(true);

        startAlarm(0);
        advance(10);
        String photo = onlyEntry().getPhotoPath();
        // The photo path is a uri whose path must name an existing file; on failure, the message
        // shows the path.
        assertTrue(photo, new File(Uri.parse(photo).getPath()).exists());
    }
}
