/*
 * Hosts the game as a remote page inside a WebView and connects it to the QuickSDK channel SDK for
 * init, login, logout, account switching, payment and exit. onCreate shows a splash image,
 * registers the SDK notifiers, and starts init once phone-state and storage permissions are
 * granted. Init success starts login, and login success builds a query string and loads the game
 * URL, which also installs the JavaScript bridge. The page then calls back through JSInterface
 * into pay, addPlayerInfo, login, loginOut and setGameVersion. One app-private file holds a
 * version string that decides the isUpdate flag sent to the game.
 */
package com.ixleNix.sanwan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.mxwermv.sanwan.originTime.R;
import com.ixleNix.sanwan.AppConstant;
import com.ixleNix.sanwan.ISDKlogic;
import com.ixleNix.sanwan.JSInterface;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.json.JSONObject;


public class GameShellActivity extends Activity implements ISDKlogic {
    /**
     * The default Object string includes the instance hash, so the log tag differs for each
     * activity instance.
     */
    public String tag = toString();

    private String Product_code = "YOUR_PRODUCT_CODE";
    private String Product_key = "YOUR_PRODUCT_KEY";

    /**
     * This is a file name in app-private storage, not a path. getVersion reads it and commonWrite
     * overwrites it, and it holds the stored version text.
     */
    private String FILE_PATH = "test";

    private UserInfo user_Info;
    /**
     * Set only by addPlayerInfo and reused by pay, so a payment made before any role report sends
     * a null create time.
     */
    private String createTime;

    /**
     * Stays null until the first login success calls loadWebViewUrl, and onResume and onPause skip
     * their page calls until then.
     */
    private WebView mWebView;
    private Handler mHandler;
    /**
     * Requested together under request code 1, and index 0 is the permission used for the
     * rationale check.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_shell);

        ImageView sp = findViewById(R.id.img_view_splash);
        sp.setVisibility(View.VISIBLE);

        // The notifiers are registered before any init call below, so the init result reaches the
        // listener that starts login.
        setNotifier();
        try {
            // Only two of the three requested permissions are checked. If either is missing, all
            // three are requested and init is deferred to onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") ==
                    PackageManager.PERMISSION_GRANTED) {
                Log.d(tag, "权限存在");
                Sdk.getInstance().init(this, Product_code, Product_key);
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
            }
        } catch (Exception e) {
            // Any exception during the check falls back to the same permission request.
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }
        Log.d(tag, "sdk  onCreate");
        // Runs on every path, whether init ran above or is still waiting on the permission result.
        Sdk.getInstance().onCreate(this);
    }

    /**
     * @brief 设置SDK通知
     * @see InitNotifier、LoginNotifier、LogoutNotifier、PayNotifier、ExitNotifier、SwitchAccountNotifier这个六回调
     */
    public void setNotifier() {

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d(tag, "初始化成功");
                // Login starts as soon as init succeeds, with no user action.
                User.getInstance().login(GameShellActivity.this);
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(tag, "初始化失败");
            }

        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                int channelId = Extend.getInstance().getChannelType();
                user_Info = userInfo;
                String isUpdate = "0";
                try {
                    // getVersion returns an empty string when the file is absent, and then
                    // isUpdate stays 0. A stored 0 is rewritten as 1 and sends isUpdate=1, while 1
                    // or more sends 0 and a negative value sends 1. Non-numeric text throws
                    // NumberFormatException, which is caught, and isUpdate stays 0. For example,
                    // after seeding writes 0, the first login sends 1 and later logins send 0.
                    String version = getVersion();
                    Log.d("GameShellActivity", "version :" + version);
                    if (!version.isEmpty()) {  //存在
                        if (Integer.parseInt(version) == 0) {  //值为空
                            Log.d("GameShellActivity", "存在，但是为空值");
                            setGameVersion("1");  //首次写入版本号
                            isUpdate = "1";
                        } else {
                            Log.d("GameShellActivity", "存在，值为1");
                            Integer int_version = Integer.parseInt(version);
                            Log.d("app", "version: " + version);
                            if (int_version >= 1) {
                                isUpdate = "0";
                            } else {
                                isUpdate = "1";
                            }
                            Log.d("app", "isUpdate: " + isUpdate);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String userId = user_Info.getUID();
                String token = user_Info.getToken();
                String params = "?sdkType=sanwan8" + "&channelId=" + channelId + "&isUpdate=" + isUpdate + "&token=" + token + "&uid=" + userId;
                // 基础地址保持不变，避免重复登录时参数被重复拼接
                String gameUrl = AppConstant.GAME_URL.concat(params);
                // Every login success calls loadWebViewUrl again, which reapplies the settings and
                // loads a fresh URL with the new token.
                loadWebViewUrl(gameUrl);

            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(GameShellActivity.this.toString(), message + "------" + trace);
                // A failed login retries at once, so this repeats until a login succeeds or is
                // cancelled.
                User.getInstance().login(GameShellActivity.this);
            }

            @Override
            public void onCancel() {
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                // The page is sent to its login scene first, and then a new login starts whose
                // success reloads the page with new parameters.
                mWebView.evaluateJavascript("javascript:toLoginScene()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.d("app", "toLoginScene onReceiveValue: " + s);
                    }
                });

                User.getInstance().login(GameShellActivity.this);
            }

