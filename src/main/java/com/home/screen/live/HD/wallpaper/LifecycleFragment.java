/*
 * Adds a view-less fragment to an activity under a fixed tag so the fragment's lifecycle callbacks
 * can be forwarded as events to the activity's LifecycleRegistry. It can also hold one
 * LifecycleListener, which hears create, start and resume before the registry does. Call inject
 * once per activity; find then returns the same fragment, and dispatchEvent attaches the listener.
 */
package com.home.screen.live.HD.wallpaper;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;

public class LifecycleFragment extends Fragment {

    public static final String REPORT_FRAGMENT_TAG = "android.arch.lifecycle"
            + ".LifecycleDispatcher.report_fragment_tag";

    /**
     * The tag lookup keeps repeated calls from adding a second fragment.
     * executePendingTransactions runs the add at once, so find returns the fragment right after
     * inject instead of after the asynchronous commit.
     */
    public static void inject(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        if (fm.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
            fm.beginTransaction().add(new LifecycleFragment(), REPORT_FRAGMENT_TAG).commit();
            fm.executePendingTransactions();
        }
    }

    /**
     * Returns null if inject was never called on this activity.
     */
    static LifecycleFragment find(Activity activity) {
        return (LifecycleFragment) activity.getFragmentManager().findFragmentByTag(REPORT_FRAGMENT_TAG);
    }

    /**
     * Holds at most one listener. It is set only by dispatchEvent and cleared in onDestroy.
     */
    private LifecycleListener listener;

    private void notifyCreate(LifecycleListener listener) {
        if (listener != null) {
            listener.onCreate();
        }
    }

    private void notifyStart(LifecycleListener listener) {
        if (listener != null) {
            listener.onStart();
        }
    }

    private void notifyResume(LifecycleListener listener) {
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        notifyCreate(listener);
        dispatchLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        notifyStart(listener);
        dispatchLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyResume(listener);
        dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Dropping the listener here means no reference outlives the fragment; a later fragment
        // starts with none.
        listener = null;
    }

    /**
     * LifecycleRegistryOwner is checked first, and the return keeps an activity that is both kinds
     * from getting the event twice. If the activity is neither kind, or its Lifecycle is not a
     * LifecycleRegistry, the event is dropped without error.
     */
    private void dispatchLifecycleEvent(Lifecycle.Event event) {
        Activity activity = getActivity();
        if (activity instanceof LifecycleRegistryOwner) {
            ((LifecycleRegistryOwner) activity).getLifecycleRegistry().handleLifecycleEvent(event);
            return;
        }

        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    /**
     * Only stores the provider, replacing any earlier one; no past event is replayed, so a
     * listener set after onResume hears nothing until the next start or resume.
     */
    void dispatchEvent(LifecycleListener provider) {
        listener = provider;
    }

    /**
     * Pause, stop and destroy have no methods here; those events reach only the registry.
     */
    interface LifecycleListener {
        void onCreate();
        void onStart();
        void onResume();
    }
}
