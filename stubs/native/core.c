/*
 * Stand-in for the Rust core, the native library that WryActivity loads. Each native method of
 * the app only logs one line through android.util.Log.i under the tag "core", naming the call and
 * its arguments.
 */
#include <jni.h>
#include <stdio.h>

static void core_log(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "core"), (*env)->NewStringUTF(env, line));
}

#define NONE ((jstring) -1)

/* Logs the call's name and up to three string arguments; null reads "null". */
static void log_strings(JNIEnv *env, const char *call, jstring a, jstring b, jstring c) {
    jstring args[3] = {a, b, c};
    char line[8192];
    int n = snprintf(line, sizeof line, "%s", call);
    for (int i = 0; i < 3 && args[i] != NONE; i++) {
        const char *text = args[i] ? (*env)->GetStringUTFChars(env, args[i], NULL) : "null";
        if (n < (int) sizeof line) {
            n += snprintf(line + n, sizeof line - n, " %s", text);
        }
        if (args[i]) {
            (*env)->ReleaseStringUTFChars(env, args[i], text);
        }
    }
    core_log(env, line);
}

JNIEXPORT void JNICALL Java_com_zalrara_app_MainActivity_nativeForeground(JNIEnv *env, jobject self, jboolean visible) {
    core_log(env, visible ? "nativeForeground true" : "nativeForeground false");
}

JNIEXPORT void JNICALL Java_com_zalrara_app_MainActivity_onActivityRecreated(JNIEnv *env, jobject self, jint id, jboolean recreated) {
    char line[64];
    snprintf(line, sizeof line, "onActivityRecreated %d %s", (int) id, recreated ? "true" : "false");
    core_log(env, line);
}

JNIEXPORT void JNICALL Java_com_zalrara_app_MainActivity_onDeepLink(JNIEnv *env, jobject self, jstring url) {
    log_strings(env, "onDeepLink", url, NONE, NONE);
}

JNIEXPORT void JNICALL Java_com_zalrara_app_MainActivity_onOpenFile(JNIEnv *env, jobject self, jstring uri) {
    log_strings(env, "onOpenFile", uri, NONE, NONE);
}

JNIEXPORT void JNICALL Java_com_zalrara_app_NetworkWatcher_nativeDefaultNetwork(JNIEnv *env, jclass cls, jlong handle, jint validated) {
    char line[96];
    snprintf(line, sizeof line, "nativeDefaultNetwork %lld %d", (long long) handle, (int) validated);
    core_log(env, line);
}

JNIEXPORT void JNICALL Java_com_zalrara_app_NetworkWatcher_nativeDefaultLost(JNIEnv *env, jclass cls, jlong handle) {
    char line[64];
    snprintf(line, sizeof line, "nativeDefaultLost %lld", (long long) handle);
    core_log(env, line);
}

JNIEXPORT void JNICALL Java_com_zalrara_app_Rust_ipc(JNIEnv *env, jclass cls, jstring id, jstring url, jstring message) {
    log_strings(env, "ipc", id, url, message);
}

JNIEXPORT void JNICALL Java_com_zalrara_app_Rust_onFirstActivityCreate(JNIEnv *env, jclass cls) {
    core_log(env, "onFirstActivityCreate");
}

JNIEXPORT void JNICALL Java_com_zalrara_app_Rust_onFirstActivityCreateWry(JNIEnv *env, jclass cls) {
    core_log(env, "onFirstActivityCreateWry");
}
