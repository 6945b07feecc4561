/*
 * Map fragment that routes its lifecycle callbacks through a FragmentDelegate, which is a
 * DeferredLifecycleHelper. Once the helper holds a LifecycleDelegate, callbacks go straight to it;
 * before that, onCreate, onCreateView, onInflate, onStart and onResume go through runWhenReady,
 * while teardown callbacks drop pending operations. onAttach and onInflate give the helper the
 * Activity and call initialize. getMapAsync either registers a callback on the created map
 * delegate or parks it in the helper's callback list.
 */
package maps.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import dynamic.CreateOperation;
import dynamic.CreateViewOperation;
import dynamic.DeferredLifecycleHelper;
import dynamic.InflateOperation;
import dynamic.LifecycleDelegate;
import dynamic.ResumeOperation;
import dynamic.StartOperation;

public class MapFragment extends Fragment {
    /**
     * Final and created with the fragment, so every callback sees the same helper; its delegate
     * field stays null until the map delegate exists.
     */
    public final FragmentDelegate delegate = new FragmentDelegate(this);

    public final void getMapAsync(@NonNull OnMapReadyCallback onMapReadyCallback) {
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
        Preconditions.checkNotNull(onMapReadyCallback, "callback must not be null.");
        FragmentDelegate fragmentDelegate = this.delegate;
        LifecycleDelegate lifecycleDelegate = fragmentDelegate.delegate;
        // With a created delegate the callback goes directly to the map delegate, wrapped in
        // MapReadyWrapper.
        if (lifecycleDelegate != null) {
            try {
                ((MapFragmentImpl) lifecycleDelegate).mapDelegate.getMapAsync(new MapReadyWrapper(onMapReadyCallback));
                return;
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            // Callbacks wait until the map delegate has been created.
            fragmentDelegate.callbacks.add(onMapReadyCallback);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        ClassLoader classLoader;
        Class<MapFragment> cls = MapFragment.class;
        // A non-null bundle gets this class's loader so Parcelable map classes inside it can be
        // unmarshalled.
        if (!(bundle == null || (classLoader = cls.getClassLoader()) == null)) {
            bundle.setClassLoader(classLoader);
        }
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        FragmentDelegate fragmentDelegate = this.delegate;
        // Stores the activity on the helper, then calls initialize; onInflate does the same.
        fragmentDelegate.activity = activity;
        fragmentDelegate.initialize();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // StrictMode is relaxed to permitAll for the creation work and restored in finally, even
        // if super.onCreate or the operation throws.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            super.onCreate(bundle);
            DeferredLifecycleHelper helper = this.delegate;
            // Hands creation to runWhenReady together with the saved state bundle.
            helper.runWhenReady(bundle, new CreateOperation(helper, bundle));
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DeferredLifecycleHelper helper = this.delegate;
        // This container is what CreateViewOperation receives and what is returned, so it exists
        // even before any map view does.
        FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        helper.runWhenReady(bundle, new CreateViewOperation(helper, frameLayout, layoutInflater, viewGroup, bundle));
        // If runWhenReady left no delegate, a placeholder is shown in the container.
        if (helper.delegate == null) {
            DeferredLifecycleHelper.showPlaceholder(frameLayout);
        }
        // Clickable so touches on the map area are consumed by the container rather than passing
        // to views behind it.
        frameLayout.setClickable(true);
        return frameLayout;
    }

    @Override
    public final void onDestroy() {
        DeferredLifecycleHelper helper = this.delegate;
        LifecycleDelegate lifecycleDelegate = helper.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onDestroy();
        } else {
            // Without a delegate, pending operations are dropped by code instead: 1 here, 2 in
            // onDestroyView, 5 in onPause, 4 in onStop.
            helper.dropPendingOperations(1);
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        DeferredLifecycleHelper helper = this.delegate;
        LifecycleDelegate lifecycleDelegate = helper.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onDestroyView();
        } else {
            helper.dropPendingOperations(2);
        }
        super.onDestroyView();
    }

    @Override
    public final void onInflate(@NonNull Activity activity, @NonNull AttributeSet attributeSet, Bundle bundle) {
        FragmentDelegate fragmentDelegate = this.delegate;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            super.onInflate(activity, attributeSet, bundle);
            fragmentDelegate.activity = activity;
            fragmentDelegate.initialize();
            // Map options parsed from the XML attributes travel under the MapOptions key in a
            // fresh bundle, separate from the saved state bundle.
            GoogleMapOptions options = GoogleMapOptions.createFromAttributes(activity, attributeSet);
            Bundle bundle2 = new Bundle();
            bundle2.putParcelable("MapOptions", options);
            fragmentDelegate.runWhenReady(bundle, new InflateOperation(fragmentDelegate, activity, bundle2, bundle));
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    @Override
    public final void onLowMemory() {
        LifecycleDelegate lifecycleDelegate = this.delegate.delegate;
        // No delegate means nothing is notified, and nothing is queued or dropped.
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onLowMemory();
        }
        super.onLowMemory();
    }

    @Override
    public final void onPause() {
        DeferredLifecycleHelper helper = this.delegate;
        LifecycleDelegate lifecycleDelegate = helper.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onPause();
        } else {
            helper.dropPendingOperations(5);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super runs before the operation here and in onStart, whereas the teardown callbacks
        // notify the delegate before calling super.
        super.onResume();
        DeferredLifecycleHelper helper = this.delegate;
        // Passes null as the bundle; onStart does likewise.
        helper.runWhenReady(null, new ResumeOperation(helper));
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle bundle) {
        ClassLoader classLoader;
        Class<MapFragment> cls = MapFragment.class;
        if (!(bundle == null || (classLoader = cls.getClassLoader()) == null)) {
            bundle.setClassLoader(classLoader);
        }
        super.onSaveInstanceState(bundle);
        DeferredLifecycleHelper helper = this.delegate;
        LifecycleDelegate lifecycleDelegate = helper.delegate;
        // A live delegate writes its own state and the method returns early.
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onSaveInstanceState(bundle);
            return;
        }
        // Otherwise any state the helper still holds in savedState is copied into the outgoing
        // bundle so it is not lost.
        Bundle bundle2 = helper.savedState;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        DeferredLifecycleHelper helper = this.delegate;
        helper.runWhenReady(null, new StartOperation(helper));
    }

    @Override
    public final void onStop() {
        DeferredLifecycleHelper helper = this.delegate;
        LifecycleDelegate lifecycleDelegate = helper.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onStop();
        } else {
            helper.dropPendingOperations(4);
        }
        super.onStop();
    }
}
