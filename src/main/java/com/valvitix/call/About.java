/*
 * Shows the user manual in a full-screen WebView with JavaScript enabled, loaded from the app's
 * assets. It picks the asset by comparing the configured locale's language code with Chinese, then
 * falls back to printing any load exception.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Locale;

public class About extends Activity
{
	WebView webView;
	final String assetBaseUrl = "file:///android_asset/";
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		webView = new WebView(this);	
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		Configuration appConfiguration = getResources().getConfiguration();
		String lang = Locale.TRADITIONAL_CHINESE.getLanguage();
		// Only the language part is compared, so any zh locale, whatever its region, loads the
		// page prefixed rtw-.
		boolean langTw = lang.equalsIgnoreCase(appConfiguration.locale.getLanguage());
		String htmlFile = langTw? "rtw-":"";
		try {webView.loadUrl(assetBaseUrl+htmlFile+"user_manual.html");} 
		catch (Exception e) {e.printStackTrace();}
	}

}
