/*
 * Shared helpers for the activity tests, plus start-up checks on each platform. `build` sets the
 * platform property that the activity's native side answers by, and `log` filters Robolectric's
 * captured log by tag and prefix. The start-up test builds the activity once per platform. It
 * checks which native calls and billing binds happen and that both banner frames sit in the
 * content view.
 */
package com.galtalix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The game activity, its native side answering the given platform. */
    static ActivityController<GameActivity> build(String platform) {
        // Set before the activity is built. The property is process-wide, so it stays in force
        // until the next `build`.
        System.setProperty("game.platform", platform);
        return Robolectric.buildActivity(GameActivity.class);
    }

    /** What was logged under the tag ("game": what the native side was told) that starts with the prefix. */
    static List<String> log(String tag, String prefix) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // An empty prefix matches every message under the tag.
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void startsOnEachPlatform() {
        for (String platform : new String[] {"GOOGLE_PLAY", "AMAZON", "BN"}) {
            // Cleared on each pass so each platform's checks see only its own log.
            ShadowLog.clear();
            GameActivity activity = build(platform).setup().get();
            boolean google = platform.equals("GOOGLE_PLAY");

            assertEquals(List.of("nativeInit"), log("game", "nativeInit"));
            // Only Google Play gets `nativeOnActivityCreated`.
            assertEquals(google ? List.of("nativeOnActivityCreated") : List.of(), log("game", "nativeOnActivityCreated"));
            Intent bind = shadowOf(activity).getNextStartedService();
            // Only Google Play starts the billing bind. The other platforms start no service, or
            // start one with another action.
            assertEquals(google, bind != null && bind.getAction().equals("com.android.vending.billing.InAppBillingService.BIND"));
            View content = activity.findViewById(android.R.id.content);
            // The banner frames are added on every platform, not only where those ads apply.
            assertSame(content, activity.amazonBannerFrame.getParent());
            assertSame(content, activity.googleAdmobBannerFrame.getParent());
        }
    }

    @Test
    public void platformFromAssets() {
        assertEquals(Platform.PLAYSTORE, Platform.fromAssets(RuntimeEnvironment.getApplication()));
        // Serves the system assets instead of the app's, which lack the platform asset, so the
        // platform cannot be read.
        ContextWrapper withoutTheAsset = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertEquals(Platform.UNKNOWN, Platform.fromAssets(withoutTheAsset));
    }
}
