/*
 * Gives interstitials empty lifecycle callbacks, so a subclass overrides only the ones it needs.
 */
package com.zaldelix.zframework.ads.interstitial;

import com.zaldelix.zframework.ZLifecycle;

/**
 * Base of an ad network's interstitial that SwitcherInterstitialBanner keeps; by default it
 * ignores the activity's lifecycle.
 */
public abstract class ZAbstractAdInterstitial extends ZAdInterstitial implements ZLifecycle {
    public void zOnPause() {
    }

    public void zOnResume() {
    }

    public void zOnDestroy() {
    }
}
