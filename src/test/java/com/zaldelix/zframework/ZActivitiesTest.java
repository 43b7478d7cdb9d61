/*
 * Exercises the activities service that start registers under "activities". Each test calls one of
 * its methods and checks, through Robolectric shadows, the intent started, the dialog or log entry
 * produced, or the activity that the started intent builds. handled registers a fake external
 * activity for an intent, and that decides whether openUrl treats a URL as callable. The POST test
 * uses a local HTTP server on a free port to catch the bytes and the content type.
 */
package com.zaldelix.zframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zaldelix.mvsl.MVSLActivity;
import com.zaldelix.zbuild.ZR;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ZActivitiesTest {
    private MVSLActivity activity;
    private ZActivities services;

    @Before
    public void start() {
        activity = Game.start().get();
        // The service is fetched back from the registry, as the engine would see it.
        services = (ZActivities) Game.jni(activity).get("activities");
        // Leaves out the storage permission request of the start.
        shadowOf(activity).clearNextStartedActivities();
    }

    private Intent next() {
        // Each call pops one started intent; null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Registers another app's activity that takes this intent. */
    private void handled(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // Any package and name will do; the package manager only has to find a match.
        info.activityInfo.packageName = "com.example.viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static View content(ActivityController<?> controller) {
        // The first child of the content frame is the view passed to setContentView.
        return ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void hideSplashScreenHidesSplash() {
        services.hideSplashScreen();
        assertEquals(View.GONE, activity.findViewById(ZR.id.splash).getVisibility());
    }

    @Test
    public void openUrlStartsWhatIsCallableAndLogsTheRest() {
        String page = "https://www.facebook.com/12345";
        // With only the web page resolvable, openUrl starts the page itself.
        handled(view(page));
        services.openUrl(page);
        assertEquals(page, next().getDataString());
        // Once an app takes the matching app-scheme link, the same page is opened through that
        // link instead.
        handled(view("fb://page/12345"));
        services.openUrl(page);
        assertEquals("fb://page/12345", next().getDataString());

        String video = "https://www.youtube.com/watch?v=abcdefghijk";
        handled(view(video));
        services.openUrl(video);
        assertEquals(Intent.ACTION_VIEW, next().getAction());

        handled(new Intent("com.example.GIFT"));
        // Worked example: the host becomes the action and coins=5 becomes an extra, while flag and
        // a=b=c add none, so exactly one extra remains.
        services.openUrl("intent://com.example.GIFT?coins=5&flag&a=b=c");
        Intent gift = next();
        assertEquals("com.example.GIFT", gift.getAction());
        assertEquals("5", gift.getStringExtra("coins"));
        assertEquals(1, gift.getExtras().size());

        // Neither URL starts anything: the unresolvable page logs that it is not callable, and the
        // bare intent URL is logged as an exception, even though its action was registered above.
        services.openUrl("https://example.com/none");
        services.openUrl("intent://com.example.GIFT");
        assertNull(next());
        assertEquals("Url https://example.com/none is not callable", ShadowLog.getLogsForTag("OPENURL").get(0).msg);
        assertEquals("Exception: intent://com.example.GIFT", ShadowLog.getLogsForTag("OPENURL").get(1).msg);
    }

    @Test
    public void openUrlInWebViewKeepsNavigationInsideAndClosesOnPause() {
        services.openURLInWebView("https://example.com/page");
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, next()).setup();
        WebView web = (WebView) content(page);
        assertEquals("https://example.com/page", shadowOf(web).getLastLoadedUrl());
        // True means the web view handles the link itself, and the link loads in the same page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/next"));
        assertEquals("https://example.com/next", shadowOf(web).getLastLoadedUrl());
        // Pausing the page finishes it.
        page.pause();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void shareOpensChooserForTextSend() {
        services.share("Share with", "Subject", "Text");
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The send intent rides inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void showPopupShowsDialogWithOk() {
        services.showPopup("Title", "Message");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Message", shadowOf(dialog).getMessage());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
    }

    @Test
    public void showAssertGathersDatedMessagesAndShowsThem() {
        ZAssertActivity.assertionText = "";
        services.showAssert("first");
        services.showAssert("second");
        String text = ZAssertActivity.assertionText;
        // Each entry is a date line starting with day and month names, then the message, with a
        // dashed line between entries.
        assertTrue(text, text.matches("\\w{3} \\w{3} .+\\. \nfirst\n --------------- \n\\w{3} \\w{3} .+\\. \nsecond"));
        // Drops the first started intent and builds the screen from the next one; the screen reads
        // the gathered text from the static field, not from the intent.
        next();
        ActivityController<ZAssertActivity> screen = Robolectric.buildActivity(ZAssertActivity.class, next()).setup();
        assertEquals(text, ((TextView) ((ViewGroup) content(screen)).getChildAt(0)).getText().toString());
    }

    @Test
    public void startOpensVideoScreenThatClosesWhenVideoEndsAndExitFinishes() {
        services.start(ZActivities.VIDEO_ACTIVITY);
        // The URI is set by the test, since start gives only the screen's class.
        Intent intent = next().setData(Uri.parse("file:///intro.mp4"));
        assertEquals(ZVideoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ZVideoActivity> video = Robolectric.buildActivity(ZVideoActivity.class, intent).setup();
        VideoView videoView = (VideoView) content(video);
        assertEquals("file:///intro.mp4", shadowOf(videoView).getVideoURIString());
        // Ending playback by hand must finish the video screen.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(video.get().isFinishing());

        // exit finishes the game activity itself.
        services.exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendPostRequestDeliversBytes() throws IOException {
        final byte[][] received = new byte[1][];
        final String[] type = new String[1];
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                type[0] = exchange.getRequestHeaders().getFirst("Content-Type");
                received[0] = exchange.getRequestBody().readAllBytes();
                // A length of -1 means an empty response body.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            services.sendPostRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/save", new byte[]{1, 2, 3});
        } finally {
            // Stopped even if the request throws, so the port is not left bound.
            server.stop(0);
        }
        // The body arrives unchanged and is sent as form-encoded UTF-8.
        assertArrayEquals(new byte[]{1, 2, 3}, received[0]);
        assertEquals("application/x-www-form-urlencoded;charset=UTF-8", type[0]);
    }
}
