package com.privenex.opened.logic;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.privenex.taflib.util.Logger;

/**
 * Plays an alarm tone, a res/raw file named by a prefAlarmToneValues entry, over and over until
 * released.
 */
public class AlarmPlayer {
    public static String TAG = AlarmPlayer.class.getSimpleName();

    private Context context;
    private MediaPlayer player;

    public AlarmPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Uri getToneUri(Context context, String tone) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + tone);
    }

    public synchronized void setUp() {
        if (player == null)
            player = new MediaPlayer();
    }

    public synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public synchronized void playPreset(String tone) {
        setUp();
        try {
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.setDataSource(context, getToneUri(context, tone));
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Logger.logExceptionWithTag(TAG, "playPreset " + tone, e);
        }
    }
}
