// Stand-in for QuickSDK's BaseCallBack (com.quicksdk, not served here).
package com.quicksdk;

public interface BaseCallBack {
}
