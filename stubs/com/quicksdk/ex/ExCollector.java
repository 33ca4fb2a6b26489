// Stand-in for QuickSDK's ExCollector (com.quicksdk, not served here): logs the errors that the adapter reports.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable e, ExNode node) {
        Log.e("ExCollector", node.name(), e);
    }
}
