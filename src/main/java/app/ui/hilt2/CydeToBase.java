/*
 * Gives Hilt injection to a fragment. It lazily creates a ComponentManager, wraps the fragment's
 * context and layout inflater in ComponentContextWrapper, and injects itself once on first attach.
 * Either onAttach overload first builds the context wrapper through ensureComponent. Then, guarded
 * by injected, it casts the object from generatedComponent to FragmentInjector and calls
 * injectFragment.
 */
package app.ui.hilt2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

// Base for fragments injected via Hilt.
public abstract class CydeToBase extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public final Object lock = new Object();
    public volatile ComponentManager componentManager;
    public boolean hasContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.get3();
    }

    public final void ensureComponent() {
        // The wrapper is built once. Later calls keep the first wrapper and the first flag read
        // from FragmentGetContextFix, even if the superclass context has changed since.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            this.hasContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no context and hasContext is false. Otherwise it
        // returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureComponent();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // This cast means injection succeeds only when the concrete fragment is a
            // WeekMenuFragment; any other subclass throws ClassCastException here.
            injector.injectFragment((WeekMenuFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper around the inflater is made on every call, and cloneInContext returns an
        // inflater that uses it.
        return inflater.cloneInContext(
                new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper wrapper = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity, or the check
        // fails. The onAttach(Context) overload does not perform this check.
        Preconditions.checkState(wrapper == null || ComponentManager.getActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.injectFragment((WeekMenuFragment) this);
        }
    }
}
