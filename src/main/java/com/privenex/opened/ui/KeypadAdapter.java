/*
 * Supplies twelve keypad cells in the order 1 to 9, blank, 0, blank. Each cell is a KeypadButton
 * whose tag holds its key string. Digit buttons get the themed style and a KeyClickListener; blank
 * ones stay invisible. The lock activity is held only through a weak reference, which
 * KeyClickListener also reads.
 */
package com.privenex.opened.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class KeypadAdapter extends BaseAdapter {
	/**
	 * Key labels by position; an empty string marks a blank cell.
	 */
	List keys;
	private Context context;
	WeakReference activityRef;
	static String rightChevron = "\u276f";
	static String leftChevron = "\u276e";

	public KeypadAdapter(Context context, LockActivity activity) {
		this.context = context;
		this.activityRef = new WeakReference(activity);

		this.keys = new ArrayList();
		this.keys.addAll(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8",
				"9", "",
				"0", ""));
	}

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LockActivity activity = (LockActivity) activityRef.get();
		String key = ((String) keys.get(position));
		Button keyButton = null;
		// A recycled view is reused only if its blankness matches this key's blankness, since
		// blank buttons are invisible with no listener. For example, blank position 9 handed a
		// recycled "8" button gets a new button. Every convertView must carry a String tag set
		// below.
		if (convertView == null || key.isEmpty() != ((String) convertView.getTag()).isEmpty()) {
			keyButton = new KeypadButton(activity);
			if(!key.isEmpty()){
				((KeypadButton)keyButton).applyStyle();
				keyButton.setOnClickListener(new KeyClickListener(this));
			}else{
				//blank key
				keyButton.setVisibility(View.INVISIBLE);
			}
		} else {
			keyButton = (KeypadButton) convertView;
		}

		// The tag is rewritten on every call so the recycling check and KeyClickListener both see
		// this position's key.
		keyButton.setTag(key);
		if (key.equals(rightChevron))
			keyButton.setText(key);
		keyButton.setText(key);
		return keyButton;
	}
}
