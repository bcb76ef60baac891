/*
 * Base wrapper over one named SharedPreferences file. Subclasses supply the file name through
 * getPrefsName, and init opens the file, creates one shared editor and registers this object for
 * change callbacks. Those callbacks are forwarded to the PreferenceListener objects held in a
 * WeakListenerSet. Every put goes through the single editor and commits synchronously.
 */
package com.privenex.taflib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.privenex.taflib.types.WeakListenerSet;

import java.util.Map;

public abstract class BasePreferences implements SharedPreferences.OnSharedPreferenceChangeListener{
	public static String TAG = BasePreferences.class.getSimpleName();
	
	protected SharedPreferences prefs;
	protected SharedPreferences.Editor editor;
	protected Context context;
	private WeakListenerSet listeners;

	/**
	 * Leaves prefs, editor and listeners null; a subclass using this constructor must set context
	 * and call init before any getter or put.
	 */
	protected BasePreferences() {
		
	}
	
	public BasePreferences(Context context){
		this.context = context.getApplicationContext();
		// init calls the abstract getPrefsName from inside the constructor, so a subclass must
		// return the name without relying on its own fields, which are not yet initialized at that
		// point.
		init();
	}
	

	public long getLong(String key, long defaultValue ){
		return prefs.getLong(key,  defaultValue);
	}
	
	protected abstract String getPrefsName();
	
	
	public String getString(String key, String defaultValue ){
			return prefs.getString(key,  defaultValue);
	}
	
	/**
	 * Nested keys are stored flat as "parent:key"; for example ("user","sound") reads the key
	 * "user:sound". The matching putBoolean uses the same format.
	 */
	public boolean getBoolean(String parentKey , String key, boolean defaultValue ){
		return prefs.getBoolean(parentKey + ":" + key,  defaultValue);
}

	public boolean getBoolean(String key , boolean defaultValue ){
		return prefs.getBoolean(key,  defaultValue);
	}
	
	public void putLong(String key, long val ){
		editor.putLong(key,val);
		// commit writes to disk synchronously on the calling thread.
		editor.commit();
	}
	
	public void putString(String key, String val ){
		editor.putString(key, val);
		editor.commit();
	}
	
	public void putBoolean(String parentkey, String key, boolean val ){
		editor.putBoolean(parentkey+":"+key, val);
		
		editor.commit();
	}

	public void putBoolean(String key, boolean val ){
		editor.putBoolean(key, val);

		editor.commit();
	}
	
	public void notifyListeners(String key){

		for (PreferenceListener listener : (Iterable<PreferenceListener>) listeners){
			Logger.logWithTag(TAG, "listener " + listener);
			listener.onPreferenceChanged(key);
		}

	}


	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		// SharedPreferences calls this on every change to the file, including changes made by this
		// object's own puts.
		notifyListeners(key);
		
	}
	
	@Override
	public String toString(){
		String retVal = "Shared preferences (" + getPrefsName() + ")\n";
		Map<String,?> keys = prefs.getAll();

		for(Map.Entry<String,?> entry : keys.entrySet()){
			retVal += entry.getKey() + " : " + entry.getValue().toString() + "\n";
		}
		
		return retVal;
	}
	
	protected void init(){
		prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
		editor = prefs.edit();
		
		listeners = new WeakListenerSet();
		
		 prefs.registerOnSharedPreferenceChangeListener(this);
		
	}
	
	public void commit(){
		editor.commit();
	}
	
}
