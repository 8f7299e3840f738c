package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's EasyTracker, which no package registry serves: it sends
 * nothing and only logs each activity start and stop under the tag "EasyTracker".
 */
public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	/**
	 * The context goes unused here, though the SDK reads its tracker settings through it.
	 */
	public static EasyTracker getInstance(Context context) {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
		Log.i("EasyTracker", "activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i("EasyTracker", "activityStop " + activity.getClass().getSimpleName());
	}
}
