package com.bytedance.sdk.dp.proguard.monitor;

import android.util.Log;

/**
 * Writes each ret code that a response reports to the log, so that codes can be watched.
 */
public class RetCodeMonitor {

    public static final String TAG = "RetCodeMonitor";

    public static void report(int ret) {
        Log.d(TAG, "ret code: " + ret);
    }
}
