/*
 * Build constants covering identifiers, feature switches, save-file settings and version strings,
 * all public static final. The private constructor keeps the class from being instantiated. The
 * boolean, int and String constants are compile-time constants that Java inlines into the code
 * reading them, so changing one means recompiling that code. The two lists are wrapped as
 * unmodifiable, so callers cannot add or remove entries.
 */
package com.zaldelix.zbuild;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ZBuildConfig {
    public static final String ACHIEVEMENT_PREFIX = "";
    public static final String APP_ID = "com.zaldelix.monsters";
    public static final String APP_SHORT_ID = "monsters_hd";
    public static final String EXPERIMENTS_APP = "com.zaldelix.ctrexperiments.google.paid";
    public static final String ORIGINAL_APP = "com.zaldelix.ctr.paid";
    public static final String SELF_APP = "com.zaldelix.monsters";
    /**
     * Holds ten two-letter language codes; add, remove or set on this list throws
     * UnsupportedOperationException.
     */
    public static final List<String> SUPPORTED_LANGS = Collections.unmodifiableList(Arrays.asList(new String[]{"en", "ru", "de", "fr", "it", "es", "nl", "br", "ko", "ja"}));
    public static final boolean ads = false;
    public static final int bannerset = 0;
    public static final boolean billing = false;
    public static final int build_orientation = 0;
    public static final String buildmarketname = "Pudding Monsters Premium";
    public static final String codename = "MVSL";
    public static final boolean curtain_banner_active = false;
    public static final boolean facebook_button_active = false;
    public static final boolean force_disable_coppa = true;
    public static final boolean free2play = false;
    public static final boolean ftu = false;
    public static final boolean interstitial_active = false;
    public static final String interstitials_on_demand = "";
    public static final boolean isDebug = false;
    public static final String keystore = "pudding.keystore";
    public static final String library = "pm-jni";
    public static final String market = "tier2";
    public static final String market_link = "";
    public static final boolean online = true;
    public static final String package_name = "com.zaldelix.monsters.paid.oregon";
    public static final String profiles = "android,tier2,tablet,release,paid";
    public static final boolean promo_page_active = false;
    public static final String savemanager_file = "pm.zsf";
    public static final String savemanager_folder = "Pudding Monsters";
    public static final String savemanager_key = "PUDDINGMONSETRS";
    public static final String savemanager_value = "YOUR_SAVEMANAGER_SECRET";
    public static final String target = "release";
    public static final boolean tier2 = true;
    public static final String version = "paid";
    /**
     * version_code and version_string are Strings, so a numeric comparison needs parsing first:
     * compared as text, "16" sorts before "9".
     */
    public static final String version_code = "16";
    public static final String version_string = "1.4.0";
    public static final String version_svn = "189489";
    /**
     * Holds the same five names as profiles, split out and sorted alphabetically, so code
     * comparing the two must not depend on their order.
     */
    public static final List<String> zbuildProfiles = Collections.unmodifiableList(Arrays.asList(new String[]{"android", "paid", "release", "tablet", "tier2"}));

    private ZBuildConfig() {
    }
}
