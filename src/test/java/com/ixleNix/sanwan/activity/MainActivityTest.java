/*
 * Checks the launcher splash. Its content is a plain white view, and for the first half of
 * SPLASH_DEPLOY_TIMES it starts nothing and stays open. After the full delay it has started
 * GameShellActivity and is finishing. The delay is a Handler post made in onCreate, so the test
 * advances Robolectric's main looper clock instead of sleeping.
 */
package com.ixleNix.sanwan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixleNix.sanwan.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashShowsWhiteThenOpensGameShellAndFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // getBackgroundColor's value lands on the single view QuickSdkSplashActivity sets as
        // content.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstant.SPLASH_DEPLOY_TIMES / 2));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());

        // The second half brings the elapsed time to the full delay, so the posted onSplashStop
        // now runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstant.SPLASH_DEPLOY_TIMES / 2));
        assertEquals(GameShellActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
