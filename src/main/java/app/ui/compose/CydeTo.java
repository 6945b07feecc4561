/*
 * Fragment base wired for Hilt. It lazily creates one ComponentManager, wraps the host context in
 * a ComponentContextWrapper, and on attach injects itself as a ComposeFragment through
 * FragmentInjectorManager. Both onAttach overloads build the wrapper before injecting.
 */
package app.ui.compose;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CydeTo extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * Volatile so that a manager assigned inside the lock is fully visible to threads that read it
     * outside the lock.
     */
    public volatile ComponentManager componentManager;
    /**
     * AndroidX Fragment.onAttach(Context) also calls onAttach(Activity) when a host activity
     * exists, so both overloads run on one attach. This flag keeps injection to a single call.
     */
    public boolean injected = false;
    /**
     * When true, getContext keeps returning the wrapper even after the superclass context has
     * become null.
     */
    public boolean usesHiltContext;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Built only once. The stored wrapper is what the onAttach(Activity) check compares
            // the new activity against.
            this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, with the flag false, this returns null just as a plain Fragment would.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjectorManager) generatedComponent()).injectFragment((ComposeFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Makes a fresh wrapper around the inflater on each call, rather than reusing the cached
        // componentContext, so the views it inflates get a context tied to this fragment.
        return onGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = this.componentContext;
        // Throws IllegalStateException when a wrapper already exists and its activity differs from
        // the new one, for example if the fragment is reattached to another activity.
        Preconditions.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjectorManager) generatedComponent()).injectFragment((ComposeFragment) this);
        }
    }
}
