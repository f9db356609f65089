/*
 * Robolectric tests for the scoreboard entry points: one checks that MelvoLix.startActivity
 * launches an activity whose WebView loads the expected URL, and the other that MelvoLix.sendScore
 * posts a form body to a local HTTP server.
 */
package com.melvolix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.webkit.WebView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MelvoLixTest {
	/**
	 * Sets ANDROID_ID to abc so both expected strings can contain androidID=abc;
	 * org.robolectric.default is the package name Robolectric gives the test application.
	 */
	private Activity game() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
		return activity;
	}

	@Test
	public void startActivityShowsScoreboard() {
		Activity activity = game();
		MelvoLix.startActivity(activity);
		// Feeding the started intent into MelvoLixActivity is what makes its extras reach
		// onCreate.
		Activity scoreboard = Robolectric.buildActivity(MelvoLixActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("http://scoreboard.example/web/index.php?packageName=org.robolectric.default&androidID=abc", shadowOf((WebView) shadowOf(scoreboard).getContentView()).getLastLoadedUrl());
	}

	@Test
	public void sendScorePostsForm() throws Exception {
		LinkedBlockingQueue<String> forms = new LinkedBlockingQueue<>();
		// Port 80 matches the port implied by the http URL.
		HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
		server.createContext("/web/index.php", exchange -> forms.add(new String(exchange.getRequestBody().readAllBytes())));
		server.start();
		MelvoLix.sendScore(game(), 1200);
		// poll returns null after nine seconds, so a form that never arrives fails the assertion
		// instead of hanging.
		assertEquals("packageName=org.robolectric.default&androidID=abc&score=1200", forms.poll(9, TimeUnit.SECONDS));
	}
}
