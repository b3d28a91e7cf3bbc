package com.bytedance.sdk.dp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A widget that an app shows through the fragment that getFragment (androidx) or getFragment2
 * (platform) returns.
 */
public interface IDPWidget {

    @NonNull
    Fragment getFragment();

    @NonNull
    android.app.Fragment getFragment2();

    @Nullable
    Fragment getReportFragment();

    @Nullable
    android.app.Fragment getReportFragment2();

    boolean canBackPress();

    void destroy();

    void refresh();

    void scrollToTop();
}
