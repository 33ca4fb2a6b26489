// Stand-in for the channel SDK's sign-out listener (com.maiy.sdk, not served here).
package com.maiy.sdk.domain;

public interface OnLogoutListener {
    void logoutSuccess();

    void logoutError(String msg);
}
