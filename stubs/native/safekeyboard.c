/* Stand-in for the safe keyboard's native library (com.calmeto.safekeyboard.NativeJni): the
 * natives forwarded to stubs.NativeCrypto. NativeJni loads it from the app's files directory
 * (Context.getFilesDir()/safekeyboard.so), where the tests copy it. */
#include "glue.h"

JNIEXPORT jintArray JNICALL Java_com_calmeto_safekeyboard_NativeJni_getRandomKey(JNIEnv *env, jclass c) {
    return (jintArray) call_string(env, "randomKey", "()[I");
}

JNIEXPORT jstring JNICALL Java_com_calmeto_safekeyboard_NativeJni_encrypt(JNIEnv *env, jclass c, jstring d) {
    return call_string(env, "keyboardEncrypt", "(Ljava/lang/String;)Ljava/lang/String;", d);
}
