/*
 * Caches the five child views of an inflated log row so recycled rows skip findViewById lookups in
 * LogAdapter.getView.
 */
package com.privenex.opened.log;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Hold views of a log entry.
 */
class ViewHolder {
    public TextView dateView;
    public TextView timeView;
    public TextView eventView;
    public ImageView alarmIcon;
    public ImageButton photoIcon;
}
