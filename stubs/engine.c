/*
 * Plain stand-in for the game engine, the native library that ZBuildConfig.library names
 * (libpm-jni). The engine itself is not rebuilt: each native method of the Java side is answered
 * here by one line on stdout, with the call's name and arguments, and the default result.
 */
#include <jni.h>
#include <stdio.h>

#define SAY(...) (printf("engine: " __VA_ARGS__), printf("\n"), fflush(stdout))
#define RENDERER(name) JNICALL Java_com_zaldelix_zframework_ZRenderer_##name
#define INTERSTITIAL(name) JNICALL Java_com_zaldelix_zframework_ads_interstitial_ZAdInterstitial_##name

JNIEXPORT void RENDERER(nativeOnSurfaceCreated)(JNIEnv *env, jobject self) { SAY("nativeOnSurfaceCreated()"); }
JNIEXPORT void RENDERER(nativeOnSurfaceChanged)(JNIEnv *env, jobject self, jint width, jint height) {
    SAY("nativeOnSurfaceChanged(%d, %d)", (int) width, (int) height);
}
JNIEXPORT void RENDERER(nativeOnDrawFrame)(JNIEnv *env, jobject self) { SAY("nativeOnDrawFrame()"); }
JNIEXPORT void RENDERER(nativeTouch)(JNIEnv *env, jobject self, jint action, jint pointerId, jfloat x, jfloat y) {
    SAY("nativeTouch(%d, %d, %.1f, %.1f)", (int) action, (int) pointerId, x, y);
}
JNIEXPORT void RENDERER(nativeOnPauseUI)(JNIEnv *env, jobject self) { SAY("nativeOnPauseUI()"); }
JNIEXPORT void RENDERER(nativeOnResumeUI)(JNIEnv *env, jobject self, jobject interstitial) {
    SAY("nativeOnResumeUI(%s)", interstitial ? "interstitial" : "null");
}
/* The stand-in handles no back press. */
JNIEXPORT jboolean RENDERER(nativeBackPressed)(JNIEnv *env, jobject self) { SAY("nativeBackPressed()"); return JNI_FALSE; }
JNIEXPORT void RENDERER(nativeMenuPressed)(JNIEnv *env, jobject self) { SAY("nativeMenuPressed()"); }
JNIEXPORT void RENDERER(nativeOnPause)(JNIEnv *env, jobject self) { SAY("nativeOnPause()"); }
JNIEXPORT void RENDERER(nativeOnResume)(JNIEnv *env, jobject self) { SAY("nativeOnResume()"); }
JNIEXPORT void RENDERER(nativeOnDestroy)(JNIEnv *env, jobject self) { SAY("nativeOnDestroy()"); }
JNIEXPORT void RENDERER(nativeSaveState)(JNIEnv *env, jobject self, jobject bundle) {
    SAY("nativeSaveState(%s)", bundle ? "bundle" : "null");
}
JNIEXPORT void RENDERER(nativeRestoreState)(JNIEnv *env, jobject self, jobject bundle) {
    SAY("nativeRestoreState(%s)", bundle ? "bundle" : "null");
}

JNIEXPORT void INTERSTITIAL(nativeInterstitialWatched)(JNIEnv *env, jclass cls) { SAY("nativeInterstitialWatched()"); }
JNIEXPORT void INTERSTITIAL(nativeVideoBannerFinished)(JNIEnv *env, jclass cls) { SAY("nativeVideoBannerFinished()"); }
JNIEXPORT void INTERSTITIAL(nativeVideoBannerWatched)(JNIEnv *env, jclass cls, jfloat percent) {
    SAY("nativeVideoBannerWatched(%.1f)", percent);
}

JNIEXPORT void JNICALL Java_com_zaldelix_zframework_ads_banner_ZAbstractAdBanner_nativeBannerLoaded(JNIEnv *env, jobject self) {
    SAY("nativeBannerLoaded()");
}
