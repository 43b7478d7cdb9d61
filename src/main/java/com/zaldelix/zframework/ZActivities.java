package com.zaldelix.zframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zaldelix.zframework.utils.ZLog;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZActivities {
    public static final Class<?> VIDEO_ACTIVITY = ZVideoActivity.class;
    final String OPENURL_TAG = "OPENURL";
    final Pattern facebookPattern = Pattern.compile("(https?)://(www\\.)?facebook.com/([\\d]*)($|/)");
    final String intentPrefix = "intent://";
    protected Activity activity;
    /**
     * The video id must be exactly 11 letters, digits, underscores or hyphens.
     */
    final Pattern youtubePattern = Pattern.compile("(https?)://(www\\.)?youtube.com/watch\\?v=([\\w-]{11})\\.*");

    public ZActivities(Activity activity) {
        this.activity = activity;
    }

    public void exit() {
        this.activity.finish();
    }

    public void hideSplashScreen() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (ZActivities.this.activity instanceof ZActivity) {
                    ((ZActivity) ZActivities.this.activity).hideSplash();
                }
            }
        });
    }

    /**
     * MATCH_DEFAULT_ONLY counts only handlers that accept the default category, which matches how
     * startActivity resolves implicit intents.
     */
    public boolean isCallable(Intent intent) {
        // The result is true when at least one activity can handle the intent.
        return this.activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public void openURLInWebView(String url) {
        try {
            // The intent names WebViewActivity explicitly, so isCallable tells whether that
            // activity can be resolved; if it cannot, nothing starts and nothing is logged.
            Intent intent = new Intent(this.activity.getApplicationContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            if (isCallable(intent)) {
                this.activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.i(OPENURL_TAG, "Exception: " + url);
        }
    }

    public void openUrl(String url) {
        try {
            Matcher facebookMatcher = this.facebookPattern.matcher(url);
            Matcher youtubeMatcher = this.youtubePattern.matcher(url);
            Intent intent = null;
            if (facebookMatcher.find()) {
                Intent facebookIntent = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/" + facebookMatcher.group(3)));
                if (isCallable(facebookIntent)) {
                    intent = facebookIntent;
                }
            } else if (!youtubeMatcher.find() && url.startsWith(this.intentPrefix)) {
                // intent://<action>?key=value&key=value
                intent = new Intent();
                // Without '?', substring throws and the outer catch logs the URL.
                int questionMark = url.indexOf('?');
                intent.setAction(url.substring(this.intentPrefix.length(), questionMark));
                for (String param : url.substring(questionMark + 1).split("&")) {
                    // Only pairs that split into exactly two parts are kept: "a", "a=" and "a=b=c"
                    // add nothing.
                    String[] keyValue = param.split("=");
                    if (keyValue.length == 2) {
                        intent.putExtra(keyValue[0], keyValue[1]);
                    }
                }
            }
            if (intent == null) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            }
            if (isCallable(intent)) {
                this.activity.startActivity(intent);
                return;
            }
            ZLog.i(OPENURL_TAG, "Url " + url + " is not callable");
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.i(OPENURL_TAG, "Exception: " + url);
        }
    }

    /**
     * Posts the bytes as a form body and discards the response. Exceptions from the URL, the
     * connection or the streams are printed and not rethrown, so callers learn nothing of the
     * outcome.
     */
    public void sendPostRequest(String url, byte[] data) {
        try {
            URLConnection conn = new URL(url).openConnection();
            // Output must be enabled before getOutputStream, and for an HTTP URL this makes the
            // request a POST.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream os = null;
            try {
                os = conn.getOutputStream();
                os.write(data);
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The request is sent only when the response is asked for.
                conn.getInputStream().close();
            } catch (Exception e3) {
                e3.printStackTrace();
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null subject or text leaves that extra out, and the chooser lets the user pick the target
     * app.
     */
    public void share(String chooserTitle, String subject, String text) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        if (subject != null) {
            intent.putExtra("android.intent.extra.SUBJECT", subject);
        }
        if (text != null) {
            intent.putExtra("android.intent.extra.TEXT", text);
        }
        intent.setType("text/plain");
        this.activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public void showAssert(String msg) {
        // assertionText must be non-null here. Repeated asserts pile up: each one after the first
        // adds a dashed separator, then its date and message, before the screen is started again.
        if (ZAssertActivity.assertionText.length() > 0) {
            ZAssertActivity.assertionText += "\n --------------- \n";
        }
        ZAssertActivity.assertionText += new Date().toString() + ". \n";
        ZAssertActivity.assertionText += msg;
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ZAssertActivity.class));
    }

    public void showPopup(final String title, final String message) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // The empty listener still shows the OK button, and tapping it dismisses the
                // dialog by default.
                new AlertDialog.Builder(ZActivities.this.activity).setTitle(title).setMessage(message).setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        });
    }

    public void start(final Class<?> startme) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // An activity that cannot be started is only printed; this runs later on the
                    // UI thread, so the caller could not catch it anyway.
                    ZActivities.this.activity.startActivity(new Intent(ZActivities.this.activity, startme));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
