/*
 * Hides the loader task's wait spinner when the web view finishes loading a page, reaching the
 * spinner through the task's weak reference.
 */
package com.privenex.taflib.ui.windows;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class AssetWebViewClient extends WebViewClient
{
	final AssetLoaderTask loader;

	AssetWebViewClient(final AssetLoaderTask loader)
	{
		this.loader = loader;
	}

	public void onPageFinished(final WebView view, final String url)
	{
		((ProgressBar) loader.spinnerRef.get()).setVisibility(View.INVISIBLE);
	}
}
