/*
 * Hosts the game's OpenGL surface and bridges Android events to a renderer backed by native code.
 * The constructor creates a key-to-object registry and lets the subclass build the renderer
 * through initRenderer. It then posts loadView to the UI thread, which fills the registry with
 * platform services under the string keys declared here and only afterwards hands the registry to
 * the renderer. Activity callbacks (pause, resume, destroy, back, menu, focus) become native
 * renderer calls queued on the GL thread, and are also fanned out to the registered lifecycle
 * objects. Focus changes and onResume share one flag, so the native side resumes only once the
 * window has focus again.
 */
package com.zaldelix.zframework;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.zaldelix.zframework.ads.interstitial.SwitcherInterstitialBanner;
import com.zaldelix.zframework.ads.interstitial.ZAdInterstitial;
import com.zaldelix.zframework.billing.ZBillingManager;
import com.zaldelix.zframework.font.ZFontGeneratorFactory;
import com.zaldelix.zframework.socialgamingnetwork.ZSocialGamingNetwork;

import java.util.ArrayList;

public abstract class ZView extends GLSurfaceView {

	/**
	 * Registry keys under which loadView stores each service in jniManager; finishJobs and
	 * usesFileStorage look entries up by these same strings, so renaming one breaks those lookups.
	 */
	protected static final String REWARDS_JNI_KEY;
	static {
		REWARDS_JNI_KEY = "rewards";
	}

	protected static final String REVIEW_REQUEST_JNI_KEY;
	static {
		REVIEW_REQUEST_JNI_KEY = "reviewRequest";
	}

	protected static final String YOUTUBE_SERVICE_JNI_KEY;
	static {
		YOUTUBE_SERVICE_JNI_KEY = "youtubeService";
	}

	protected static final String VIDEO_PLAYER_JNI_KEY;
	static {
		VIDEO_PLAYER_JNI_KEY = "videoPlayer";
	}

	protected static final String LOADER_JNI_KEY;
	static {
		LOADER_JNI_KEY = "loader";
	}

	protected static final String SAVE_MANAGER_JNI_KEY;
	static {
		SAVE_MANAGER_JNI_KEY = "saveManager";
	}

	protected static final String ACTIVITIES_JNI_KEY;
	static {
		ACTIVITIES_JNI_KEY = "activities";
	}

	protected static final String SYSTEM_INFO_JNI_KEY;
	static {
		SYSTEM_INFO_JNI_KEY = "systemInfo";
	}

	protected static final String PREFERENCES_JNI_KEY;
	static {
		PREFERENCES_JNI_KEY = "preferences";
	}

	protected static final String FONT_GENERATOR_FACTORY_JNI_KEY;
	static {
		FONT_GENERATOR_FACTORY_JNI_KEY = "fontGeneratorFactory";
	}

	protected static final String AD_INTERSTITIAL_JNI_KEY;
	static {
		AD_INTERSTITIAL_JNI_KEY = "adInterstitial";
	}

	protected static final String AD_BANNER_JNI_KEY;
	static {
		AD_BANNER_JNI_KEY = "adBanner";
	}

	protected static final String BILLING_MANAGER_JNI_KEY;
	static {
		BILLING_MANAGER_JNI_KEY = "billing";
	}

	protected static final String SOUND_PLAYER_JNI_KEY;
	static {
		SOUND_PLAYER_JNI_KEY = "soundPlayer";
	}

	protected static final String GAME_NETWORK_JNI_KEY;
	static {
		GAME_NETWORK_JNI_KEY = "gameNetwork";
	}

	protected static final String VIRTUAL_CURRENCY_MANAGER_JNI_KEY;
	static {
		VIRTUAL_CURRENCY_MANAGER_JNI_KEY = "virtualCurrencyManager";
	}

	protected static final String ANALYTICS_JNI_KEY;
	static {
		ANALYTICS_JNI_KEY = "analytics";
	}

	/*
	 * Set when focus is lost; while set, onResume doesn't resume the
	 * renderer - that is left to onWindowFocusChanged(true).
	 */
	protected boolean onFocusChangedFalseReceived;

	/**
	 * Like billingManager, this is registered in loadView only if it is already assigned when
	 * loadView runs; otherwise its key stays absent from the registry.
	 */
	protected ZSocialGamingNetwork gameNetwork;
	protected ZActivity activity;
	protected ZBillingManager billingManager;
	protected ZSoundPlayer soundPlayer;
	protected ZAnalytics analytics;
	protected ZFontGeneratorFactory fontGeneratorFactory;
	protected ZRenderer renderer;
	protected ZJNIManager jniManager;
	/**
	 * Objects told of pause, resume and destroy, in insertion order; loadView adds analytics first
	 * and then the interstitial switcher.
	 */
	protected ArrayList<ZLifecycle> lifecycle;
	protected ArrayList<ZOnActivityResultListener> onActivityResultListeners;
	/**
	 * Starts false and becomes true only through setSurfaceCreated; nothing here resets it.
	 */
	protected boolean surfaceCreated;
	protected RelativeLayout mainLayout;

