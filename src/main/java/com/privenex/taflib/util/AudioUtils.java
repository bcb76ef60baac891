/*
 * Wraps the AudioManager ringer mode and plays the default notification sound. Logger calls
 * playDefaultRingtone in debug builds when it logs an exception stack trace.
 */
package com.privenex.taflib.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class AudioUtils {

	public static String TAG = AudioUtils.class.getSimpleName();

	public static void playDefaultRingtone(Context ctx){
		// Any failure is caught and printed rather than thrown, including a null Ringtone when no
		// default sound resolves.
		try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(ctx, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    public static void setRingerMode(Context ctx , int mode){
        AudioManager audio = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);
        // mode is passed on unchecked and is expected to be one of the AudioManager RINGER_MODE
        // constants.
        audio.setRingerMode(mode);
    }

    public static int getRingerMode(Context ctx ){
        AudioManager audio = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);
        return audio.getRingerMode();
    }


    public static void setSilentMode(Context ctx) {

        AudioManager audio = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);

    }

}
