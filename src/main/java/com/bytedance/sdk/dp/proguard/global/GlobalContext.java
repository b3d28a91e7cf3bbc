package com.bytedance.sdk.dp.proguard.global;

import android.content.Context;

/**
 * The application's Context, taken from the running process; null where there is none.
 */
public class GlobalContext {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
