/*
 * Stand-in for libqdenc, the native library behind com.lorrora.android.encrypt.SeedFactory.
 * The real seeds are not known; these are test seeds, each one 16 characters (the AES key length).
 * The stand-in backend reads the same seeds through SeedFactory, so this file is their one place.
 */
#include <jni.h>

#define SEED(name, value) \
    JNIEXPORT jstring JNICALL Java_com_lorrora_android_encrypt_SeedFactory_##name(JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, value); \
    }

SEED(nativeGetPk, "stub-pk-seed-001")
SEED(nativeGetPk2, "stub-pk-seed-002")
SEED(nativeGetLfqPk, "stub-lfq-seed-01")
SEED(nativeGetLfqPk2, "stub-lfq-seed-02")
SEED(nativeGetGyPk, "stub-gy-seed-001")
SEED(nativeGetGyPk2, "stub-gy-seed-002")
