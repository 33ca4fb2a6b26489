/*
 * Bridges calls from page JavaScript into the hosting activity. JSinvoke parses a JSON string,
 * reads its function-type field, and hands login, role reporting, payment, logout or version
 * storage to GameShellActivity. For role reporting and payment it passes the raw string on, and
 * the activity parses the remaining fields itself. The context given to the constructor must be a
 * GameShellActivity, because it is cast on every call.
 */
package com.ixleNix.sanwan;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixleNix.sanwan.activity.GameShellActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JSInterface {
    private Context mContext;
    private WebView mWebView;

    public JSInterface(WebView webView, Context context) {
        this.mWebView = webView;
        this.mContext = context;
    }
    /**
     * 与JS交互时用到的方法，在JS里直接调用的
     */
    @JavascriptInterface
    public String JSinvoke(String data) {
        // Malformed JSON or a missing type key goes to the catch below, and nothing is dispatched.
        try {
            JSONObject json = new JSONObject(data);
            String functionType = json.getString(AppConstant.SDK_FUNC_TYPE);
            // A context of any other type throws ClassCastException here, which the JSONException
            // handler below does not catch.
            GameShellActivity activity = (GameShellActivity) mContext;
            switch (functionType) {
                case AppConstant.SDK_LOGIN:
                    activity.login();
                    break;
                case AppConstant.SDK_ADD_PLAYER:
                    activity.addPlayerInfo(data);
                    break;
                case AppConstant.SDK_PAY:
                    activity.pay(data);
                    break;
                case AppConstant.SDK_LOGINOUT:
                    activity.loginOut();
                    break;
                case AppConstant.VERSION_GAME_FW:
                    try {
                        activity.setGameVersion(json.getString("version"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same fixed string comes back whether dispatch ran, the type was unknown or parsing
        // failed, so the page cannot learn the outcome from it.
        return "msg from java";
    }

    @JavascriptInterface
    public void setGameState(String state) {
    }

    @JavascriptInterface
    public void toLoginScene() {

    }

    @JavascriptInterface
    public void callJS(String json) {

    }
}
