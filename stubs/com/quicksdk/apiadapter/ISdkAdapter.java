// Stand-in for QuickSDK's ISdkAdapter (com.quicksdk, not served here).
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
    void init(Activity activity);

    void exit(Activity activity);

    boolean isShowExitDialog();

    String getChannelSdkVersion();

    String getSdkSubVersion();

    void checkUpdate(Activity activity);
}
