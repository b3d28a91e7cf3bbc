/*
 * Base for widgets that can be shown through either an AndroidX fragment or a platform
 * android.app.Fragment. getFragment or getFragment2 creates that host lazily and registers this
 * object as its delegate. The host forwards lifecycle calls here: onCreateView builds the content
 * and wraps it with an overlay container. onViewCreated then runs initData, onViewInflated and
 * attachPresenter in that order. Hidden, pause, resume and visibility-hint events are folded into
 * the onVisible and onInvisible hooks. Context, activity, arguments and fragment managers are
 * looked up from whichever host exists, checking supportFragment before platformFragment.
 */
package com.bytedance.sdk.dp.proguard.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.proguard.global.GlobalContext;
import com.bytedance.sdk.dp.proguard.util.ActivityUtils;

public abstract class FragmentWidget extends FragmentDelegate implements IDPWidget {

    /**
     * Host fragments created on demand by getFragment and getFragment2; each lookup below tries
     * supportFragment first.
     */
    public Fragment supportFragment;
    public android.app.Fragment platformFragment;
    /**
     * Cached host activity, set in onAttach or lazily by resolveActivity and cleared in onDetach.
     */
    public Activity activity;
    public View contentView;
    /**
     * Overlay placed above contentView inside the wrapper from onCreateView; it stays null until
     * then, and addChildView ignores calls made earlier.
     */
    public FrameLayout childContainer;
    public boolean dataLoaded = false;
    /**
     * Last hidden state or visibility hint; onResume only signals onVisible while it is true. It
     * starts true, so a plain resume counts as visible.
     */
    public boolean userVisible = true;

    // returns either a View or a layout resource id
    public abstract Object createContentView();

    /**
     * Called from onViewCreated with the saved-state bundle, before onViewInflated and
     * attachPresenter.
     */
    public abstract void initData(@Nullable Bundle bundle);

    public abstract void onViewInflated(View view);

    public abstract void attachPresenter();

    @Override
    public Resources getResources() {
        // Follows resolveContext, so resources come from the host fragment's context, then the
        // cached activity, then GlobalContext.
        return resolveContext().getResources();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that a later onResume does not report a hidden widget as visible.
        userVisible = !hidden;
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always signals invisibility, even when the widget is already hidden, so
        // onInvisible may run twice in a row.
        onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {
            onVisible();
        }
    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public void destroy() {
        // no-op
    }

    @Override
    public void refresh() {
        // no-op
    }

    @Override
    public void scrollToTop() {
        // no-op
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data is prepared before the subclass binds its views, and the presenter is attached
        // last, once the views exist. contentView is passed rather than view, because view is the
        // wrapper FrameLayout.
        initData(savedInstanceState);
        onViewInflated(contentView);
        attachPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that is not an Activity makes the cast throw; the error is swallowed and
            // activity keeps its old value, for resolveActivity to fill in later.
            activity = (Activity) context;
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // resolveActivity runs before the cache is cleared, so it can still fall back to the host
        // fragment's activity.
        ActivityUtils.release(resolveActivity());
        activity = null;
    }

    public <T extends View> T findView(@IdRes int id) {
        // Searches only contentView, not the overlay, and needs onCreateView to have run first.
        return contentView.findViewById(id);
    }

    public boolean hasFragment() {
        return supportFragment != null || platformFragment != null;
    }

    public boolean isFragmentAdded() {
        if (supportFragment != null) {
            return supportFragment.isAdded();
        } else if (platformFragment != null) {
            return platformFragment.isAdded();
        }
        return false;
    }

    public Context resolveContext() {
        // Fallback order: the AndroidX host's context, then the platform host's context, then the
        // cached activity, then GlobalContext. For example, a detached AndroidX host yields null,
        // so activity or the global context is used.
        Context context = null;
        if (supportFragment != null) {
            context = supportFragment.getContext();
        } else if (platformFragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Platform Fragment.getContext exists only from API 23; older releases use the
                // host activity instead.
                context = platformFragment.getContext();
            } else {
                context = platformFragment.getActivity();
            }
        }
        if (context == null) {
            if (activity != null) {
                context = activity;
            } else {
                context = GlobalContext.getContext();
            }
        }
        return context;
    }

