/*
 * Shows the scoreboard page in a WebView, passing the package name and Android ID from the
 * launching intent's extras as query parameters.
 */
package com.melvolix;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MelvoLixActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String packageName = getIntent().getStringExtra("packageName");
		String androidID = getIntent().getStringExtra("androidID");
		
		WebView webView = new WebView(this);
		setContentView(webView);
		// A missing extra gives null, which appears as the text null in the query.
		webView.loadUrl("http://scoreboard.example/web/index.php?packageName=" + packageName + "&androidID=" + androidID);
	}
}
