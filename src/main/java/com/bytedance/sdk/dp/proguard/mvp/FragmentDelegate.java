/*
 * Lifecycle hooks for a subclass to override so it can build and run its screen. The subclass
 * supplies resources through getResources, and arguments live in a plain field.
 */
package com.bytedance.sdk.dp.proguard.mvp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives the callbacks that CompatFragment and PlatformFragment forward; each does nothing
 * here. The arguments are kept here until a host fragment holds them.
 */
public abstract class FragmentDelegate {

    /**
     * Public and unguarded: getArguments hands back this same Bundle object, so a change made
     * through the field or the getter is seen by both.
     */
    public Bundle arguments;

    public abstract Resources getResources();

    @Nullable
    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(@Nullable Bundle args) {
        arguments = args;
    }

    public void onAttach(Context context) {
    }

    /**
     * Null unless a subclass overrides it, so any view must come from that override.
     */
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * The hint is only received here. Nothing stores it, so a subclass that needs it later must
     * keep it itself.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }
}
