/*
 * Briefly shows a full-screen, title-less window that wakes the screen. onCreate adds flags that
 * turn the screen on, keep it on and allow locking while it is on; onResume schedules
 * FinishRunnable to close the activity 150 ms later; and onPause asks ScreenLightManager to send
 * its alarm broadcast.
 */
package com.privenex.opened.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.privenex.opened.logic.ScreenLightManager;
import com.privenex.taflib.util.Logger;

public class ScreenOnActivity extends Activity {
    public static String TAG = ScreenOnActivity.class.getSimpleName();

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.logWithTag(TAG, "onCreate");
        context = getApplicationContext();


        // Set before super.onCreate, because a window feature must be requested before content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);



    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs on each pause, including the one caused by the scheduled finish.
        ScreenLightManager.getInstance().sendAlarmBroadcast();

    }


    @Override
    protected void onPostResume() {
        super.onPostResume();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Finish shortly after the activity has been resumed.
        new Handler().postDelayed(new FinishRunnable(this), 150);
    }
}
