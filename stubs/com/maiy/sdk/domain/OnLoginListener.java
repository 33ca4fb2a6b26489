// Stand-in for the channel SDK's sign-in listener (com.maiy.sdk, not served here).
package com.maiy.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack logincallBack);

    void loginError(LoginErrorMsg loginErrorMsg);
}
