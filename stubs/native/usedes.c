/* Stand-in for libusedes (com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy): the natives
 * that its Java wrappers call, forwarded to stubs.NativeCrypto. */
#include "glue.h"

#define S "Ljava/lang/String;"
#define FN(name) Java_com_fentenix_pay_mobile_iapppaysecservice_utils_DesProxy_##name

static jint call_int(JNIEnv *env, const char *name) {
    jclass cls = crypto(env);
    if (cls == NULL) return -1;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, "()I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, m);
}

JNIEXPORT jint JNICALL FN(getInitEncIndex)(JNIEnv *env, jclass c) {
    return call_int(env, "getInitEncIndex");
}

JNIEXPORT jint JNICALL FN(InitKey)(JNIEnv *env, jclass c) {
    return call_int(env, "initKey");
}

JNIEXPORT jstring JNICALL FN(getLocalKeyRange)(JNIEnv *env, jclass c) {
    return call_string(env, "getLocalKeyRange", "()" S);
}

JNIEXPORT jstring JNICALL FN(createClientRsa)(JNIEnv *env, jclass c) {
    return call_string(env, "createClientRsa", "()" S);
}

JNIEXPORT jstring JNICALL FN(EncLocParam)(JNIEnv *env, jclass c, jstring d, jint t) {
    return call_string(env, "encLocParam", "(" S "I)" S, d, t);
}

JNIEXPORT jstring JNICALL FN(DecLocParam)(JNIEnv *env, jclass c, jstring d, jint t) {
    return call_string(env, "decLocParam", "(" S "I)" S, d, t);
}

JNIEXPORT jstring JNICALL FN(SignBegMsg)(JNIEnv *env, jclass c, jstring d, jstring p, jstring k) {
    return call_string(env, "signBegMsg", "(" S S S ")" S, d, p, k);
}

JNIEXPORT jstring JNICALL FN(DecSignBegMsg)(JNIEnv *env, jclass c, jstring d, jstring p, jstring k) {
    return call_string(env, "decSignBegMsg", "(" S S S ")" S, d, p, k);
}

JNIEXPORT jstring JNICALL FN(SignInitMsg)(JNIEnv *env, jclass c, jstring d, jint i) {
    return call_string(env, "signInitMsg", "(" S "I)" S, d, i);
}

JNIEXPORT jstring JNICALL FN(DecInitMsg)(JNIEnv *env, jclass c, jstring d, jint i) {
    return call_string(env, "decInitMsg", "(" S "I)" S, d, i);
}

JNIEXPORT jstring JNICALL FN(desEcb)(JNIEnv *env, jclass c, jstring d, jint n, jstring k) {
    return call_string(env, "desEnc", "(" S S ")" S, d, k);
}

JNIEXPORT jstring JNICALL FN(desDec)(JNIEnv *env, jclass c, jstring d, jint n, jstring k) {
    return call_string(env, "desDec", "(" S S ")" S, d, k);
}
