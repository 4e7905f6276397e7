package com.galtalix;

import static com.galtalix.StartTest.log;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs after `GameActivity`'s constructor, so the empty key replaces the one set there before
     * the activity starts.
     */
    public static class NoAmazonKeyActivity extends GameActivity {
        public NoAmazonKeyActivity() {
            config.amazonAdsID = "";
        }
    }

    private GameActivity activity;

    @Before
    public void start() {
        // BN is used so neither store's billing setup takes part in the ad checks.
        activity = StartTest.build("BN").setup().get();
    }

    /**
     * Checks one banner: shown after its load is delivered, hidden at once, not reloaded within
     * the throttle, and reloaded once `dropThrottle` lifts it.
     */
    private void checkBanner(FrameLayout frame, Consumer<Boolean> setVisible, Runnable dropThrottle, String tag) {
        View banner = frame.getChildAt(0);
        setVisible.accept(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Hiding needs no idle: the visibility is already INVISIBLE when the call returns.
        setVisible.accept(false);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        setVisible.accept(true);
        ShadowLooper.idleMainLooper();
        // Loads are counted by the banner's class-name prefix ("AdLayout loadAd" for Amazon). The
        // count is still one because the second show came within the reload throttle.
        assertEquals(1, log(tag, banner.getClass().getSimpleName()).size());
        dropThrottle.run();
        setVisible.accept(true);
        assertEquals(2, log(tag, banner.getClass().getSimpleName()).size());
    }

    @Test
    public void amazonBannerShowsHidesAndReloadsOnlyAfterItsThrottle() {
        checkBanner(activity.amazonBannerFrame, activity::setAmazonBannerVisible, () -> activity.minReloadTimeAmazonBanner = -1, "AmazonAds");
        // The second load's result has not been posted yet, so this show must not start a third
        // load.
        activity.setAmazonBannerVisible(true); // still loading
        assertEquals(2, log("AmazonAds", "AdLayout").size());
    }

    @Test
    public void admobBannerShowsHidesAndReloadsOnlyAfterItsThrottle() {
        checkBanner(activity.googleAdmobBannerFrame, activity::setGoogleAdmobBannerVisible, () -> activity.minReloadTimeGoogleAdmobBanner = -1, "AdMob");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void amazonBannerIsScaledOnlyOnScreensUpTo360dp() {
        // At xhdpi (density 2) a 300x50 dp banner is 600x100 px. On this 360dp-wide screen the
        // frame is 420x70, which is 0.7 of that size.
        assertEquals(List.of(420, 70), List.of(activity.amazonBannerFrame.getWidth(), activity.amazonBannerFrame.getHeight()));
        RuntimeEnvironment.setQualifiers("w400dp-h800dp-xhdpi");
        // Rebuilds the activity so it lays out under the 400dp qualifiers set just above.
        start();
        assertEquals(List.of(600, 100), List.of(activity.amazonBannerFrame.getWidth(), activity.amazonBannerFrame.getHeight()));
    }

    @Test
    public void amazonInterstitialIsShownOnceLoaded() {
        activity.showAmazonBannerFullscreen();
        assertEquals(List.of("InterstitialAd loadAd"), log("AmazonAds", ""));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("InterstitialAd loadAd", "InterstitialAd showAd"), log("AmazonAds", ""));
    }

    @Test
    public void admobInterstitialIsShownOnlyOnceLoaded() {
        // Unlike Amazon's, this show loads nothing; only the request does. The show after the
        // request also does nothing while the load is still pending.
        activity.showGoogleAdmobBannerFullscreen();
        activity.requestGoogleAdmobBannerFullscreen();
        activity.showGoogleAdmobBannerFullscreen();
        assertEquals(List.of("InterstitialAd loadAd"), log("AdMob", ""));
        ShadowLooper.idleMainLooper();
        activity.showGoogleAdmobBannerFullscreen();
        assertEquals(List.of("InterstitialAd loadAd", "InterstitialAd show"), log("AdMob", ""));
    }

    @Test
    public void emptyAmazonAdsIdIsLoggedAndTheStartCompletes() {
        GameActivity noKey = Robolectric.buildActivity(NoAmazonKeyActivity.class).setup().get();
        // The empty key makes `AdRegistration.setAppKey` throw, and the activity logs the
        // exception under "Activity" instead of failing.
        assertTrue(log("Activity", "").get(0).contains("IllegalArgumentException"));
        // The AdMob frame still reaches the content view, which shows that setup went on past the
        // Amazon failure.
        assertSame(noKey.findViewById(android.R.id.content), noKey.googleAdmobBannerFrame.getParent());
    }
}
