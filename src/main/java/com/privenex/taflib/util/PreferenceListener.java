package com.privenex.taflib.util;

/**
 * The base class that defines the interface methods for the objects that wishes to be listeners of the 
 * preferences. 
 * 
 *
 */
public class PreferenceListener {
	
	/**
	 * Called when preferences values has been changed.
	 * 
	 * @param key the preference key that has been changed.
	 */
	public void onPreferenceChanged(String key){
		
	}

}
