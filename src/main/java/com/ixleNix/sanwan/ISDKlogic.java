/*
 * Declares the four SDK actions; the last two take a String payload.
 */
package com.ixleNix.sanwan;

public interface ISDKlogic {
    void login();

    void loginOut();

    void addPlayerInfo(String data);

    void pay(String data);
}
