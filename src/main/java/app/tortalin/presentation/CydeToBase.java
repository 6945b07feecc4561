/*
 * Hilt-style base for a dialog fragment. It lazily creates a per-fragment ComponentManager and
 * wraps the host context so the component can be reached from it. It injects the
 * OptInDialogFragment subclass the first time it attaches. Both onAttach overloads share the
 * injected flag, so only the first attach injects. getContext, onGetLayoutInflater and the
 * view-model factory all route through the component-aware wrappers.
 */
package app.tortalin.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.context.ContextCheck;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CydeToBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked locking in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ComponentManager componentManager = null;
    public ContextWrapperFactory.ComponentContextWrapper componentContext;

    /**
     * Result of ContextCheck on the base context, captured when the wrapper is first created.
     * getContext uses it to decide whether a missing base context yields null.
     */
    public boolean contextInjected;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.get3();
    }

    public final void initComponentContext() {
        // Creates the wrapper only once; later calls keep the first wrapper.
        if (componentContext == null) {
            final Context context = super.getContext();
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            contextInjected = ContextCheck.check(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when no base context exists and the check was false. Once the wrapper
        // exists, it is returned even if the base context is now null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((OptInDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call builds a new ComponentContextWrapper from the inflater and this fragment, and
        // clones the inflater into it.
        return onGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException when an earlier wrapper unwraps to a different activity;
        // the Context overload makes no such check.
        Preconditions.checkState(contextWrapper == null || ComponentManager.unwrap(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((OptInDialogFragment) this);
        }
    }
}
