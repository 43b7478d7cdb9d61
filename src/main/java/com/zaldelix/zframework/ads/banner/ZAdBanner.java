/*
 * Banner ad calls: set up, show, hide and report that it has loaded.
 */
package com.zaldelix.zframework.ads.banner;

public interface ZAdBanner {
    void setup();

    void show();

    void hide();

    /**
     * Tells the engine that the banner has loaded.
     */
    void bannerLoaded();
}
