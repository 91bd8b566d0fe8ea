/* Stand-in for the game's native library "main" (the whole game and its renderer, not rebuilt
 * here): keeps what MainActivity hands to the native side, and lets tests read it back through
 * haqu.tanks.NativeGame. */
#include <jni.h>

static jobject activity;
static jint safeInsetTop = -1;
static jint interstitials;

JNIEXPORT void JNICALL Java_haqu_tanks_MainActivity_setJNIClassObject(JNIEnv *env, jobject self) {
    if (activity)
        (*env)->DeleteGlobalRef(env, activity);
    activity = (*env)->NewGlobalRef(env, self);
}

JNIEXPORT void JNICALL Java_haqu_tanks_MainActivity_setSafeInsetTop(JNIEnv *env, jobject self, jint value) {
    safeInsetTop = value;
}

JNIEXPORT void JNICALL Java_haqu_tanks_MainActivity_interstitialFinished(JNIEnv *env, jobject self) {
    interstitials++;
}

JNIEXPORT jobject JNICALL Java_haqu_tanks_NativeGame_activity(JNIEnv *env, jclass cls) {
    return activity;
}

JNIEXPORT jint JNICALL Java_haqu_tanks_NativeGame_safeInsetTop(JNIEnv *env, jclass cls) {
    return safeInsetTop;
}

JNIEXPORT jint JNICALL Java_haqu_tanks_NativeGame_interstitials(JNIEnv *env, jclass cls) {
    return interstitials;
}
