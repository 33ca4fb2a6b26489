// Stand-in for the channel SDK's pay listener (com.maiy.sdk, not served here).
package com.maiy.sdk.domain;

public interface OnPayListener {
    void paySuccess(int resultCode);

    void payError(String msg);

    void payLogout();
}
