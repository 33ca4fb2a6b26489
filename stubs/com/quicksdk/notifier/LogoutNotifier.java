// Stand-in for QuickSDK's LogoutNotifier (com.quicksdk, not served here).
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
