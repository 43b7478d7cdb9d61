/*
 * Base banner that stores the activity, parent layout and preferences, and builds layout
 * parameters placing a wrap-content banner at the bottom centre of the parent. setup, show and
 * hide do nothing here, while bannerLoaded forwards the load event to native code.
 */
package com.zaldelix.zframework.ads.banner;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.zaldelix.zframework.ZPreferences;

public class ZAbstractAdBanner implements ZAdBanner {

	protected Activity m_activity;
	protected RelativeLayout m_parentLayout;
	protected ZPreferences m_preferences;
	protected RelativeLayout.LayoutParams m_params;

	ZAbstractAdBanner(Activity activity, RelativeLayout layout,
			ZPreferences preferences) {
		this.m_activity = activity;
		m_parentLayout = layout;
		m_preferences = preferences;
		m_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		m_params.addRule(RelativeLayout.ABOVE, RelativeLayout.TRUE);
		m_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		m_params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// alignWithParent makes the parent serve as the anchor when an anchor view cannot be
		// found.
		m_params.alignWithParent = true;
	}

	@Override
	public void setup() {

	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void bannerLoaded() {
		nativeBannerLoaded();
	}

	protected native void nativeBannerLoaded();

}
