// Stand-in for the channel SDK's sign-in answer (com.maiy.sdk, not served here).
package com.maiy.sdk.domain;

public class LogincallBack {
    public String username;
    public String sign;
}
