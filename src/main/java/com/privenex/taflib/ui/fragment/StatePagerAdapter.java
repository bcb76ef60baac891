/*
 * Fragment state pager adapter whose saveState passes on the superclass state only while
 * saveEnabled is true and returns null otherwise. The flag starts out true.
 */
package com.privenex.taflib.ui.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class StatePagerAdapter extends FragmentStatePagerAdapter {

	
	private boolean saveEnabled=true;
	
	
	public StatePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Parcelable saveState() {
		return (saveEnabled)?super.saveState():null;
		
	}
	
	@Override
	public Fragment getItem(int position) {
		return null;
	}

	@Override
	public int getCount() {
		return 0;
	}

}
