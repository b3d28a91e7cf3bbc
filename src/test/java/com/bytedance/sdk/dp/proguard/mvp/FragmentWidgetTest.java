/*
 * TestWidget records the name of each hook it receives in events. The tests host it in Robolectric
 * activities through its androidx or platform fragment. They check the hook order, how the root
 * view is laid out, the visibility reports across pause, hide and the user-visible hint, presenter
 * attach and detach, host and manager lookup before and after attach, and the InputMethodManager
 * cleanup on removal.
 */
package com.bytedance.sdk.dp.proguard.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentWidgetTest {

    public static class TestPresenter extends PresenterHolder<TestWidget> {
    }

    public static class TestWidget extends MvpFragment<TestPresenter> {
        /**
         * Hook names in call order. Tests clear the list before a step to look only at the calls
         * that step causes.
         */
        public final List<String> events = new ArrayList<>();
        /**
         * A layout id by default. One test swaps in a View to cover the other form that
         * createContentView may return.
         */
        public Object content = android.R.layout.simple_list_item_1;
        /**
         * Holds getArguments as seen at inflation time, which proves that arguments set before
         * attach reach that step.
         */
        public Bundle inflatedArguments;

        @Override
        public Object createContentView() {
            return content;
        }

        @Override
        public void initData(@Nullable Bundle bundle) {
            events.add("initData");
        }

        @Override
        public void onViewInflated(View view) {
            inflatedArguments = getArguments();
            events.add("onViewInflated");
        }

        @Override
        public TestPresenter createPresenter() {
            // Logged here, so its place in events shows that the presenter is made after the view
            // is inflated.
            events.add("attachPresenter");
            return new TestPresenter();
        }

        @Override
        public void onVisible() {
            events.add("visible");
        }

        @Override
        public void onInvisible() {
            events.add("invisible");
        }
    }

    /**
     * setup brings the activity to resumed, and commitNow adds the fragment synchronously. The
     * controller is returned so tests can pause and resume the host.
     */
    private static ActivityController<FragmentActivity> show(TestWidget widget) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, widget.getFragment()).commitNow();
        return controller;
    }

    @Test
    public void showsContentInAndroidxFragment() {
        TestWidget widget = new TestWidget();
        show(widget);

        // Expected order: initData, inflation, presenter creation, then visible once the fragment
        // is resumed.
        assertEquals(Arrays.asList("initData", "onViewInflated", "attachPresenter", "visible"), widget.events);
        // The fragment's root is a wrapper: child 0 is the content view and child 1 is
        // childContainer, which is where addChildView puts added views.
        ViewGroup wrapper = (ViewGroup) widget.getFragment().getView();
        assertSame(widget.contentView, wrapper.getChildAt(0));
        assertSame(widget.childContainer, wrapper.getChildAt(1));
        TextView text = widget.findView(android.R.id.text1);
        assertSame(widget.contentView, text);
        View overlay = new View(wrapper.getContext());
        widget.addChildView(overlay);
        assertSame(widget.childContainer, overlay.getParent());
        Fragment fragment = widget.getFragment();
        assertSame(widget.supportFragment, fragment);
        // The androidx fragment forwards to the widget, which it holds as its delegate.
        assertSame(widget, ((CompatFragment) fragment).delegate);
    }

    @Test
    public void showsContentInPlatformFragment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestWidget widget = new TestWidget();
        // A View instead of a layout id; contentView must then be this same object.
        widget.content = new TextView(activity);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment2()).commitNow();

        assertEquals(Arrays.asList("initData", "onViewInflated", "attachPresenter", "visible"), widget.events);
        assertSame(widget.contentView, ((ViewGroup) widget.getFragment2().getView()).getChildAt(0));
        assertSame(widget.content, widget.contentView);
        assertTrue(widget.hasFragment() && widget.isFragmentAdded());
        // With a platform host, the context resolves to the activity and the platform manager to
        // that fragment's child manager.
        assertSame(activity, widget.resolveContext());
        assertSame(widget.platformFragment.getChildFragmentManager(), widget.resolvePlatformFragmentManager());
        assertSame(widget, ((PlatformFragment) widget.getFragment2()).delegate);
    }

    @Test
    public void reportsAndRemembersVisibility() {
        TestWidget widget = new TestWidget();
        ActivityController<FragmentActivity> controller = show(widget);
        widget.events.clear();

        // A plain pause then resume reports invisible, then visible.
        controller.pause();
        controller.resume();
        assertEquals(Arrays.asList("invisible", "visible"), widget.events);

        widget.events.clear();
        // Hide, pause and resume give two reports, and neither is visible, so being resumed while
        // hidden never counts as visible.
        controller.get().getSupportFragmentManager().beginTransaction().hide(widget.getFragment()).commitNow();
        controller.pause();
        controller.resume();
        assertEquals(Arrays.asList("invisible", "invisible"), widget.events);

        widget.events.clear();
        // Showing reports visible. After the hint is set false, no later step reports visible, so
        // the hint is remembered and also gates visibility.
        controller.get().getSupportFragmentManager().beginTransaction().show(widget.getFragment()).commitNow();
        widget.getFragment().setUserVisibleHint(false);
        controller.pause();
        controller.resume();
        assertEquals(Arrays.asList("visible", "invisible", "invisible"), widget.events);
    }

    @Test
    public void presenterHoldsWidgetUntilDetach() {
        TestWidget widget = new TestWidget();
        ActivityController<FragmentActivity> controller = show(widget);
        TestPresenter presenter = widget.presenter;
        assertSame(widget, presenter.view);

        // Removal detaches the fragment: the presenter lets go of the widget, and the widget lets
        // go of its activity.
        controller.get().getSupportFragmentManager().beginTransaction().remove(widget.getFragment()).commitNow();
        assertNull(presenter.view);
        assertNull(widget.activity);

        // a detach that comes before any presenter was made
        TestWidget early = new TestWidget();
        // onDetach must accept a widget whose presenter was never created, and must not create
        // one.
        early.onDetach();
        assertNull(early.presenter);
    }

    @Test
    public void resolvesHostAndKeepsArguments() {
        TestWidget widget = new TestWidget();
        // With no host yet, the context falls back to the application, while the activity and both
        // managers resolve to null.
        assertSame(RuntimeEnvironment.getApplication(), widget.resolveContext());
        assertNull(widget.resolveActivity());
        assertNull(widget.resolveChildFragmentManager());
        assertNull(widget.resolvePlatformFragmentManager());
        assertTrue(!widget.hasFragment() && !widget.isFragmentAdded());
        Bundle args = new Bundle();
        // Arguments set before attach are held by the widget itself.
        widget.setArguments(args);
        assertSame(args, widget.getArguments());

        FragmentActivity activity = show(widget).get();
        // After attach the same Bundle is seen at inflation and is held by the androidx fragment.
        assertSame(args, widget.inflatedArguments);
        assertSame(args, widget.getFragment().getArguments());
        assertSame(activity, widget.resolveContext());
        assertSame(activity, widget.resolveActivity());
        assertSame(activity.getResources(), widget.getResources());
        assertSame(widget.getFragment().getChildFragmentManager(), widget.resolveChildFragmentManager());
        assertTrue(widget.hasFragment() && widget.isFragmentAdded());
    }

    @Test
    public void detachClearsOnlyThisActivityFromInputMethodManager() throws Exception {
        TestWidget widget = new TestWidget();
        FragmentActivity activity = show(widget).get();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // Puts this activity's content view into mServedView and another activity's view into
        // mNextServedView, reading the manager through each activity. These are the fields
        // ActivityUtils.release looks at.
        Object imm = activity.getSystemService(InputMethodManager.class);
        Object otherImm = other.getSystemService(InputMethodManager.class);
        Field served = InputMethodManager.class.getDeclaredField("mServedView");
        Field nextServed = InputMethodManager.class.getDeclaredField("mNextServedView");
        served.setAccessible(true);
        nextServed.setAccessible(true);
        View otherView = new View(other);
        served.set(imm, widget.contentView);
        nextServed.set(otherImm, otherView);

        activity.getSupportFragmentManager().beginTransaction().remove(widget.getFragment()).commitNow();

        // Only the view whose context leads back to the removed activity is cleared, and the other
        // activity's view stays.
        assertNull(served.get(imm));
        assertSame(otherView, nextServed.get(otherImm));
    }
}
