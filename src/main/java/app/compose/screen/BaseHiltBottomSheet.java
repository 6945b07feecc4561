/*
 * Abstract Fragment base that supplies a component-aware context and a one-time component lookup
 * for DorviRelFragment. generatedComponent builds a single ComponentManager on first use and
 * returns its component. ensureContextWrapper builds one ComponentContextWrapper that getContext
 * and both onAttach overloads reuse, while onGetLayoutInflater wraps each new inflater separately.
 * Each onAttach calls super, builds the wrapper, then casts the component to CydeToMarker once,
 * guarded by injected.
 */
package app.compose.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.context.ContextCheck;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

/**
 * Base fragment that hands out a component-aware context and resolves its component once attached.
 */
public abstract class BaseHiltBottomSheet extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Monitor held only while componentManager is created, so at most one manager exists per
     * fragment.
     */
    public final Object componentLock = new Object();
    /**
     * Lazily created manager that provides the generated component.
     */
    public volatile ComponentManager componentManager;
    /**
     * Wrapped context returned by {@link #getContext()}.
     */
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    /**
     * Result of the context check, taken when the wrapper is created.
     */
    public boolean hasParentContext;
    /**
     * Flag that marks the injection status
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once a manager exists, and the
        // second null check inside the lock stops two racing threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    /**
     * Creates the wrapped context on first use.
     */
    public final void ensureContextWrapper() {
        // The first call fixes both the wrapper and hasParentContext; later calls keep them even
        // if the base context changes.
        if (componentContext == null) {
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), /* fragment=*/ this);
            hasParentContext = ContextCheck.isInjectableContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context there is nothing to wrap, unless the context check allowed it earlier.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        } else {
            ensureContextWrapper();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models come from Hilt's fragment factory, with the superclass factory passed in as
        // its default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // injected is set before the lookup, so a later call of either onAttach overload does not
        // repeat it.
        if (!injected) {
            injected = true;
            // A component that does not implement CydeToMarker, or a subclass other than
            // DorviRelFragment, fails here with ClassCastException.
            CydeToMarker marker = (CydeToMarker) generatedComponent();
            DorviRelFragment fragment = (DorviRelFragment) this;
            marker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a fresh wrapper around the original inflater, so views inflated through
        // the clone see the component-aware context.
        return original.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, ComponentManager.unwrapActivity must return this very
        // activity (==) for it; otherwise checkState throws IllegalStateException with this
        // message.
        Preconditions.checkState(
                componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            CydeToMarker marker = (CydeToMarker) generatedComponent();
            DorviRelFragment fragment = (DorviRelFragment) this;
            marker.getClass();
        }
    }
}
