/* Shared JNI glue of the native stand-ins: each native forwards to stubs.NativeCrypto. */
#include <jni.h>
#include <stdarg.h>

static jclass crypto(JNIEnv *env) {
    return (*env)->FindClass(env, "stubs/NativeCrypto");
}

static jobject call_string(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls = crypto(env);
    if (cls == NULL) return NULL;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (m == NULL) return NULL;
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->CallStaticObjectMethodV(env, cls, m, args);
    va_end(args);
    return result;
}
