// Stand-in for the channel SDK's sign-in error (com.maiy.sdk, not served here).
package com.maiy.sdk.domain;

public class LoginErrorMsg {
    public String msg;
}
