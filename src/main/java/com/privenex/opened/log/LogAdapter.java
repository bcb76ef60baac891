/*
 * Turns ActionHolder log entries into rows of the log list. Each row is inflated from
 * list_item_log once, its child views are cached in a ViewHolder, and recycled rows reuse them.
 * Date, time and event label come from LogFormatter, and the alarm and photo icons are tinted from
 * the hosting activity's theme. The activity is held only weakly, and the photo button's tag
 * carries the path that PhotoClickListener opens.
 */
package com.privenex.opened.log;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.opened.R;
import com.privenex.opened.config.ActionHolder;
import com.privenex.opened.utils.LogFormatter;
import com.privenex.opened.utils.ThemeHelper;
import com.privenex.opened.types.LogEventType;
import com.privenex.taflib.util.ThemeUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

/**
 * Adapter responsible for listing log entries
 */
public class LogAdapter extends ArrayAdapter {
    public static String TAG = LogAdapter.class.getSimpleName();
    public static int MODE_DEFAULT = 0;
    public static int MODE_ALT = 1;

    /**
     * Weak so the adapter does not keep the activity alive; getView checks it on every call.
     */
    private WeakReference activityRef;
    private int mode;

    /**
     * Application context, used for formatting and resources, and read by PhotoClickListener when
     * opening a photo.
     */
    Context context;


    public LogAdapter(Activity activity){
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's
        // default row creation is never used.
        super(activity.getApplicationContext(), 0);

        activityRef = new WeakReference(activity);
        context = activity.getApplicationContext();
        mode=MODE_DEFAULT;
    }

    /**
     * Replaces the whole contents; a null list leaves the adapter empty, which is what
     * onLoaderReset relies on.
     */
    public void setItems(List items){
        clear();
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) {
            add(items.get(i));
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Activity activity = (Activity) activityRef.get();
        // Once the activity has been collected, a blank placeholder view is returned instead of a
        // bound row.
        if (activity == null) {
            // no activity no view
            convertView = new View(context);
            return convertView;
        }
        ViewHolder holder;


        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_log, parent, false);

            holder = new ViewHolder();
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.eventView = (TextView) convertView.findViewById(R.id.event);
            holder.alarmIcon = (ImageView) convertView.findViewById(R.id.alarm_icon);
            holder.photoIcon = (ImageButton) convertView.findViewById(R.id.photo_icon);

            // One listener per inflated row; it reads the photo path from the button tag at click
            // time, so recycled rows keep the same listener.
            holder.photoIcon.setOnClickListener(new PhotoClickListener(this));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ActionHolder item = (ActionHolder) getItem(position);
        Calendar date =  item.getSettings().getAlarmDate();

        holder.dateView.setText(LogFormatter.formatDate(context,date));
        holder.timeView.setText(LogFormatter.formatTime(context, date));
        holder.eventView.setText(LogFormatter.getEventLabel(context, item.getSettings().getEvent()));


        // Tints are resolved against the activity's theme attributes, which is why the activity
        // and not the application context is passed here.
        int alarmTint = ThemeUtils.getThemeColor(activity, R.attr.tintLogAlarm);
        int alarmTintCanceled = ThemeUtils.getThemeColor(activity, R.attr.tintLogAlarmCancelled);

        int photoTint = ThemeUtils.getThemeColor(activity, R.attr.tintLogPhotoEnabled);
        int photoDisabledTint = ThemeUtils.getThemeColor(activity, R.attr.tintLogPhotoDisabled);

        Drawable alarmIcon = ThemeHelper.getTintedDrawable(activity, R.drawable.ic_log_alarm, alarmTint);
        Drawable alarmIconCanceled = ThemeHelper.getTintedDrawable(activity, R.drawable.ic_log_alarm, alarmTintCanceled);
        Drawable photoIcon = ThemeHelper.getTintedDrawable(activity, R.drawable.ic_log_photo, photoTint);
        Drawable photoDisabledIcon = ThemeHelper.getTintedDrawable(activity, R.drawable.ic_log_photo, photoDisabledTint);

        // The generic label set above is replaced with specific strings for ALARM and CANCELLED;
        // other event types keep the LogFormatter label and set no icon in this block.
        if(item.getSettings().getEvent() == LogEventType.ALARM) {
            holder.alarmIcon.setImageDrawable(alarmIcon);
            holder.eventView.setText(context.getResources().getText(R.string.uiLog_event_alarm));
        }else if(item.getSettings().getEvent() == LogEventType.CANCELLED){
            holder.alarmIcon.setImageDrawable(alarmIconCanceled);
            holder.eventView.setText(context.getResources().getText(R.string.uiLog_event_Canceled));
        }

        // The photo path is expected to be non-null. An empty path means there is no photo, so the
        // button is greyed and disabled and cannot reach PhotoClickListener. Otherwise the path is
        // stored in the tag for the click.
        if(item.getSettings().getPhotoPath().isEmpty()){
            holder.photoIcon.setImageDrawable(photoDisabledIcon);
            holder.photoIcon.setEnabled(false);
        }else{
            holder.photoIcon.setImageDrawable(photoIcon);
            holder.photoIcon.setEnabled(true);
            holder.photoIcon.setTag(item.getSettings().getPhotoPath());
        }

        return convertView;
    }

}
