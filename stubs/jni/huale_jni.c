/* Stand-in for the native game: the C side of com.valvolia.HualeJNI. It prints what Java hands it,
 * through System.out so that its lines keep their place among the host example's. */
#include <jni.h>
#include <stdio.h>

static void print(JNIEnv *env, const char *text)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_valvolia_HualeJNI_onPaymentResult(JNIEnv *env, jclass cls, jint ret, jint billingid)
{
    char text[80];
    snprintf(text, sizeof text, "native game: onPaymentResult ret %d billing %d", (int) ret, (int) billingid);
    print(env, text);
}

JNIEXPORT void JNICALL Java_com_valvolia_HualeJNI_onFreeCoin(JNIEnv *env, jclass cls, jint value)
{
    char text[80];
    snprintf(text, sizeof text, "native game: onFreeCoin %d", (int) value);
    print(env, text);
}
