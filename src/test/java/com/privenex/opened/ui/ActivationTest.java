/*
 * Exercises turning protection on and off. Taps on ActivationButton start MainServer with an
 * activate or deactivate action. Once active, the service reports so, registers a screen-off
 * receiver and posts a notification, and it undoes all of this when deactivated or unloaded.
 * Further tests check that ServerManager's callbacks get an answer and that no service starts
 * without a light sensor. Taps are sent as down and up MotionEvent pairs, so the button's own hit
 * test decides whether a press counts.
 */
package com.privenex.opened.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.privenex.opened.AppTestCase;
import com.privenex.opened.MainActivity;
import com.privenex.opened.R;
import com.privenex.opened.server.MainServer;
import com.privenex.opened.server.ServerManager;
import com.privenex.taflib.callback.BooleanCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

public class ActivationTest extends AppTestCase {

    static void click(ActivationButton button, float x, float y) {
        // Down and up share one time and point, so the pair reads as a tap with no movement; meta
        // state is 0.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void clickCenter(ActivationButton button) {
        // Half the laid-out size, so a 100 by 100 button is tapped at 50, 50; before layout both
        // are 0 and the tap lands on the corner.
        click(button, button.getWidth() / 2f, button.getHeight() / 2f);
    }

    /** Holds only the place the answer goes, as a caller's inline callback does. */
    static class Answer extends BooleanCallback {
        /**
         * The test keeps this reference, so it can read the answer even when nothing else holds
         * the Answer object.
         */
        final AtomicReference<Boolean> value;

        Answer(AtomicReference<Boolean> value) {
            this.value = value;
        }

        @Override
        public void onChanged(boolean v) {
            value.set(v);
        }
    }

    @Test
    public void clickTurnsProtectionOnThroughTheServiceAndOffAgain() throws Exception {
        addLightSensor();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivationButton button = (ActivationButton) activity.findViewById(R.id.activate);

        // The point 1, 1 is in the corner, outside the circle, so no service may be queued.
        click(button, 1, 1);
        idleMain();
        assertNull("a press outside the circle", shadowOf(app()).peekNextStartedService());

        clickCenter(button);
        Intent started = runStartedService();
        assertEquals(MainServer.ACTION_ACTIVATE, started.getAction());
        waitFor(button::isActive);
        assertTrue(MainServer.isActive());
        // Active protection listens for screen-off; the receiver must be gone again after
        // deactivation.
        assertTrue(shadowOf(app()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        Notification notification = shadowOf(app().getSystemService(android.app.NotificationManager.class))
                .getAllNotifications().get(0);
        // The notification title is the app name, which is Free while nothing is owned.
        assertEquals("Opened Free", notification.extras.getString(Notification.EXTRA_TITLE));

        clickCenter(button);
        assertEquals(MainServer.ACTION_DEACTIVATE, runStartedService().getAction());
        waitFor(button::isInactive);
        assertFalse(MainServer.isActive());
        assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
    }

    @Test
    public void callbackGetsTheServersAnswerOrFalseWithoutOne() throws Exception {
        AtomicReference<Boolean> answer = new AtomicReference<>();
        // No other reference to the Answer is kept, and System.gc() runs before the service
        // answers; the answer must still arrive.
        ServerManager.getInstance().activate(new Answer(answer));
        System.gc();
        runStartedService();
        waitFor(() -> answer.get() != null);
        assertTrue(answer.get());

        AtomicReference<Boolean> none = new AtomicReference<>();
        ServerManager.getInstance().deactivate(new Answer(none));
        // The deactivation service is only taken off the queue, never run, so no server answers,
        // and the callback must still get false.
        waitFor(() -> shadowOf(app()).getNextStartedService() != null);
        waitFor(() -> none.get() != null);
        assertFalse(none.get());
    }

    @Test
    public void unloadDeactivatesAndStopsTheService() throws Exception {
        // A null callback is accepted.
        ServerManager.getInstance().activate(null);
        runStartedService();
        waitFor(MainServer::isActive);

        Intent unload = new Intent(app(), MainServer.class).setAction(MainServer.ACTION_UNLOAD);
        // The unload action goes straight to a new service instance built by Robolectric, which
        // must stop itself and leave protection off with the receiver removed.
        MainServer server = Robolectric.buildService(MainServer.class, unload).create().startCommand(0, 2).get();
        waitFor(() -> shadowOf(server).isStoppedBySelf());
        assertFalse(MainServer.isActive());
        assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
    }

    @Test
    public void withoutLightSensorAnErrorShowsAndNoServiceStarts() throws Exception {
        // No light sensor is added here, unlike the first test.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickCenter((ActivationButton) activity.findViewById(R.id.activate));
        idleMain();
        assertNull(shadowOf(app()).peekNextStartedService());
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app().getString(R.string.msg_error_lightSensorNotFound), message.getText().toString());
    }
}
