/*
 * Base class for the app's Robolectric tests. Helpers add fake hardware, run the main looper in
 * simulated and real time, run the services the app asked to start, and read the texts on screen.
 * The @After hook wipes static singletons and flags, so the next test rebuilds them. waitFor and
 * advance both end with idleMain, so work that other threads post back runs before a test asserts.
 */
package com.privenex.opened;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.android.vending.billing.BillingService;
import com.privenex.opened.logic.AlarmService;
import com.privenex.opened.logic.ScreenLightManager;
import com.privenex.opened.server.MainServer;
import com.privenex.opened.server.ServerManager;
import com.privenex.opened.settings.AppPrefs;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric and does the host's part: starting the services that the app
 * starts, and clearing the app's process-wide state between tests, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Registers a light sensor with the shadow SensorManager, so getDefaultSensor(TYPE_LIGHT) can
     * find it.
     */
    protected static void addLightSensor() {
        SensorManager sm = (SensorManager) app().getSystemService(android.content.Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
    }

    /**
     * Registers camera id 0 as front-facing in ShadowCamera.
     */
    protected static void addFrontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
    }

    /** Every tone plays for a second, as far as Robolectric's MediaPlayer is concerned. */
    protected static void allowTones() {
        // MediaInfo takes a duration of 1000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Runs every task already due on the main looper without moving its simulated clock.
     */
    protected static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for up to 15 s of real time. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, because the condition may wait on real threads while
        // idle never moves the looper's clock.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in time");
            idleMain();
            // Gives background threads real time to progress between checks.
            Thread.sleep(20);
        }
        // One more idle runs anything posted during the last round.
        idleMain();
    }

    protected static void advance(long millis) throws Exception {
        // Moves the main looper's clock forward by millis and runs what falls due. The sleep then
        // lets other threads react, and the last idle runs what they posted back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(100);
        idleMain();
    }

    /** Takes the next service the app started and runs its start command, as the host does. */
    protected static Intent runStartedService() throws Exception {
        // A one-slot array, because a lambda can only capture effectively final locals; the
        // condition both fetches and stores the intent.
        final Intent[] intent = new Intent[1];
        // getNextStartedService takes the intent off the shadow's queue, so each call returns a
        // different started service.
        waitFor(() -> (intent[0] = shadowOf(app()).getNextStartedService()) != null);
        Class cls = Class.forName(intent[0].getComponent().getClassName());
        // Flags 0 and start id 1, as for a first start.
        Robolectric.buildService(cls, intent[0]).create().startCommand(0, 1);
        return intent[0];
    }

    /** The texts shown in the view tree. */
    protected static List<String> texts(View view) {
        // Depth-first, parent before children; isShown also requires every ancestor to be visible.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown())
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    @After
    public void resetProcess() throws Exception {
        // Ends any alarm the test left behind.
        AlarmService.end();
        // Each row holds a class, a static field name and the value to write. set(null, ...) works
        // only because these fields are static, and setAccessible allows writing fields that are
        // not public. Dropping EventBus's default instance also drops any sticky event a test
        // posted.
        for (Object[] f : new Object[][]{{AppPrefs.class, "instance", null}, {ServerManager.class, "instance", null},
                {ScreenLightManager.class, "instance", null}, {MainServer.class, "active", false},
                {de.greenrobot.event.EventBus.class, "defaultInstance", null}}) {
            Field field = ((Class) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, f[2]);
        }
        App.getAlarmStore().close();
        App.setPendingHelp(false);
        // Marks the pro product as not owned, undoing tests that bought it.
        BillingService.setOwned(app().getPackageName(), "com.privenex.opened.permanent.pro", false);
    }
}
