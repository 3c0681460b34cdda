/*
 * Stand-in for the native library MakSekure. Its one method, LoadMakSekure.MitAdsService(),
 * returns the ad service's base URL from the Java system property ad.service.url, by default the
 * stand-in ad service on this machine (stubs/host/adservice). It holds no real address.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_belrotia_hindi_yogmudra_latest_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject self)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "ad.service.url"),
            (*env)->NewStringUTF(env, "http://localhost:8080/"));
}
