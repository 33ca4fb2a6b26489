// Stand-in for QuickSDK's ExitNotifier (com.quicksdk, not served here).
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
