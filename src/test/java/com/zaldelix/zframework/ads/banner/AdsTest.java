/*
 * Robolectric tests for SwitcherInterstitialBanner, which holds an ordered list of interstitial
 * ads and forwards show requests, activity results and lifecycle calls to them. Three TestAds
 * answering false, true and false reveal which ad is asked, in what order and with which type. The
 * switcher under test is the one the activity registers as "adInterstitial". It is emptied in
 * setup, so only ads added by addAds are present. The last two tests cover watched events reaching
 * the engine through ZView and the banner-loaded callback.
 */
package com.zaldelix.zframework.ads.banner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zaldelix.zframework.ads.interstitial.ZAdInterstitial.FULLSCREEN_AD_ANY;
import static com.zaldelix.zframework.ads.interstitial.ZAdInterstitial.FULLSCREEN_AD_INTERSTITIAL;
import static com.zaldelix.zframework.ads.interstitial.ZAdInterstitial.FULLSCREEN_AD_VIDEO;

import android.widget.RelativeLayout;

import com.zaldelix.mvsl.MVSLActivity;
import com.zaldelix.zframework.Game;
import com.zaldelix.zframework.Game.TestAd;
import com.zaldelix.zframework.ZPreferences;
import com.zaldelix.zframework.ZView;
import com.zaldelix.zframework.ads.interstitial.SwitcherInterstitialBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MVSLActivity activity;
    private SwitcherInterstitialBanner switcher;
    private final TestAd a = new TestAd(false);
    private final TestAd b = new TestAd(true);
    private final TestAd c = new TestAd(false);
    /**
     * This order is the order of registration, and the round-robin follows it.
     */
    private final TestAd[] ads = {a, b, c};

    @Before
    public void start() {
        activity = Game.start().get();
        switcher = (SwitcherInterstitialBanner) Game.jni(activity).get("adInterstitial");
        switcher.zOnDestroy();
    }

    private void addAds() {
        for (TestAd ad : ads) {
            switcher.addInterstitial(ad);
        }
    }

    @Test
    public void switcherShowsRoundRobinFromLastShownByTypeBits() {
        // This paid build registers no ad network.
        assertFalse(switcher.isAvailable());
        assertFalse(switcher.show(FULLSCREEN_AD_ANY));
        addAds();
        assertTrue(switcher.isAvailable());
        // Ad b is the only one answering true, so it becomes the last shown ad.
        assertTrue(switcher.show(FULLSCREEN_AD_ANY));
        for (TestAd ad : ads) {
            ad.calls.clear();
        }
        // With no type bit set, no ad is asked.
        assertFalse(switcher.show(0));

        b.answer = false;
        c.answer = true;
        a.answer = true;
        // The search starts at the last shown ad: b is asked with "show 2" and refuses, then c
        // accepts.
        assertTrue(switcher.show(FULLSCREEN_AD_VIDEO));
        // Now c is last shown, so it is asked first and accepts "show 1", and a is never reached.
        assertTrue(switcher.show(FULLSCREEN_AD_INTERSTITIAL));
        assertEquals(asList("show 2"), b.calls);
        assertEquals(asList("show 2", "show 1"), c.calls);
        assertTrue(a.calls.isEmpty());

        a.answer = c.answer = false;
        // With every answer false, isAvailable is false even though the list is not empty.
        assertFalse(switcher.isAvailable());
    }

    @Test
    public void switcherHandsResultsAndLifecycleToEachAd() {
        addAds();
        // The first ad that returns true consumes the result.
        assertTrue(switcher.onActivityResult(3, 0, null));
        assertEquals(asList("result 3"), a.calls.subList(0, 1));
        assertFalse(c.calls.contains("result 3"));
        b.answer = false;
        // With all three refusing, every ad sees result 4 and the switcher returns false.
        assertFalse(switcher.onActivityResult(4, 0, null));
        assertTrue(c.calls.contains("result 4"));

        switcher.zOnResume();
        switcher.zOnDestroy();
        for (TestAd ad : ads) {
            // Each ad's last two calls must be resume then destroy, in that order.
            assertEquals(asList("resume", "destroy"), ad.calls.subList(ad.calls.size() - 2, ad.calls.size()));
        }
        // Destroy empties the list.
        assertFalse(switcher.show(FULLSCREEN_AD_ANY));
        // No show call reached a after destroy, so destroy is still its last call.
        assertEquals("destroy", a.calls.get(a.calls.size() - 1));
    }

    @Test
    public void watchedEventsReachEngineOnGlThreadOrAreDroppedWithoutView() throws Exception {
        ZView view = Game.view(activity);
        switcher.interstitialWatched();
        switcher.videoBannerFinished();
        switcher.videoBannerWatched(50);
        // An engine call that fails ends the GL thread, and the queue never empties.
        assertTrue(Game.glIdle(view));
        // The int 50 is logged by ZView as 50.0.
        assertEquals("videoBannerWatched(50.0)", ShadowLog.getLogsForTag("ZView").get(0).msg);

        switcher.setView(null);
        switcher.videoBannerWatched(25);
        assertTrue(Game.glIdle(view));
        // With the view cleared, the second watched event is dropped, so the ZView log count stays
        // at one.
        assertEquals(1, ShadowLog.getLogsForTag("ZView").size());
    }

    @Test
    public void bannerLoadedReachesEngine() {
        final List<String> calls = new ArrayList<String>();
        // Records the native callback and then delegates to the real implementation, to show that
        // bannerLoaded reaches it.
        ZAdBanner banner = new ZAbstractAdBanner(activity, new RelativeLayout(activity), new ZPreferences(activity, "MVSL")) {
            protected void nativeBannerLoaded() {
                calls.add("bannerLoaded");
                super.nativeBannerLoaded();
            }
        };
        banner.bannerLoaded();
        // The native callback is invoked exactly once per bannerLoaded.
        assertEquals(asList("bannerLoaded"), calls);
    }
}
