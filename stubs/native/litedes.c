/* Stand-in for liblitedes (com.fentenix.mpay.secmgr.DesProxy): forwards to stubs.NativeCrypto. */
#include "glue.h"

#define S "Ljava/lang/String;"
#define FN(name) Java_com_fentenix_mpay_secmgr_DesProxy_##name

JNIEXPORT jstring JNICALL FN(EncSignPay)(JNIEnv *env, jclass c, jstring d, jstring p, jstring m) {
    return call_string(env, "encSignPay", "(" S S S ")" S, d, p, m);
}

JNIEXPORT jstring JNICALL FN(DecSignPay)(JNIEnv *env, jclass c, jstring d, jstring p, jstring m) {
    return call_string(env, "decSignPay", "(" S S S ")" S, d, p, m);
}

JNIEXPORT jstring JNICALL FN(EncLocParam)(JNIEnv *env, jclass c, jstring d, jint t) {
    return call_string(env, "encLocParam", "(" S "I)" S, d, t);
}

JNIEXPORT jstring JNICALL FN(DecLocParam)(JNIEnv *env, jclass c, jstring d, jint t) {
    return call_string(env, "decLocParam", "(" S "I)" S, d, t);
}
