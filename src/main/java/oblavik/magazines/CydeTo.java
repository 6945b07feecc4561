/*
 * A fragment base class that plugs into Hilt. It lazily builds one component holder under a lock,
 * wraps the host context in a component-aware wrapper, and injects the fragment once when either
 * onAttach runs. getContext, onGetLayoutInflater and the view-model factory all route through that
 * wrapper or component.
 */
package oblavik.magazines;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CydeTo extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapperFactory.ComponentContextWrapper componentManager;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built holder
     * once another thread has published it.
     */
    public volatile ComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the host
     * context. getContext reads it to decide whether to return the wrapper once the base context
     * is gone.
     */
    public boolean fallbackChecked;
    /**
     * Guards injection so it runs once, even when both onAttach overloads are called for one
     * attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second test inside the lock stops two threads that both saw
        // null from each creating a holder.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new ComponentManager(this);
                }
            }
        }
        return this.component.get3();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Built only on the first call. Later calls keep the same wrapper, so every caller
            // shares one context object.
            this.componentManager = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.fallbackChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context and the flag false, this returns null instead of building a
        // wrapper. With the flag true, it falls through and returns the wrapper.
        if (super.getContext() == null && !this.fallbackChecked) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is set when ensureComponentManager
        // builds the wrapper from it.
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            // The flag is set before inject so that a repeated attach skips injection. The cast
            // requires this object to be an OblavikMagazinesFragment and the component to
            // implement ComponentInjector.
            this.injected = true;
            ((ComponentInjector) generatedComponent()).inject((OblavikMagazinesFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the framework inflater with a wrapper built from it and this fragment, so views
        // inflated through it get that wrapper as their context.
        return superInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(superInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean contextMatches = true;
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = this.componentManager;
        // Stays true when no wrapper exists yet. It turns false only if an earlier wrapper's
        // activity differs from the one now attaching.
        if (componentContextWrapper != null && ComponentManager.getActivity(componentContextWrapper) != activity) {
            contextMatches = false;
        }
        // Preconditions.checkState fails with this message when contextMatches is false, before
        // any wrapper or injection work runs.
        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((ComponentInjector) generatedComponent()).inject((OblavikMagazinesFragment) this);
        }
    }
}
