/*
 * Reads a text asset on a background thread and shows it as HTML in the dialog's web view. The
 * constructor finds the spinner and web view inside the dialog, and it holds all three only
 * through weak references, so a task that outlives the dialog does not keep it alive.
 * doInBackground reads the file through readAsset, and onPostExecute passes the text to loadHtml
 * on the main thread.
 */
package com.privenex.taflib.ui.windows;

import android.app.Dialog;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.privenex.taflib.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

class AssetLoaderTask extends AsyncTask<String, Void, String>
{
	WeakReference dialogRef;
	WeakReference spinnerRef;
	WeakReference webViewRef;
	AssetLoaderTask(final Dialog dialog)
	{
		this.dialogRef = new WeakReference(dialog);
		this.spinnerRef = new WeakReference((ProgressBar) dialog.findViewById(R.id.pbWaitSpinner));
		this.webViewRef = new WeakReference((WebView) dialog.findViewById(R.id.wvWebViewer));
	}

	protected String readAsset(String... params)
	{
		String assetPath = params[0];
		final StringBuilder builder = new StringBuilder();
		try
		{
			Dialog dialog = (Dialog)dialogRef.get();
			// If the dialog has already been collected, no asset is opened and an empty string is
			// returned.
			if(dialog == null)
				return "";
			final InputStream streamToLoad = dialog.getContext().getAssets().open(assetPath);

			try (final BufferedReader reader = new BufferedReader(new InputStreamReader(streamToLoad)))
			{
				while (true)
				{
					final String line = reader.readLine();
					if (line == null)
					{
						break;
					}
					builder.append(line);
					// readLine strips line terminators, so each line gets a newline back; a file
					// whose last line has no newline still ends with one.
					builder.append("\n");
				}
			}
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}

		// After an IOException, whatever was read before the failure is returned, and that may be
		// empty.
		return builder.toString();
	}

	protected void loadHtml(String data)
	{
		Dialog dialog = (Dialog)dialogRef.get();
		if(dialog == null)
			return;		
		WebView webView = (WebView) webViewRef.get();
		// The client keeps a link back to this task so it can reach the spinner reference once the
		// page finishes.
		webView.setWebViewClient(new AssetWebViewClient(this));
		webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
	}

	@Override
	protected void onPreExecute()
	{

	}

	@Override
	protected String doInBackground(String... params)
	{
		return readAsset(params);
	}

	@Override
	protected void onPostExecute(String result)
	{
		loadHtml(result);
	}
}
