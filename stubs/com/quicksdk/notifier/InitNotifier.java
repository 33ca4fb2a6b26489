// Stand-in for QuickSDK's InitNotifier (com.quicksdk, not served here).
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
