package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics tracker, which is not rebuilt here: it sends nothing and writes one
 * log line for each call instead.
 */
public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void start(String accountId, Context context) {
		Log.i(TAG, "start " + accountId);
	}

	public void trackPageView(String page) {
		Log.i(TAG, "page view " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.i(TAG, "event " + category + " " + action + " " + label + " " + value);
	}

	public void stop() {
		Log.i(TAG, "stop");
	}
}
