/*
 * Stand-in for the native library "hbtutils" behind com.calveria.utils.Encryption, which the
 * first commit does not hold. Only encode, the one member the app calls, is here: it returns its
 * content Base64-encoded (standard alphabet, '=' padding, no line breaks).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

JNIEXPORT jstring JNICALL
Java_com_calveria_utils_Encryption_encode(JNIEnv *env, jclass cls, jobject context, jstring content)
{
    if (content == NULL) {
        return NULL;
    }
    /* The UTF-8 bytes of the content, taken through String.getBytes("UTF-8"). */
    jclass stringClass = (*env)->GetObjectClass(env, content);
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray array = (jbyteArray) (*env)->CallObjectMethod(env, content, getBytes,
            (*env)->NewStringUTF(env, "UTF-8"));
    jsize length = (*env)->GetArrayLength(env, array);
    jbyte *bytes = (*env)->GetByteArrayElements(env, array, NULL);

    char *out = malloc(((length + 2) / 3) * 4 + 1);
    jsize i, o = 0;
    for (i = 0; i < length; i += 3) {
        unsigned int b0 = (unsigned char) bytes[i];
        unsigned int b1 = i + 1 < length ? (unsigned char) bytes[i + 1] : 0;
        unsigned int b2 = i + 2 < length ? (unsigned char) bytes[i + 2] : 0;
        unsigned int triple = (b0 << 16) | (b1 << 8) | b2;
        out[o++] = ALPHABET[(triple >> 18) & 63];
        out[o++] = ALPHABET[(triple >> 12) & 63];
        out[o++] = i + 1 < length ? ALPHABET[(triple >> 6) & 63] : '=';
        out[o++] = i + 2 < length ? ALPHABET[triple & 63] : '=';
    }
    out[o] = '\0';
    (*env)->ReleaseByteArrayElements(env, array, bytes, JNI_ABORT);

    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
