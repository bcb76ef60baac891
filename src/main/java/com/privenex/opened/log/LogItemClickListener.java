/*
 * Receives taps on log list rows and fetches the ActionHolder at the tapped position from the
 * owning fragment's adapter.
 */
package com.privenex.opened.log;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.opened.config.ActionHolder;

class LogItemClickListener implements AdapterView.OnItemClickListener{
    final LogFragment fragment;
    LogItemClickListener(LogFragment _fragment){
        fragment = _fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ActionHolder holder = (ActionHolder) fragment.adapter.getItem(position);

    }
}