            @Override
            public void onFailed(String message, String trace) {

            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                int channelId = Extend.getInstance().getChannelType();
                user_Info = userInfo;
                String userId = user_Info.getUID();
                String token = user_Info.getToken();
                // Account switching always sends isUpdate=0 and neither reads nor writes the
                // version file.
                String params = "?sdkType=sanwan8" + "&channelId=" + channelId + "&token=" + token + "&uid=" + userId + "&isUpdate=0";
                String gameUrl = AppConstant.GAME_URL.concat(params);
                loadWebViewUrl(gameUrl);
            }

            @Override
            public void onFailed(String message, String trace) {
            }

            @Override
            public void onCancel() {

            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // Payment success is only logged, and failure and cancel do nothing, so the page
                // gets no payment result from this side.
                Log.d("game:", "sdkOrderID:" + sdkOrderID + "-cpOrderID:" + cpOrderID);
                Log.d("game:", "extrasParams:" + extrasParams);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {

            }

            @Override
            public void onCancel(String cpOrderID) {

            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                finish();
                // After the SDK confirms exit, the activity finishes and the whole process is
                // terminated.
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String trace) {

            }
        });
    }

    /**
     * 授权后回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, READ_PHONE_STATE, decides success, even when a storage permission
        // was denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// Success
            for (int i = 0; i < permissions.length; i++) {
                Log.i(this.toString(), "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
            }
            // The version file is seeded with 0 only on this path. When permissions were already
            // granted in onCreate, the file stays absent and login sends isUpdate=0.
            Sdk.getInstance().init(this, Product_code, Product_key);
            String version = getVersion();
            if (version.isEmpty()) {   //不存在
                Log.d("GameShellActivity", "不存在，创建");
                setGameVersion("0");
            }

        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS_STORAGE[0])) {// Fail
            // While the system still allows a rationale, the same request is repeated until it is
            // granted or permanently denied.
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        } else {// 不再询问
            // After a permanent denial, init still runs, but the version file is not seeded.
            Sdk.getInstance().init(this, Product_code, Product_key);
        }
    }

    @Override
    public void pay(String data) {
        // Every key read with getString is required, so a missing key or a non-integer quantity
        // stops the order silently. Game balance and party name are fixed values, not taken from
        // the page.
        try {
            JSONObject json = new JSONObject(data);
            GameRoleInfo roleInfo = new GameRoleInfo();
            roleInfo.setServerID(json.getString("serverId"));
            roleInfo.setServerName(json.getString("serverName"));
            roleInfo.setGameRoleName(json.getString("roleName"));
            roleInfo.setGameRoleID(json.getString("roleId"));
            roleInfo.setGameUserLevel(json.getString("level"));
            roleInfo.setVipLevel(json.getString("viplevel"));
            roleInfo.setGameBalance("5000");
            roleInfo.setPartyName("无");
            // This holds the create time from the most recent addPlayerInfo, or null if none has
            // run yet.
            roleInfo.setRoleCreateTime(createTime);

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(json.getString("orderId"));
            orderInfo.setGoodsName(json.getString("productName"));
            // getString turns a JSON number into its text, so 6 and "6" both parse, while 6.5
            // fails parseInt and no order is sent.
            orderInfo.setCount(Integer.parseInt(json.getString("zsjin")));
            orderInfo.setAmount(Integer.parseInt(json.getString("mount")));
            orderInfo.setGoodsID(json.getString("productID"));
            orderInfo.setGoodsDesc(json.getString("productDesc"));
            orderInfo.setPrice(Integer.parseInt(json.getString("price")));
            orderInfo.setExtrasParams(json.getString("ext1"));
            Payment.getInstance().pay(this, orderInfo, roleInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login() {
        User.getInstance().login(this);
    }

    @Override
    public void loginOut() {
        User.getInstance().logout(this);
    }

    public void setGameVersion(String version) {
        // Replaces the whole file content, so a string sent from the page overrides the login-side
        // version logic on the next login.
        commonWrite(version);
    }

    /**
     * 写入数据
     */
    public void commonWrite(String version) {
        try {
            // MODE_PRIVATE truncates an existing file, so the old version text is replaced rather
            // than appended to.
            FileOutputStream fos = openFileOutput(FILE_PATH,
                    Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
            osw.write(version);
            osw.flush();
            fos.flush();
            osw.close();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e(this.toString(), e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(this.toString(), e.toString());
            e.printStackTrace();
        }

    }

    public String getVersion() {
        // Stays empty when the file does not exist or reading fails, and login treats that as no
        // stored version.
        String readed = "";
        try {
            FileInputStream fis = openFileInput(FILE_PATH);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            // The buffer is sized from the byte count, and for ASCII digits each byte is one char,
            // so the whole stored text fits.
            char[] input = new char[fis.available()];
            isr.read(input);
            isr.close();
            fis.close();
            readed = new String(input);
        } catch (FileNotFoundException e) {
            Log.e(this.toString(), e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(this.toString(), e.toString());
            e.printStackTrace();
        }
        return readed;
    }

    @Override
    public void addPlayerInfo(String data) {
        JSONObject json = null;
        try {
            json = new JSONObject(data);
            // A missing addType throws here and nothing is reported. sex and fight use optString,
            // so those two may be absent.
            String addType = json.getString("addType");
            GameRoleInfo roleInfo = new GameRoleInfo();
            // 游戏的所在的区服ID
            roleInfo.setServerID(json.getString("serverId"));
            // 游戏所在的区服名称
            roleInfo.setServerName(json.getString("serverName"));
            // 游戏角色名称
            roleInfo.setGameRoleName(json.getString("roleName"));
            // 游戏角色ID
            roleInfo.setGameRoleID(json.getString("roleId"));
            // 角色游戏币余额
            roleInfo.setGameBalance("5000");
            // vip等级
            roleInfo.setVipLevel(json.getString("viplevel"));
            // 角色等级
            roleInfo.setGameUserLevel(json.getString("level"));
            // 帮派名称
            roleInfo.setPartyName("无");
            // 游戏角色创建时间
            createTime = json.getString("createTime");
            roleInfo.setRoleCreateTime(json.getString("createTime"));

            // 帮派ID
            roleInfo.setPartyId("0");
            // 性别
            roleInfo.setGameRoleGender(json.optString("sex"));
            // 战斗力
            roleInfo.setGameRolePower(json.optString("fight"));
            // 帮派角色ID
            roleInfo.setPartyRoleId("1");
            // 帮派角色名称
            roleInfo.setPartyRoleName("无");
            // 职业
            roleInfo.setProfessionId("1");

            // 职业
            roleInfo.setProfession("无");

            // 好友列表
            roleInfo.setFriendlist("无");

            // 创建角色时上报为 true，其他情况为 false
            if (addType.equals("createRole")) {
                // Only the exact value createRole sets the create flag, and any other addType
                // reports an update.
                User.getInstance().setGameRoleInfo(this, roleInfo, true);
            } else {
                User.getInstance().setGameRoleInfo(this, roleInfo, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page gets setGameState(1) on resume and setGameState(0) on pause, once the WebView
        // exists.
        Sdk.getInstance().onResume(this);
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:setGameState(1)", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.d("app", "onResume onReceiveValue: " + s);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Sdk.getInstance().onPause(this);

        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:setGameState(0)", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.d("app", "onPause onReceiveValue: " + s);
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        Sdk.getInstance().onStop(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the SDK shows its own exit dialog, exit is called directly. Otherwise a local
            // confirm dialog calls exit, and either way the result reaches ExitNotifier.
            if (QuickSDK.getInstance().isShowExitDialog()) {
                Sdk.getInstance().exit(this);
            } else {
                new AlertDialog.Builder(this).setTitle("退出")
                        .setMessage("是否退出游戏?")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        Sdk.getInstance().exit(GameShellActivity.this);
                                    }
                                }).setNegativeButton("取消", null).show();
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        Sdk.getInstance().onStart(this);
    }

    /**
     * 加载远程连接
     *
     * @param url 游戏地址
     */
    @SuppressLint("AddJavascriptInterface")
    private void loadWebViewUrl(String url) {
        // Runs on every login and account switch, reusing the same layout view and reapplying all
        // settings each time.
        mWebView = findViewById(R.id.x5_webview);
        WebSettings webSettings = mWebView.getSettings();

        // 禁止放大缩小
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);


        //启用js
        webSettings.setJavaScriptEnabled(true);
        // 禁止显示缩放按钮
        webSettings.setBuiltInZoomControls(false);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // The clients and the bridge are attached after loadUrl is issued. The bridge is exposed
        // to page script under the name JSInterface.
        mWebView.loadUrl(url);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView, and returning true stops it
                // from going to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                CookieManager cookieManager = CookieManager.getInstance();
                // getCookie can return null when the URL has no cookies, hence the check below.
                String CookieStr = cookieManager.getCookie(url);
                // 只记录长度，不输出 cookie 内容
                if (CookieStr != null)
                    Log.i("cookie", "cookie length: " + CookieStr.length());
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            //当Web页面进度改变了，就会回调这个函数
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ImageView sp = findViewById(R.id.img_view_splash);
                // The splash is hidden once progress reaches 20 of 100 and is never shown again on
                // later loads.
                if (newProgress >= 20)
                    sp.setVisibility(View.GONE);
            }

        });

        mWebView.addJavascriptInterface(new JSInterface(mWebView, GameShellActivity.this), "JSInterface");
    }
}
