/*
 * Checks GameShellActivity by driving it through Robolectric against the channel's MaiySDKManager
 * and the QuickSDK adapters: permissions, channel sign-in, the page's JavaScript bridge, pay,
 * sign-out, account switch, back-key exit and lifecycle. Most tests launch the activity, sign in
 * through the listener it left on the shared manager, then feed JSON to the JSInterface registered
 * on the web view. They read results back from the manager's public fields, the web view's shadow,
 * the captured log or the notified list. MaiySDKManager and PayAdapter are process-wide
 * singletons, so setUp resets both before each test.
 */
package com.ixleNix.sanwan.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.ixleNix.sanwan.AppConstant;
import com.ixleNix.sanwan.JSInterface;
import com.maiy.sdk.MaiySDKManager;
import com.maiy.sdk.domain.LoginErrorMsg;
import com.maiy.sdk.domain.LogincallBack;
import com.maiy.sdk.domain.OnLoginListener;
import com.mxwermv.sanwan.originTime.R;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.game9917.ActivityAdapter;
import com.quicksdk.apiadapter.game9917.CheckGameRoleInfo;
import com.quicksdk.apiadapter.game9917.ExtendAdapter;
import com.quicksdk.apiadapter.game9917.PayAdapter;
import com.quicksdk.apiadapter.game9917.SdkAdapter;
import com.quicksdk.apiadapter.game9917.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameShellActivityTest {
    /**
     * These are the names and order the activity is expected to request; answerPermissions answers
     * all three with one result.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Role fields without braces, so the same text can be spliced into both the role report and
     * the pay message.
     */
    private static final String ROLE = "\"serverId\":\"s1\",\"serverName\":\"Server One\",\"roleName\":\"Hero\","
            + "\"roleId\":\"r1\",\"level\":\"10\",\"viplevel\":\"2\"";
    /**
     * The %s fills zsjin; the tests show "2" giving the description "2Gems" and "1" giving just
     * "Gems". Dropping the ext1 field makes the message incomplete.
     */
    private static final String PAY = "{\"functionType\":\"pay\"," + ROLE + ",\"orderId\":\"o1\",\"productName\":\"Gems\","
            + "\"zsjin\":\"%s\",\"mount\":\"6\",\"productID\":\"p1\",\"productDesc\":\"d\",\"price\":\"6\",\"ext1\":\"e1\"}";

    private ActivityController<GameShellActivity> controller;
    private GameShellActivity activity;
    /**
     * Filled in call order by the pay and switch-account notifiers that tests install.
     */
    private final List<String> notified = new ArrayList<>();

    @Before
    public void setUp() {
        // recycle clears the static instance, so this test starts with no listener, pay request or
        // role data; the null context is fine because getInstance ignores it.
        MaiySDKManager.getInstance(null).recycle();
        // Clears the atPay flag on the PayAdapter singleton so an earlier test's pay does not
        // carry over.
        PayAdapter.getInstance().setAtPay(false);
    }

    /**
     * Without granted permissions the activity asks for them with the splash showing and opens no
     * sign-in. Granting starts sign-in. The first sign-in, with version "0", asks for isUpdate=1
     * and moves the version to "1".
     */
    @Test
    public void grantedPermissionsInitialiseSdkAndFirstSignInUpdates() {
        launch(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_view_splash).getVisibility());
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // loginListener stays null until showLogin runs, which shows sign-in waits for the
        // permission answer.
        assertNull(channel().loginListener);

        answerPermissions(PackageManager.PERMISSION_GRANTED);
        assertNotNull(channel().loginListener);
        assertEquals("0", activity.getVersion());

        // Compare the launch with permissions already granted, where the same sign-in gives
        // isUpdate=0.
        assertTrue(signIn("u1", "sig1").contains("&isUpdate=1&"));
        assertEquals("1", activity.getVersion());
    }

    /**
     * A denial while the rationale flag is true makes the activity ask again without opening
     * sign-in. Once the flag is false, meaning the user chose never to be asked again, it stops
     * asking and opens sign-in anyway.
     */
    @Test
    public void refusedPermissionsAreAskedAgainUntilNeverAskAgain() {
        launch(false);
        // Only the first permission's flag is set, so the test relies on that one deciding whether
        // to ask again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        answerPermissions(PackageManager.PERMISSION_DENIED);
        // peek leaves the new request queued, so the next answerPermissions call can take it.
        assertNotNull(shadowOf(activity).peekNextStartedActivityForResult());
        assertNull(channel().loginListener);

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], false);
        // This answers the second request, and nothing new is queued afterwards.
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNotNull(channel().loginListener);
    }

    /**
     * Worked example: username u1 and sign sig1 give GAME_URL, then the fixed sdkType and
     * channelId, isUpdate=0, token=sig1 and uid=u1, in that order.
     */
    @Test
    public void signInLoadsGameAndProgressHidesSplash() {
        launch(true);
        assertEquals(AppConstant.GAME_URL + "?sdkType=sanwan8&channelId=9917&isUpdate=0&token=sig1&uid=u1",
                signIn("u1", "sig1"));
        // The channel username becomes the QuickSDK user's UID.
        assertEquals("u1", UserAdapter.getInstance().getUserInfo(activity).getUID());
        assertTrue(webView().getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView()).getJavascriptInterface("JSInterface") instanceof JSInterface);
        // getStateType is 1 only while the float view shows, so signing in showed it.
        assertEquals(1, channel().getStateType());

        View splash = activity.findViewById(R.id.img_view_splash);
        // The splash stays at 19 and goes at 20.
        shadowOf(webView()).getWebChromeClient().onProgressChanged(webView(), 19);
        assertEquals(View.VISIBLE, splash.getVisibility());
        shadowOf(webView()).getWebChromeClient().onProgressChanged(webView(), 20);
        assertEquals(View.GONE, splash.getVisibility());
    }

    /**
     * A failed sign-in opens sign-in again, replacing loginListener with a new object, and loads
     * no page.
     */
    @Test
    public void signInErrorOpensSignInAgain() {
        launch(true);
        OnLoginListener first = channel().loginListener;
        LoginErrorMsg error = new LoginErrorMsg();
        error.msg = "bad password";
        first.loginError(error);
        assertNotNull(channel().loginListener);
        assertNotSame(first, channel().loginListener);
        assertNull(shadowOf(webView()).getLastLoadedUrl());
    }

    /**
     * JSinvoke answers "msg from java" in each of these cases. Bad JSON and an unknown
     * functionType change nothing, while "login" opens sign-in again.
     */
    @Test
    public void pageBridgeDispatchesAndIgnoresBadJson() {
        launch(true);
        signIn("u1", "sig1");
        OnLoginListener before = channel().loginListener;
        assertEquals("msg from java", page("not json"));
        assertEquals("msg from java", page("{\"functionType\":\"unknown\"}"));
        // The same listener object shows that no showLogin call was made.
        assertSame(before, channel().loginListener);

        assertEquals("msg from java", page("{\"functionType\":\"login\"}"));
        assertNotSame(before, channel().loginListener);
    }

    /**
     * An addPlayerInfo report reaches both the channel and QuickSDK's CheckGameRoleInfo. The extra
     * fields such as createTime and fight are not checked here.
     */
    @Test
    public void roleReportIsKeptAndUploaded() {
        launch(true);
        signIn("u1", "sig1");
        page("{\"functionType\":\"addPlayerInfo\"," + ROLE
                + ",\"createTime\":\"1700000000\",\"sex\":\"1\",\"fight\":\"900\",\"addType\":\"createRole\"}");
        // The order follows setRoleDate's parameters: roleId, roleName, level, serverId,
        // serverName.
        assertArrayEquals(new String[]{"r1", "Hero", "10", "s1", "Server One"}, channel().roleData);
        assertEquals("r1", CheckGameRoleInfo.getGameRoleID());
        assertEquals("10", CheckGameRoleInfo.getGameRoleLevel());
    }

    /**
     * A pay message becomes one showPay call. The channel never answers it, yet the pay is
     * expected to be logged as a success once the activity pauses and resumes.
     */
    @Test
    public void payOpensChannelPayAndResumeReportsSuccess() {
        launch(true);
        signIn("u1", "sig1");
        page(String.format(PAY, "2"));
        // showPay's parameter order gives roleId r1, money 6, serverId s1, name Gems, description
        // 2Gems and order o1.
        assertArrayEquals(new String[]{"r1", "6", "s1", "Gems", "2Gems", "o1"}, channel().payRequest);

        controller.pause().resume();
        // The logged sdk order id is null and the game's order id o1 is used.
        assertTrue(logged("game:", "sdkOrderID:null-cpOrderID:o1"));
        assertTrue(logged("game:", "extrasParams:e1"));
    }

    /**
     * A pay ended by payError and a second pay ended by payLogout each reach the installed
     * notifier, as a failure with the channel's message and as a cancel. The exact list shows
     * nothing else, no success, is reported after the resume.
     */
    @Test
    public void payErrorAndCancelEndThePay() {
        launch(true);
        signIn("u1", "sig1");
        recordPayNotifier();
        page(String.format(PAY, "1"));
        // With zsjin "1" the description is the bare name, index 4 being the description.
        assertEquals("Gems", channel().payRequest[4]);
        channel().payListener.payError("declined");
        page(String.format(PAY, "1"));
        channel().payListener.payLogout();
        controller.pause().resume();
        assertEquals(List.of("failed o1 declined", "cancel o1"), notified);
    }

    /**
     * An incomplete pay message and a null order both leave showPay uncalled.
     */
    @Test
    public void payWithMissingFieldOrNullOrderPaysNothing() {
        launch(true);
        signIn("u1", "sig1");
        recordPayNotifier();
        page(String.format(PAY, "1").replace(",\"ext1\":\"e1\"", ""));
        assertNull(channel().payRequest);

        Payment.getInstance().pay(activity, null, null);
        assertNull(channel().payRequest);
        controller.pause().resume();
        // The two attempts lead to exactly one notifier call, a failure whose message ends with
        // the fixed text checked next.
        assertEquals(1, notified.size());
        assertTrue(notified.get(0).endsWith(" 没有订单信息"));
    }

    /**
     * loginOut forgets the QuickSDK user, hides the float view, tells the page to show its login
     * scene and opens sign-in again.
     */
    @Test
    public void signOutForgetsUserAndOpensSignIn() {
        launch(true);
        signIn("u1", "sig1");
        page("{\"functionType\":\"loginOut\"}");
        assertNull(UserAdapter.getInstance().getUserInfo(activity));
        assertEquals(0, channel().getStateType());
        assertEquals("javascript:toLoginScene()", shadowOf(webView()).getLastEvaluatedJavascript());
        // showLogout nulls loginListener before answering, so a non-null listener here means
        // sign-in was opened again afterwards.
        assertNotNull(channel().loginListener);
    }

    /**
     * A successful switch reloads the game with the new sign and uid. The notifier's cancel and
     * failed calls are forwarded in the order they are made.
     */
    @Test
    public void switchAccountReloadsGame() {
        launch(true);
        signIn("u1", "sig1");
        UserAdapter.getInstance().switchAccountSuccessed(activity, "u2", "name2", "sig2");
        // Unlike the sign-in URL, token and uid come before isUpdate here.
        assertEquals(AppConstant.GAME_URL + "?sdkType=sanwan8&channelId=9917&token=sig2&uid=u2&isUpdate=0",
                shadowOf(webView()).getLastLoadedUrl());

        // Installed only after the successful switch, so that switch's onSuccess is not recorded.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFailed(String message, String trace) {
                notified.add("failed " + message);
            }

            @Override
            public void onCancel() {
                notified.add("cancel");
            }
        });
        UserAdapter.getInstance().switchAccountCanceled();
        UserAdapter.getInstance().switchAccountFailed("expired");
        assertEquals(List.of("cancel", "failed expired"), notified);
    }

    /**
     * A version message from the page sets the stored version to "0", and the next sign-in then
     * asks isUpdate=1.
     */
    @Test
    public void versionFromPageIsReadAtNextSignIn() {
        launch(true);
        signIn("u1", "sig1");
        page("{\"functionType\":\"version\",\"version\":\"0\"}");
        assertEquals("0", activity.getVersion());
        assertTrue(signIn("u1", "sig1").contains("&isUpdate=1&"));
    }

    /**
     * The back key is consumed and opens a confirm dialog whose title and message are checked as
     * fixed text. Confirming asks the JVM to exit with status 0 and finishes the activity.
     */
    @Test
    public void backKeyConfirmedExitsProcess() {
        launch(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        // Keeps the status passed to exit; -1 means exit was never asked for.
        int[] exitStatus = {-1};
        // checkExit records the status and throws, which stops System.exit from ending the test
        // JVM. The empty checkPermission lets installing the manager and every other checked call
        // go through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit trapped");
            }
        });
        // The finally removes the manager even if the click throws, so later tests run without it.
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs any work the click posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, exitStatus[0]);
        assertTrue(activity.isFinishing());
    }

    /**
     * Cancelling the dialog leaves the activity running.
     */
    @Test
    public void backKeyCancelledKeepsGame() {
        launch(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    /**
     * Pause tells the page setGameState(0) and stop hides the float view. Restart, start and
     * resume bring back setGameState(1) and the float view. Each forwarded call is expected in the
     * log under ActivityAdapter's tag. Destroying the activity clears the shared channel manager.
     */
    @Test
    public void lifecycleReachesPageAndChannel() {
        launch(true);
        signIn("u1", "sig1");
        controller.pause();
        assertEquals("javascript:setGameState(0)", shadowOf(webView()).getLastEvaluatedJavascript());
        controller.stop();
        assertEquals(0, channel().getStateType());
        controller.restart().start().resume();
        assertEquals("javascript:setGameState(1)", shadowOf(webView()).getLastEvaluatedJavascript());
        assertEquals(1, channel().getStateType());
        controller.newIntent(new Intent());
        // Called directly with null data to check it is still forwarded.
        activity.onActivityResult(1, 0, null);
        for (String call : new String[]{"onCreate", "onStart", "onRestart", "onNewIntent", "onActivityResult"}) {
            assertTrue(call, logged(ActivityAdapter.tag, call));
        }
        MaiySDKManager before = channel();
        controller.pause().stop().destroy();
        // A different instance means destroy cleared the static one and getInstance made a new
        // one.
        assertNotSame(before, channel());
    }

    /**
     * Fixed answers from the QuickSDK adapters: the pay callback URL, resource lookup by name (0
     * for an unknown name), the channel SDK version and sub-version, and function 1 reported as
     * unsupported.
     */
    @Test
    public void adapterAnswers() {
        launch(true);
        assertEquals("http://callback.sdk.quicksdk.net/callback/9917/YOUR_PRODUCT_CODE",
                PayAdapter.getInstance().getCallbackURL());
        assertEquals(R.layout.activity_game_shell, ActivityAdapter.getResId("activity_game_shell", "layout"));
        assertEquals(0, ActivityAdapter.getResId("no_such_layout", "layout"));
        assertEquals("2.0.4", SdkAdapter.getInstance().getChannelSdkVersion());
        assertEquals("5", SdkAdapter.getInstance().getSdkSubVersion());
        assertFalse(ExtendAdapter.getInstance().isFunctionSupported(1));
    }

    /**
     * Permissions must be granted before setup, because setup takes the activity through create,
     * start and resume, and any grant after that comes too late for the check made while starting.
     * With granted false, the request is left pending for answerPermissions.
     */
    private void launch(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        controller = Robolectric.buildActivity(GameShellActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Takes the pending permission request, removing it, and answers all three names with the same
     * result; with no request pending, the .intent access throws a NullPointerException.
     */
    private void answerPermissions(int result) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result, result}));
    }

    /**
     * getInstance ignores its argument and returns the shared manager, making a new one after
     * recycle.
     */
    private MaiySDKManager channel() {
        return MaiySDKManager.getInstance(activity);
    }

    private WebView webView() {
        return activity.findViewById(R.id.x5_webview);
    }

    /**
     * Answers through the listener from the most recent showLogin, so sign-in must be open or this
     * throws. Returns the web view's last loaded URL, which is null if nothing was loaded.
     */
    private String signIn(String username, String sign) {
        LogincallBack account = new LogincallBack();
        account.username = username;
        account.sign = sign;
        channel().loginListener.loginSuccess(account);
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /**
     * Calls the registered bridge object directly on the test thread, in place of the page calling
     * it from JavaScript.
     */
    private String page(String json) {
        return ((JSInterface) shadowOf(webView()).getJavascriptInterface("JSInterface")).JSinvoke(json);
    }

    private void recordPayNotifier() {
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                notified.add("success " + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                notified.add("failed " + cpOrderID + " " + message);
            }

            @Override
            public void onCancel(String cpOrderID) {
                notified.add("cancel " + cpOrderID);
            }
        });
    }

    /**
     * Matches the whole message exactly among the log lines Robolectric captured for that tag.
     */
    private boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }
}
