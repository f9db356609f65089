/*
 * Submits game scores to a remote scoreboard and opens a scoreboard screen, identifying the caller
 * by the app's package name and the device's Android ID. startActivity hands both values to
 * MelvoLixActivity as intent extras, while each sendScore overload turns the score into text and
 * posts it from a new background thread, so callers are not blocked by the network request.
 */
package com.melvolix;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MelvoLix {
	public static void startActivity(Context context) {
		String packageName = getPackageName(context);
		String androidID = getAndroidID(context);
		
		Intent intent = new Intent(context, MelvoLixActivity.class);
		intent.putExtra("packageName", packageName);
		intent.putExtra("androidID", androidID);
		
		context.startActivity(intent);
	}
	
	/**
	 * Returns at once; any failure inside the thread is only printed, so the caller never learns
	 * whether the score reached the server.
	 */
	public static void sendScore(final Context context, final int score) {
		new Thread(new Runnable() {
			public void run() {
				String packageName = getPackageName(context);
				String androidID = getAndroidID(context);
				String scoreString = String.valueOf(score);
			    try {
					postData(packageName, androidID, scoreString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	public static void sendScore(final Context context, final double score) {
		new Thread(new Runnable() {
			public void run() {
				String packageName = getPackageName(context);
				String androidID = getAndroidID(context);
				// Unlike the int overload, a double is sent in Java's double text form, so 12
				// arrives as "12.0" and 10000000 as "1.0E7".
				String scoreString = String.valueOf(score);
			    try {
					postData(packageName, androidID, scoreString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Builds one UTF-8 form-encoded POST with the fields packageName, androidID and score; the
	 * server's response is not read.
	 */
	private static void postData(String packageName, String androidID, String score) throws Exception {
	    HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost("http://scoreboard.example/web/index.php");
	    
	    List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(3);
	    nameValuePair.add(new BasicNameValuePair("packageName", packageName));
	    nameValuePair.add(new BasicNameValuePair("androidID", androidID));
	    nameValuePair.add(new BasicNameValuePair("score", score));
	    
	    UrlEncodedFormEntity urlEncode = new UrlEncodedFormEntity(nameValuePair, "UTF-8");
	    httppost.setEntity(urlEncode);
	    
        httpclient.execute(httppost);
	    // Releases the client's connections, but this runs only when execute returns normally.
	    httpclient.getConnectionManager().shutdown();
	}
	
	private static String getPackageName(Context context) {
		return context.getPackageName();
	}
	
	private static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
