/*
 * Starts the game activity under Robolectric and checks what a start leaves behind: the layout
 * order, the services registered for the engine, the crash handler and the font sets. It then
 * checks when the storage permission is requested.
 */
package com.zaldelix.mvsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldelix.zbuild.ZR;
import com.zaldelix.zframework.Game;
import com.zaldelix.zframework.ZDeadThreadController;
import com.zaldelix.zframework.ZJNIManager;
import com.zaldelix.zframework.font.ZFontConfigs;
import com.zaldelix.zframework.font.ZFontConfigs.FONT;
import com.zaldelix.zframework.font.ZFontConfigs.ZFontConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class MVSLActivityTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void startsWithSplashRendererServicesAndFonts() {
        MVSLActivity activity = Game.start().get();
        RelativeLayout main = activity.findViewById(ZR.id.main_layout);
        // The game view sits at index 0 under the splash at index 1, which stays visible until
        // hidden.
        assertSame(Game.view(activity), main.getChildAt(0));
        assertEquals(View.VISIBLE, main.getChildAt(1).getVisibility());
        assertEquals(ZR.id.splash, main.getChildAt(1).getId());

        ZJNIManager jni = Game.jni(activity);
        // The renderer is given the same registry that the view holds.
        assertSame(jni, ((MVSLRenderer) jni.get("renderer")).jniManager);
        for (String key : new String[]{"loader", "soundPlayer", "videoPlayer", "activities", "systemInfo",
                "preferences", "saveManager", "analytics", "fontGeneratorFactory", "adInterstitial", "reviewRequest"}) {
            assertNotNull(key, jni.get(key));
        }
        // No billing service is registered in this build.
        assertNull(jni.get("billing"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ZDeadThreadController);

        // BIG and SMALL must both be defined by the start, or get returns null and these lines
        // fail.
        ZFontConfig[] big = ZFontConfigs.configs.get(FONT.BIG).configs;
        ZFontConfig[] small = ZFontConfigs.configs.get(FONT.SMALL).configs;
        float[] bigTops = {2, 1, 12};
        float[] smallTops = {12, 12, 20};
        for (int i = 0; i < 3; i++) {
            assertEquals(bigTops[i], big[i].o_top, 0);
            // BIG fonts have a stroke of width 6 and letters of size 48; SMALL fonts have no
            // stroke paint and letters of size 30.
            assertEquals(6, big[i].strokePaint.getStrokeWidth(), 0);
            assertEquals(48, big[i].letterPaint.getTextSize(), 0);
            assertEquals(smallTops[i], small[i].o_top, 0);
            assertNull(small[i].strokePaint);
            assertEquals(30, small[i].letterPaint.getTextSize(), 0);
        }
    }

    @Test
    public void asksForStorageUnlessGrantedOrRationaleSaysSo() {
        // Each start builds a new activity, so the last request belongs to that start alone.
        PermissionsRequest request = shadowOf(Game.start().get()).getLastRequestedPermission();
        assertEquals(23, request.requestCode);
        assertEquals(STORAGE, request.requestedPermissions[0]);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        // Once the permission is granted, starting asks for nothing.
        assertNull(shadowOf(Game.start().get()).getLastRequestedPermission());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        // A rationale flag does not stop the request: code 23 is asked again.
        assertEquals(23, shadowOf(Game.start().get()).getLastRequestedPermission().requestCode);
    }
}
