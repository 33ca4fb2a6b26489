/*
 * Drives one cold start under Robolectric and prints the URL the shell's web view last loaded,
 * asserting nothing. The steps must run in this order because each one needs what the step before
 * produced. The splash's delayed start gives the intent for the shell. The shell's permission
 * request gives the names to grant. Granting lets the shell register its sign-in listener on the
 * shared MaiySDKManager, and answering that listener is what makes the shell load the game.
 */
package com.ixleNix.sanwan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.ixleNix.sanwan.activity.GameShellActivity;
import com.ixleNix.sanwan.activity.MainActivity;
import com.maiy.sdk.MaiySDKManager;
import com.maiy.sdk.domain.LogincallBack;
import com.mxwermv.sanwan.originTime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as its host would, under Robolectric: the launcher's splash, then the game shell,
 * where the player grants the permissions and signs in to the channel. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash posts its hand-off with this delay on the main looper, so the clock must
        // advance the full time before the next activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstant.SPLASH_DEPLOY_TIMES));
        // Reusing the splash's own intent keeps any extras it put there for the shell.
        Intent next = shadowOf(splash).getNextStartedActivity();
        GameShellActivity shell = Robolectric.buildActivity(GameShellActivity.class, next).setup().get();

        String[] asked = shadowOf(shell).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every asked
        // permission is reported as granted.
        int[] granted = new int[asked.length];
        // The permission request arrives as an activity started for result, and answering it with
        // the names and results extras hands the outcome back to the shell.
        shadowOf(shell).receiveResult(shadowOf(shell).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));

        LogincallBack account = new LogincallBack();
        account.username = "player1";
        account.sign = "sign-of-player1";
        // getInstance returns the single shared manager, so this reaches the listener the shell
        // left through showLogin.
        MaiySDKManager.getInstance(shell).loginListener.loginSuccess(account);

        WebView webView = shell.findViewById(R.id.x5_webview);
        // Gives null if sign-in loaded nothing.
        System.out.println("Game URL loaded: " + shadowOf(webView).getLastLoadedUrl());
    }
}
