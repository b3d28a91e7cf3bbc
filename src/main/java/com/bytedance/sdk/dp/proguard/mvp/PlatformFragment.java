/*
 * Wraps a platform android.app.Fragment so that a FragmentDelegate, set through setDelegate,
 * receives the fragment's lifecycle callbacks. Each override runs the Fragment's own behavior
 * through super first and then passes the same arguments to the delegate. As a result, the
 * delegate sees state the framework has already updated. onCreateView differs: when a delegate is
 * present, its view is returned and super is skipped. With no delegate, every callback behaves as
 * a plain platform Fragment.
 */
package com.bytedance.sdk.dp.proguard.mvp;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlatformFragment extends Fragment {
    /**
     * Receives the forwarded callbacks, and null means none are forwarded.
     * FragmentWidget.getFragment2 creates this fragment with itself as delegate and registers
     * itself again on each later call.
     */
    public FragmentDelegate delegate;

    public void setDelegate(FragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (delegate != null) {
            delegate.onAttach(context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The delegate builds the whole view tree, and the framework uses whatever it returns,
        // including null, in place of the default view.
        if (delegate != null) {
            return delegate.onCreateView(inflater, container, savedInstanceState);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // On teardown, super runs first as well, so the delegate always observes the framework's
        // destroy step as already done.
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (delegate != null) {
            delegate.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (delegate != null) {
            delegate.onDetach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (delegate != null) {
            delegate.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (delegate != null) {
            delegate.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (delegate != null) {
            delegate.setUserVisibleHint(isVisibleToUser);
        }
    }
}
