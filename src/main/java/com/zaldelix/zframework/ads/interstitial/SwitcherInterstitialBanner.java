/*
 * Keeps one process-wide switcher that holds the registered interstitial ads and presents them to
 * callers as a single interstitial. show(int) tries the ads as a ring, starting at the one that
 * last succeeded, while isAvailable and onActivityResult ask each ad in turn. Lifecycle callbacks
 * are passed down to every ad. Native callbacks are posted to the view's GL thread through
 * queueEvent and dropped while no view is set.
 */
package com.zaldelix.zframework.ads.interstitial;

import android.content.Intent;

import com.zaldelix.zframework.ZLifecycle;
import com.zaldelix.zframework.ZOnActivityResultListener;
import com.zaldelix.zframework.ZView;
import com.zaldelix.zframework.utils.ZLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches between the registered interstitial ads, trying them in turn
 * starting from the one shown last.
 */
public class SwitcherInterstitialBanner extends ZAdInterstitial implements ZLifecycle, ZOnActivityResultListener {

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile SwitcherInterstitialBanner m_instance = null;
	/**
	 * Index of the ad that last showed successfully; show(int) starts its search here.
	 */
	private int m_lastInterstitialIndex;
	private List<ZAbstractAdInterstitial> m_interstitials;
	private ZView m_view;

	private final String TAG = "SwitcherInterstitialBanner";

	public static SwitcherInterstitialBanner getInstance() {
		// Copying the volatile field into a local keeps the common path to a single volatile read.
		SwitcherInterstitialBanner instance = m_instance;

		if (instance == null) {
			synchronized (SwitcherInterstitialBanner.class) {
				instance = m_instance;

				if (instance == null) {
					m_instance = instance = new SwitcherInterstitialBanner();
				}
			}
		}

		return instance;
	}

	private SwitcherInterstitialBanner() {
		super();
		m_lastInterstitialIndex = 0;
		m_view = null;
		m_interstitials = new ArrayList<ZAbstractAdInterstitial>();
	}

	/**
	 * Add new interstitial object to the list
	 * 
	 * @param interstitial
	 *            new interstitial to be added
	 */
	public void addInterstitial(ZAbstractAdInterstitial interstitial) {
		m_interstitials.add(interstitial);
	}

	/***
	 * Passes up in C++ info after the event of successfully watched interstitial,
	 * queued on the renderer thread.
	 */
	public void interstitialWatched() {
		// Events that arrive before setView has been called are dropped, not queued.
		if (m_view != null) {
			m_view.queueEvent(new Runnable() {
				public void run() {
					SwitcherInterstitialBanner.nativeInterstitialWatched();
				}
			});
		}
	}

	@Override
	public boolean isAvailable() {
		// True as soon as any ad reports itself available; an empty list gives false.
		for (ZAbstractAdInterstitial interstitial : m_interstitials) {
			if (interstitial.isAvailable()) {
				return true;
			}
		}

		return false;
	}

	public boolean isInterstitialReady(int type) {
		return false;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		ZLog.d(TAG, "onActivityResult(requestCode=" + requestCode + "; resultCode=" + resultCode + ")");
		// Only ads that implement the listener interface are asked, and the first one to handle
		// the result ends the search.
		for (ZAbstractAdInterstitial interstitial : m_interstitials) {
			if (interstitial instanceof ZOnActivityResultListener) {
				ZOnActivityResultListener listener = (ZOnActivityResultListener) interstitial;
				if (listener.onActivityResult(requestCode, resultCode, data)) {
					return true;
				}
			}
		}
		return false;
	}

	public void setView(ZView view) {
		this.m_view = view;
	}

	@Override
	public boolean show() {
		return false;
	}

	@Override
	public boolean show(int type) {
		// Bit tests on type, where video is 2 and interstitial is 1: type 3 enables both, and type
		// 0 makes the method return false below.
		boolean videos = (type & ZAdInterstitial.FULLSCREEN_AD_VIDEO) != 0;
		boolean interstitials = (type & ZAdInterstitial.FULLSCREEN_AD_INTERSTITIAL) != 0;

		ZLog.i(TAG, "show(showVideos = " + videos + ", showInterstitials = " + interstitials + ")");
		if (!videos && !interstitials) {
			return false;
		}

		int size = m_interstitials.size();
		for (int i = 0; i < size; ++i) {
			// The modulo walks the list as a ring; with 3 ads and a last index of 1, the order is
			// 1, 2, 0. An empty list skips the loop and falls through to false.
			int index = (m_lastInterstitialIndex + i) % size;
			ZAbstractAdInterstitial interstitial = m_interstitials.get(index);

			if (interstitial.show(type)) {
				// The ad that succeeded becomes the starting point, so it is tried first again on
				// the next call.
				m_lastInterstitialIndex = index;
				return true;
			}
		}

		ZLog.i(TAG, "No interstitial to show");
		return false;
	}

	public void videoBannerFinished() {
		if (m_view != null) {
			m_view.queueEvent(new Runnable() {
				public void run() {
					SwitcherInterstitialBanner.nativeVideoBannerFinished();
				}
			});
		}
	}

	public void videoBannerWatched(final float percent) {
		ZLog.d(TAG, "videoBannerWatched(" + percent + ")");
		if (m_view != null) {
			m_view.queueEvent(new Runnable() {
				public void run() {
					ZLog.d("ZView", "videoBannerWatched(" + percent + ")");
					SwitcherInterstitialBanner.nativeVideoBannerWatched(percent);
				}
			});
		}
	}

	@Override
	public void zOnDestroy() {
		for (ZAbstractAdInterstitial ad : m_interstitials) {
			ad.zOnDestroy();
		}
		m_interstitials.clear();
	}

	@Override
	public void zOnPause() {
		for (ZAbstractAdInterstitial ad : m_interstitials) {
			ad.zOnPause();
		}
	}

	@Override
	public void zOnResume() {
		for (ZAbstractAdInterstitial ad : m_interstitials) {
			ad.zOnResume();
		}
	}
}
