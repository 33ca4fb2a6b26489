// Stand-in for QuickSDK's ExNode (com.quicksdk, not served here): where an error was met.
package com.quicksdk.ex;

public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}
