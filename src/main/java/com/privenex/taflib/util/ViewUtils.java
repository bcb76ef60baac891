/*
 * View helpers for layout direction, background changes on the main thread, detaching drawable
 * callbacks across a view tree, alpha, size, setting backgrounds by API level, and resetting a
 * WebView. Tree walks recurse through ViewGroup children, and list views hand over their children
 * through reclaimViews.
 */
package com.privenex.taflib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/* Utilities that helps release bitmaps from memory especially views */

public class ViewUtils {

	private final static AtomicInteger idCounter = new AtomicInteger(1);

	public static void setRtlLayout(Context app, View view){
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;

		// setLayoutDirection exists only from API 17, so older devices return without changes.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {

			Resources res = app.getResources();
			if (res != null) {
				Configuration config = res.getConfiguration();

				Locale targetLocale = config.locale;
				// Only the Arabic language switches to RTL. Any other language returns before the
				// children are visited, leaving the whole tree untouched.
				if (targetLocale.getLanguage().equals("ar")) {
					view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
				}
				else{
					return;
				}
			} else {
				return;
			}

			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				int count = group.getChildCount();
				for ( int i = 0;i<count ; i++) {
					View v = group.getChildAt(i);
					if (v instanceof ViewGroup){
						// A child group recurses, which sets that group's own direction and then
						// its children's; the locale is checked again at each level.
						setRtlLayout(app, v);
					}
					else{
						v.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
					}
				}
			}
		}
	}

	public static void setBackgroundDrawableAsync(Context context, final View view, final Drawable drawable){
		// The background is applied later on the main thread, even when this is called from the
		// main thread.
		AppUtils.runOnMainThread(context,new ViewBackgroundTask(view,drawable));
	}

	static public void recycleView(View view){
		if (view != null) {
			if (view.getBackground() != null) {
				// Clearing the callback detaches the drawable from the view, so the drawable no
				// longer refers back to it.
				view.getBackground().setCallback(null);
			}

			if ( view instanceof ImageView
					&& ((ImageView)view).getDrawable() != null) {
				((ImageView)view).getDrawable().setCallback(null);
			}
			if ( view instanceof  ViewGroup) {
				if ( view instanceof AbsListView ) {
					List<View> outObjects = new LinkedList<View>();
					((AbsListView) view).reclaimViews(outObjects);
					if ( outObjects != null ) {
						for ( View v : outObjects) {
							recycleView(v);
						}
					}
				}
				else{
					for (int i = 0; i < ((ViewGroup)view).getChildCount() ; i++) {
						recycleView(((ViewGroup)view).getChildAt(i));
					}
				}
			}

		}
	}

	static public void setAlpha(View view, float appAlpha) {
		// Scales the float to the 0..255 range without clamping; for example 0.5 gives 127.
		setAlpha(view, (int) (255 * appAlpha));
	}

	static public void setAlpha(View view, int appAlpha) {
		if ( view instanceof ImageView ) {
			ImageView imgv = (ImageView) view;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
				// setImageAlpha replaces ImageView.setAlpha(int) from API 16 onward.
				imgv.setImageAlpha(appAlpha);
			}
			else
				imgv.setAlpha(appAlpha);
		}
	    Drawable bkg = view.getBackground();
	    // The background's alpha is also set, so an ImageView gets both its image and its
	    // background changed.
	    if (bkg != null)
	    	bkg.setAlpha(appAlpha);
	}

	static public void setLayoutSize(View view, int width, int height){
		
		  ViewGroup.LayoutParams params = view.getLayoutParams();
		   // Values are in pixels. The view must already have layout params, because they are
		   // changed in place.
		   params.width = width; //use pixels here.
		   params.height = height; // the same.
		  // An attached view gets the new params applied through its parent. A detached view keeps
		  // the changed params for when it is added.
		  if ( view.getParent() != null)
				  ((ViewGroup) view.getParent()).updateViewLayout(view, params);
	}

	@SuppressLint("NewApi")
	static public void setBackground(View view,Drawable drawable){
		int sdk = android.os.Build.VERSION.SDK_INT;
		Drawable old = view.getBackground();
		if (old != null){

		}
	    // View.setBackground exists only from API 16; older versions use the deprecated setter.
	    if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	      view.setBackgroundDrawable(drawable);
	    } else {
	      view.setBackground(drawable);
	    }


	}

	public static void clearWebView(WebView webview){
        webview.clearHistory();
        webview.clearCache(true);
        // Loading a blank page replaces the current content; clearCache(true) also deletes the
        // files on disk.
        webview.loadUrl("about:blank");
	}



}