    public Activity resolveActivity() {
        // Fills the cache from the host fragment on first use; it can still return null when no
        // host is attached.
        if (activity == null) {
            if (supportFragment != null) {
                activity = supportFragment.getActivity();
            } else if (platformFragment != null) {
                activity = platformFragment.getActivity();
            }
        }
        return activity;
    }

    public FragmentManager resolveChildFragmentManager() {
        if (supportFragment != null) {
            return supportFragment.getChildFragmentManager();
        }
        return null;
    }

    public android.app.FragmentManager resolvePlatformFragmentManager() {
        if (platformFragment != null) {
            // Platform child fragment managers exist from API 17; older releases get the host's
            // own manager instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return platformFragment.getChildFragmentManager();
            } else {
                return platformFragment.getFragmentManager();
            }
        }
        return null;
    }

    @Nullable
    @Override
    public Fragment getReportFragment() {
        return null;
    }

    @Nullable
    @Override
    public android.app.Fragment getReportFragment2() {
        return null;
    }

    @NonNull
    @Override
    public Fragment getFragment() {
        if (supportFragment != null) {
            // Reuses the existing host and registers this delegate on it again.
            if (supportFragment instanceof CompatFragment) {
                ((CompatFragment) supportFragment).setDelegate(this);
            }
            return supportFragment;
        }
        // The first call creates the host and copies over any arguments stored through the
        // superclass before a host existed.
        supportFragment = new CompatFragment();
        supportFragment.setArguments(super.getArguments());
        ((CompatFragment) supportFragment).setDelegate(this);
        return supportFragment;
    }

    @NonNull
    @Override
    public android.app.Fragment getFragment2() {
        if (platformFragment != null) {
            if (platformFragment instanceof PlatformFragment) {
                ((PlatformFragment) platformFragment).setDelegate(this);
            }
            return platformFragment;
        }
        platformFragment = new PlatformFragment();
        platformFragment.setArguments(super.getArguments());
        ((PlatformFragment) platformFragment).setDelegate(this);
        return platformFragment;
    }

    @Nullable
    @Override
    public Bundle getArguments() {
        // Once a host exists its arguments take precedence; before that they come from the
        // superclass.
        if (supportFragment != null) {
            return supportFragment.getArguments();
        } else if (platformFragment != null) {
            return platformFragment.getArguments();
        } else {
            return super.getArguments();
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Kept on the superclass as well as the current host, so a host created later still
        // receives them.
        super.setArguments(args);
        if (supportFragment != null) {
            supportFragment.setArguments(args);
        } else if (platformFragment != null) {
            platformFragment.setArguments(args);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (userVisible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object layoutObj = createContentView();
        // A View is used as it is; anything else is cast to an Integer layout id and inflated
        // without attaching, so the wrapper sets its layout params.
        if (layoutObj instanceof View) {
            contentView = (View) layoutObj;
        } else {
            contentView = inflater.inflate((Integer) layoutObj, container, false);
        }
        // The wrapper holds contentView filling the frame and then childContainer, which is added
        // second and so draws on top of it.
        FrameLayout wrapperView = new FrameLayout(inflater.getContext());
        wrapperView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        childContainer = new FrameLayout(inflater.getContext());
        wrapperView.addView(childContainer);
        return wrapperView;
    }

    public void addChildView(View view) {
        // Null views, and calls made before onCreateView has built the container, are silently
        // ignored.
        if (view != null && childContainer != null) {
            childContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Hook for subclasses, which may be called several times for the same state.
     */
    public void onVisible() {
    }

    public void onInvisible() {
    }
}
