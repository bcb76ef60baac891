/*
 * Dialog content that shows a bundled asset in a web view with a single close button.
 * createContentView inflates the layout and keeps the web view. onDialogStarted starts an
 * AssetLoaderTask on the shown dialog to fill the view, and onDialogStopped clears the web view
 * and drops it.
 */
package com.privenex.taflib.ui.windows;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.privenex.taflib.R;
import com.privenex.taflib.util.ResourceUtils;
import com.privenex.taflib.util.ViewUtils;

public class WebDialog extends TafDefaultDialog
{
	public static String TAG = WebDialog.class.getSimpleName();

	public static int COUNT = 0;
	private WebView webView;

	private int type;
	private String assetPath;
	
	public WebDialog(Context context, String title, String assetPath, int type)
	{
		super(context);
		this.setTitle(title);
		this.assetPath = assetPath;
		this.type = type;
	}

	@Override
	public View createContentView(final Dialog dialog)
	{
		final LayoutInflater inflater = (LayoutInflater) dialog.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		final View layout = inflater.inflate(R.layout.web_dialog, null);
		this.webView = (WebView) layout.findViewById(R.id.wvWebViewer);

		setIconType(1);
		// The close listener receives the hosting dialog so that its click can dismiss it.
		setPositiveButton(ResourceUtils.getString(getContext(), R.string.verb_close), new WebDialogCloseListener(this, dialog));

		return layout;
	}

	@Override
	public void onDialogStopped()
	{
		super.onDialogStopped();
		ViewUtils.clearWebView(webView);
		// The view is dropped after it is cleared, so this dialog no longer refers to it once
		// stopped.
		webView = null;
	}

	@Override
	public void onDialogStarted(Dialog targetDialog)
	{
		// A new task is made on every start because an AsyncTask instance can be executed only
		// once.
		new AssetLoaderTask(targetDialog).execute(assetPath);
	}

}
