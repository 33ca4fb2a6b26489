// Stand-in for QuickSDK's Sdk (com.quicksdk, not served here): carries the game's calls to the channel adapter.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import com.quicksdk.apiadapter.game9917.ActivityAdapter;
import com.quicksdk.apiadapter.game9917.SdkAdapter;
import com.quicksdk.utility.AppConfig;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        AppConfig.getInstance().setProduct(productCode, productKey);
        SdkAdapter.getInstance().init(activity);
    }

    public void onCreate(Activity activity) {
        ActivityAdapter.getInstance().onCreate(activity);
    }

    public void onStart(Activity activity) {
        ActivityAdapter.getInstance().onStart(activity);
    }

    public void onResume(Activity activity) {
        ActivityAdapter.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        ActivityAdapter.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        ActivityAdapter.getInstance().onStop(activity);
    }

    public void onRestart(Activity activity) {
        ActivityAdapter.getInstance().onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        ActivityAdapter.getInstance().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        ActivityAdapter.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityAdapter.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void exit(Activity activity) {
        SdkAdapter.getInstance().exit(activity);
    }
}
