/*
 * Abstract bottom-sheet base, built on ThemedBottomSheetFragment, that gives StampBookletsFragment
 * a component-aware context and a single component lookup. generatedComponent creates one
 * ComponentManager lazily and returns its component. ensureContextWrapper makes one
 * ComponentContextWrapper, which getContext hands out and both onAttach overloads build first.
 * onGetLayoutInflater instead wraps every inflater anew. Each onAttach runs super, then the
 * wrapper, then the lookup cast to HiltComponentMarker, which the injected flag allows only once.
 */
package app.counter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import app.context.ContextCheck;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

/**
 * Base bottom sheet fragment that hands out a component-aware context and resolves its
 * component once attached.
 */
public abstract class BaseHiltComponentView extends ThemedBottomSheetFragment implements GeneratedComponentManager<Object> {

    /**
     * Used solely to serialise the creation of componentManager, so only one manager is ever
     * assigned.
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
        // The unlocked read of the volatile field avoids locking after creation; rechecking under
        // the lock keeps a second thread from replacing a manager the first one just set.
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
        // Only the first call creates the wrapper and records hasParentContext; a base context
        // seen later is never rewrapped.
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
        // View model creation goes through Hilt's fragment factory, which receives the superclass
        // factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before the lookup, so the other onAttach overload, or a repeat call,
        // skips it.
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component lacks HiltComponentMarker or if the
            // subclass is not StampBookletsFragment.
            HiltComponentMarker marker = (HiltComponentMarker) generatedComponent();
            StampBookletsFragment fragment = (StampBookletsFragment) this;
            marker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper around the original inflater is built on every call, giving inflated views
        // the component-aware context.
        return original.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a reattach to a different activity. When a wrapper exists, the activity that
        // unwrapActivity yields from it must be identical to this one, or checkState throws
        // IllegalStateException.
        Preconditions.checkState(
                componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            HiltComponentMarker marker = (HiltComponentMarker) generatedComponent();
            StampBookletsFragment fragment = (StampBookletsFragment) this;
            marker.getClass();
        }
    }
}
