/*
 * Abstract Fragment base that gives SeldeNexBenefitsFragment a component-aware context and injects
 * it exactly once through ComponentInjector. generatedComponent lazily creates one
 * ComponentManager and returns its component. ensureContextWrapper builds the single
 * ComponentContextWrapper that getContext returns, and both onAttach overloads create it before
 * injecting. onGetLayoutInflater wraps each inflater on its own. The injected flag keeps the two
 * onAttach overloads from injecting twice.
 */
package app.seldenex.benefits;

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
 * Base fragment that hands out a component-aware context and injects itself once attached.
 */
public abstract class BaseCydeTo extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Guards only the creation of componentManager, so concurrent first calls still end with one
     * manager.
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
        // Double-checked locking: the volatile field is read without the lock once set, and
        // rechecked inside it so racing threads cannot each create a manager.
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
        // The first call decides both the wrapper and hasParentContext; later calls reuse them
        // unchanged.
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
        // View models are created by Hilt's fragment factory, with the superclass factory passed
        // as its default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // The flag is set before inject, so a repeat or the other onAttach overload does not
            // inject again. A component that is not a ComponentInjector, or a subclass that is not
            // SeldeNexBenefitsFragment, throws ClassCastException.
            injected = true;
            ((ComponentInjector) generatedComponent())
                    .inject((SeldeNexBenefitsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Every call wraps the original inflater in a new wrapper, so inflated views get the
        // component-aware context.
        return original.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, the activity that unwrapActivity returns for it must be this same
        // activity, or checkState throws IllegalStateException with this message.
        Preconditions.checkState(
                componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent())
                    .inject((SeldeNexBenefitsFragment) this);
        }
    }
}
