/* Stand-in for the game's native library, libgame.so. nativePlatform() answers the system property
   game.platform (GOOGLE_PLAY when unset); every other native logs its name and plain arguments as "game". */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *msg) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, msg));
}

#define NATIVE(name, ...) JNIEXPORT void JNICALL Java_com_galtalix_BaseGameActivity_##name(JNIEnv *env, jclass cls, ##__VA_ARGS__)
#define TOLD(name, ...) NATIVE(name, ##__VA_ARGS__) { say(env, #name); }

JNIEXPORT jstring JNICALL Java_com_galtalix_BaseGameActivity_nativePlatform(JNIEnv *env, jclass cls) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "game.platform"), (*env)->NewStringUTF(env, "GOOGLE_PLAY"));
}

TOLD(nativeInit, jobject activity)
TOLD(nativeOnAmazonInitialized)
TOLD(nativeOnActivityCreated, jobject activity, jobject savedInstanceState)
TOLD(nativeOnActivityDestroyed, jobject activity)
TOLD(nativeOnActivityPaused, jobject activity)
TOLD(nativeOnActivityResumed, jobject activity)
TOLD(nativeOnActivityStarted, jobject activity)
TOLD(nativeOnActivityStopped, jobject activity)
TOLD(nativeOnActivitySaveInstanceState, jobject activity, jobject outState)

NATIVE(nativeOnActivityResult, jobject activity, jint requestCode, jint resultCode, jobject data) {
    char msg[64];
    snprintf(msg, sizeof msg, "nativeOnActivityResult %d %d", requestCode, resultCode);
    say(env, msg);
}

NATIVE(nativeOnPurchaseResult, jstring sku, jboolean success) {
    char msg[256];
    const char *s = (*env)->GetStringUTFChars(env, sku, NULL);
    snprintf(msg, sizeof msg, "nativeOnPurchaseResult %s %s", s, success ? "true" : "false");
    (*env)->ReleaseStringUTFChars(env, sku, s);
    say(env, msg);
}
