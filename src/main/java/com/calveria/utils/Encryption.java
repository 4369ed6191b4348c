/*
 * Loads the native hbtutils library once, when the class is initialised, and declares its native
 * methods. A load failure is only logged, so later calls to these methods fail with
 * UnsatisfiedLinkError.
 */
package com.calveria.utils;

import android.content.Context;
import android.util.Log;

public class Encryption {

    static {
        try {
            System.loadLibrary("hbtutils");
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.d("HLibs", "load jni lib failed", e);
        }
    }

    public static native String encode(Context context, String content);
    public static native String encodeM(Context context, String content);
    public static native String getMD5(Context context, String encryptionKey, String dataNeedEncode);
    public static native String genAcceptToken(Context context, String strTokenSecurity);

}