	@SuppressLint("NewApi")
	public ZView(ZActivity a, RelativeLayout main) {
		super(a);

		onFocusChangedFalseReceived = false;
		lifecycle = new ArrayList<ZLifecycle>();
		onActivityResultListeners = new ArrayList<ZOnActivityResultListener>();
		surfaceCreated = false;

		// Save activity.
		activity = a;
		mainLayout = main;

		jniManager = new ZJNIManager();

		// setPreserveEGLContextOnPause exists only from Honeycomb, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Preserve the EGL context on pause unless this is a debug build.
			boolean debug = true;
			// Because the literal "release" does not contain "debug", the flag stays true and the
			// EGL context is kept across pauses.
			if ("release".contains("debug")) {
				debug = false;
			}
			// Any exception is only printed, so construction still continues.
			try {
				setPreserveEGLContextOnPause(debug);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// initRenderer must assign renderer here, because the loader below and every forwarded
		// event dereference it.
		initRenderer();

		// loadView runs asynchronously, so the registry is still empty when the constructor
		// returns.
		ZViewLoader zViewLoader = new ZViewLoader();
		zViewLoader.execute();
	}

	/**
	 * The background step only posts work back to the UI thread, so all registry setup actually
	 * runs on the UI thread after the constructor has returned.
	 */
	class ZViewLoader extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			activity.runOnUiThread(new Runnable() {
				public void run() {
					loadView();

					// Assigned after loadView so the renderer never receives a partly filled
					// registry.
					renderer.jniManager = jniManager;
				}
			});
			return null;
		}

	}

	/***
	 * Load/Init View method what gathers initialization of GLRenderer managers,
	 * including the interstitial ad module.
	 */
	protected void loadView() {

		// Uncaught exception handler.
		Thread.setDefaultUncaughtExceptionHandler(new ZDeadThreadController());

		// View locating - usually for interstitial

		SwitcherInterstitialBanner.getInstance().setView(this);

		// Loader.
		ZResourceLoader zResourceLoader = new ZResourceLoader(activity, this);
		jniManager.put(LOADER_JNI_KEY, zResourceLoader);

		// SoundPlayer.
		soundPlayer = new ZSoundPlayer(activity.getAssets());
		jniManager.put(SOUND_PLAYER_JNI_KEY, soundPlayer);

		// ZVideoPlayer.
		ZVideoPlayer zVideoPlayer = new ZVideoPlayer(activity);
		jniManager.put(VIDEO_PLAYER_JNI_KEY, zVideoPlayer);

		// Activities.
		ZActivities zActivities = new ZActivities(activity);
		jniManager.put(ACTIVITIES_JNI_KEY, zActivities);

		// System info.
		ZSystemInfo zSystemInfo = new ZSystemInfo(activity);
		jniManager.put(SYSTEM_INFO_JNI_KEY, zSystemInfo);

		// Preferences.
		ZPreferences zPreferencies = new ZPreferences(activity, "MVSL");
		// finishJobs later flushes this same instance by fetching it back from the registry.
		jniManager.put(PREFERENCES_JNI_KEY, zPreferencies);

		// Save manager.
		ZRemoteSaveManager zSaveMan = new ZRemoteSaveManager();
		jniManager.put(SAVE_MANAGER_JNI_KEY, zSaveMan);

		// Analytics.

		analytics = new ZAnalytics(activity, zSystemInfo, zPreferencies);
		// Built after system info and preferences because it takes both; it is registered as a
		// service and also added as a lifecycle member.
		jniManager.put(ANALYTICS_JNI_KEY, analytics);
		lifecycle.add(analytics);

		// Font generator.
		fontGeneratorFactory = new ZFontGeneratorFactory();
		jniManager.put(FONT_GENERATOR_FACTORY_JNI_KEY, fontGeneratorFactory);

		// Game networks.
		if (gameNetwork != null)
			jniManager.put(GAME_NETWORK_JNI_KEY, gameNetwork);

		// Billing manager.
		if (billingManager != null)
			jniManager.put(BILLING_MANAGER_JNI_KEY, billingManager);

		// Ad interstitial.
		jniManager.put(AD_INTERSTITIAL_JNI_KEY, SwitcherInterstitialBanner
				.getInstance());

		// The same singleton is the registry's interstitial entry, a lifecycle member and an
		// activity-result listener, so its ads follow the activity's state and see its results.
		lifecycle.add(SwitcherInterstitialBanner.getInstance());

		onActivityResultListeners.add(SwitcherInterstitialBanner.getInstance());

		// Review request.
		jniManager.put(REVIEW_REQUEST_JNI_KEY, new ZReviewRequest(activity,
				this));

	}

	/**
	 * Flushes preferences and remote saves by looking them up in the registry; the null checks
	 * cover a call made before loadView has registered them.
	 */
	public void finishJobs() {
		ZPreferences preferences = ((ZPreferences) jniManager
				.get(PREFERENCES_JNI_KEY));
		if (preferences != null)
			preferences.flush();

		ZRemoteSaveManager remoteSave = ((ZRemoteSaveManager) jniManager
				.get(SAVE_MANAGER_JNI_KEY));
		if (remoteSave != null)
			remoteSave.flush();
	}

	/**
	 * Offers the result to each listener in order and stops at the first that returns true, so
	 * later listeners never see a result that was already handled.
	 */
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		for (ZOnActivityResultListener listener : onActivityResultListeners) {
			if (listener.onActivityResult(requestCode, resultCode, data)) {
				break;
			}
		}
	}

	public void onBackPressed() {
		// Runs on the GL thread; when the native handler returns false, the activity is finished.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				if (!renderer.nativeBackPressed()) {
					activity.finish();
				}
			}
		});
	}

	public void onDebugMenu() {
	}

	/**
	 * Queues native destruction on the GL thread, destroys the lifecycle members on the calling
	 * thread meanwhile, then blocks until the queued task has run.
	 */
	public void onDestroy() {
		// Ping the game
		final boolean[] waitForCallback = { false };

		queueEvent(new Runnable() {
			@Override
			public void run() {
				synchronized (waitForCallback) {
					renderer.nativeOnDestroy();
					waitForCallback[0] = true;
					waitForCallback.notify();
				}
			}
		});

		for (ZLifecycle z : lifecycle) {
			z.zOnDestroy();
		}

		// Wait until the native side has been destroyed.
		synchronized (waitForCallback) {
			// Looping on the flag covers spurious wakeups and swallowed interrupts, and skips
			// waiting entirely if the task finished before this block was entered.
			while (!waitForCallback[0]) {
				try {
					waitForCallback.wait();
				} catch (InterruptedException e) {
				}
			}
		}
	}

	public void onMenuPressed() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				renderer.nativeMenuPressed();
			}
		});
	}

	/**
	 * Queues the native pause before notifying lifecycle members and before GLSurfaceView pauses
	 * its own thread.
	 */
	@Override
	public void onPause() {
		// full native pause
		pauseRenderer();

		for (ZLifecycle z : lifecycle) {
			z.zOnPause();
		}

		super.onPause();
	}

	/***
	 * @description - joint call for Activity.onPause & banner, interstitial
	 *              viewAd & viewAdCallback;
	 */
	public void onPauseUI() {
		// Queued on the GL thread so the renderer's UI pause and the forced sound suspension stay
		// in order with the other queued native calls.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				renderer.onPauseUI();
				soundPlayer.suspendForce();
			}
		});

	}

	/**
	 * Lifecycle members and the GL thread resume first, and the native resume comes last. For
	 * example, if focus is lost and then onPause and onResume arrive, this returns early and
	 * onWindowFocusChanged(true) resumes the native side once.
	 */
	@Override
	public void onResume() {

		for (ZLifecycle z : lifecycle) {
			z.zOnResume();
		}

		super.onResume();

		// full native resume, unless focus is still lost.
		if (onFocusChangedFalseReceived)
			return;

		resumeRenderer();

	}

	/***
	 * @description - joint call for Activity.onResume & banner, interstitial
	 *              viewAd & viewAdCallback;
	 */
	public void onResumeUI(final ZAdInterstitial interstitial) {
		// Like onPauseUI, this runs on the GL thread; the interstitial reference is captured for
		// the queued task.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				renderer.onResumeUI(interstitial);
				soundPlayer.resumeForce();
			}
		});

	}

	/***
	 * Abstracted function to recreate Renderer in subclass
	 * 
	 */
	protected abstract void initRenderer();

	/***
	 * @return true if surface (means renderer) is created
	 */
	public boolean isSurfaceCreated() {
		return surfaceCreated;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return renderer.onTouchEvent(event);
	}

	/**
	 * Losing focus always queues a native pause. Regaining focus resumes only if a loss was
	 * recorded, so a focus gain without a prior loss does not resume a second time.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!hasFocus) {
			onFocusChangedFalseReceived = true;
			pauseRenderer();
		} else if (hasFocus && onFocusChangedFalseReceived) {
			onFocusChangedFalseReceived = false;
			resumeRenderer();
		}

	}

	public void pauseRenderer() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				renderer.nativeOnPause();
			}
		});
	}

	/***
	 * restores the state of globals
	 * 
	 * @param savedInstanceState
	 */
	public void restoreState(Bundle savedInstanceState) {
		// Runs directly on the caller's thread, not queued, unlike the pause and resume calls.
		renderer.nativeRestoreState(savedInstanceState);
	}

	public void resumeRenderer() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				renderer.nativeOnResume();
			}
		});
	}

	public void saveState(Bundle outState) {
		// Also runs on the caller's thread rather than through queueEvent.
		renderer.nativeSaveState(outState);
	}

	public void setSurfaceCreated() {
		surfaceCreated = true;
	}

	/**
	 * @return true if RemoteSaveManager is used to save data to file
	 */
	public boolean usesFileStorage() {
		// instanceof is false when the key is absent, so this returns false before loadView has
		// run.
		return jniManager.get(SAVE_MANAGER_JNI_KEY) instanceof ZRemoteSaveManager;
	}

}
