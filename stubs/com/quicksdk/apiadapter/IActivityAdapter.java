// Stand-in for QuickSDK's IActivityAdapter (com.quicksdk, not served here).
package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IActivityAdapter {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onApplicationInit(Context c);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
