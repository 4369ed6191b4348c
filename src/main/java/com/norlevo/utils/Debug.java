/*
 * Static wrappers: logError writes at error level to the log, and toast shows a short toast.
 */
package com.norlevo.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Debug {

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
