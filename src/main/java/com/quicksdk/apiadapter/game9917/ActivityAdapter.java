/*
 * Forwards host activity lifecycle events to the channel SDK and links them to the login and pay
 * adapters. onApplicationInit must run first: it stores the application context that getResId
 * needs and builds the log tag, which the other adapters copy when they are created. onResume
 * shows the float view only while UserAdapter holds a user, and it completes a pending payment
 * that PayAdapter has flagged. onStop hides the float views, and onDestroy clears the context and
 * recycles the channel SDK manager.
 */
package com.quicksdk.apiadapter.game9917;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.maiy.sdk.MaiySDKManager;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {
	/**
	 * Set in onApplicationInit and cleared in onDestroy; getResId reads it, so getResId works only
	 * between those two calls.
	 */
	private static Context context;
	public static String tag = "";

	private static class AdapterHolder {
		private static final ActivityAdapter INSTANCE = new ActivityAdapter();
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	public static int getResId(String resName, String resType) {
		return context.getResources().getIdentifier(resName, resType, context.getPackageName());
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

		Log.d(tag, "onActivityResult");
	}

	@Override
	public void onApplicationInit(Context c) {
		context = c;
		// Built from the app config, e.g. a channel name of "demo" gives the tag "channel.demo".
		tag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.d(tag, "onApplicationInit");
	}

	@Override
	public void onCreate(Activity activity) {

		Log.d(tag, "onCreate");
	}

	@Override
	public void onDestroy(Activity activity) {

		Log.d(tag, "onDestroy");
		context = null;
		MaiySDKManager.getInstance(activity).recycle();
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(tag, "onNewIntent");
	}

	@Override
	public void onPause(Activity activity) {
		Log.d(tag, "onPause");
	}

	@Override
	public void onRestart(Activity activity) {

		Log.d(tag, "onRestart");
	}

	@Override
	public void onResume(Activity activity) {

		Log.d(tag, "onResume");
		if (UserAdapter.getInstance().getUserInfo(activity) != null) {
			MaiySDKManager.getInstance(activity).showFloatView();
		}
		// returning from the channel's pay page counts as a finished payment
		if (PayAdapter.getInstance().isAtPay()) {
			PayAdapter.getInstance().setAtPay(false);
			PayAdapter.getInstance().paySuccessed();
		}
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(tag, "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.d(tag, "onStop");
		MaiySDKManager.getInstance(activity).hideAllFloatView();
	}
}
