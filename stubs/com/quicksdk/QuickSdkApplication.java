// Stand-in for QuickSDK's application class (com.quicksdk, not served here): starts the channel adapter.
package com.quicksdk;

import android.app.Application;

import com.quicksdk.apiadapter.game9917.ActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().setContext(this);
        ActivityAdapter.getInstance().onApplicationInit(this);
    }
}
