package com.bytedance.sdk.dp.proguard.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class ActivityUtils {

    /**
     * Lets the activity go: each of the InputMethodManager's view fields that holds a view of this
     * activity is cleared. A field that the SDK lacks or that is not a View is passed over.
     */
    public static void release(Activity activity) {
        if (activity == null) {
            return;
        }
        Object imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (!(value instanceof View)) {
                    continue;
                }
                Context context = ((View) value).getContext();
                while (context != activity && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
