/*
 * Opens a log entry's photo: the button tag set by LogAdapter holds the path, which is parsed as a
 * Uri and opened through IntentUtils.
 */
package com.privenex.opened.log;

import android.net.Uri;
import android.view.View;

import com.privenex.taflib.util.IntentUtils;

class PhotoClickListener implements View.OnClickListener{
    final LogAdapter adapter;
    PhotoClickListener(LogAdapter _adapter){
        adapter = _adapter;
    }

    @Override
    public void onClick(View v) {
        String uriStr = (String) v.getTag();
        Uri uri = Uri.parse(uriStr);

    	IntentUtils.openImage(adapter.context, uri);
    }
}
