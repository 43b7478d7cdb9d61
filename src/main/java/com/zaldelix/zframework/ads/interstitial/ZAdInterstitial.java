package com.zaldelix.zframework.ads.interstitial;

import android.app.Activity;

/**
 * Base for interstitial ads. The package-private static native callbacks below are reached through
 * SwitcherInterstitialBanner, which queues them on the view's GL thread.
 */
public abstract class ZAdInterstitial {

	private static final String TAG = "ZAdInterstitial";

	/**
	 * Bit flags combined with |. FULLSCREEN_AD_ANY is 3, and show(int) implementations test single
	 * bits.
	 */
	public static final int FULLSCREEN_AD_VIDEO = 2;

	public static final int FULLSCREEN_AD_INTERSTITIAL = 1;
	public static final int FULLSCREEN_AD_ANY = FULLSCREEN_AD_VIDEO | FULLSCREEN_AD_INTERSTITIAL;

	public int kind;

	protected Activity m_activity;

	/*
	 * Helper method to prepare and initialize AdInterstitial.
	 */
	public void setup() {

	}

	/*
	 * Returns interstitial ad network name suitable for logging
	 */
	public String name() {
		return "";
	}

	/*
	 * Should return true if interstitial is available; the default
	 * implementation always does.
	 */
	public boolean isAvailable() {
		return true;
	}

	/*
	 * Shows interstitial ad
	 * 
	 * @return TRUE on success
	 */
	public abstract boolean show();

	/*
	 * Shows interstitial ad
	 * 
	 * @param type Type of advertising
	 * 
	 * @return TRUE on success
	 */
	public abstract boolean show(int type);

	/***
	 * Function what notifies ad network of the COPPA age limit. Implementation
	 * is purely network dependent.
	 * 
	 * @param isCoppaApp
	 *            Boolean to regulate to turn on restiction mode on / off.
	 */
	public void setCoppaRestricted(boolean isCoppaApp) {

	}

	/*
	 * Notifies native code that an interstitial was watched.
	 */
	static native void nativeInterstitialWatched();

	/*
	 * Call video banner finished
	 */
	static native void nativeVideoBannerFinished();

	/*
	 * Call video banner watched
	 */
	static native void nativeVideoBannerWatched(float percent);

}
