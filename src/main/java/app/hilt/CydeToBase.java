/*
 * Dependency-injection base for a DialogFragment. It lazily builds one component per fragment and
 * wraps the fragment's context and layout inflater so children can resolve that component. Default
 * view models are routed through Hilt's factory. Both onAttach overloads wrap the context and then
 * run a one-time injection step guarded by injectedOnAttach. The concrete subclass must be
 * RegionSelectionDialog for that step's cast to pass.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CydeToBase extends DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInjected = false;
    public boolean injectedOnAttach = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the second check under componentLock stops two threads that both
        // saw null from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    public final void injectContext() {
        // The wrapper is made once and kept, so later calls, including any after a reattach, reuse
        // it.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Context getContext() {
        // Before attach, the super context is null and contextInjected is still false, so null is
        // returned. Once the flag is set, the wrapper keeps being returned even when the super
        // context is null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelProviderFactory;
        viewModelProviderFactory = super.getDefaultViewModelProviderFactory();

        return DefaultViewModelFactories.getFragmentFactory(this, viewModelProviderFactory);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        // The flag makes injection run once per fragment instance, even though either onAttach
        // overload, or both, may run.
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            // The component has nothing to inject; only the types are checked
            ComponentHolder generatedComponent = (ComponentHolder) generatedComponent();
            // Throws ClassCastException unless the concrete fragment is a RegionSelectionDialog.
            RegionSelectionDialog dialog = (RegionSelectionDialog) this;
            generatedComponent.getClass();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflaters cloned here carry a wrapper around this fragment, so views inflated for it can
        // reach its component.
        return localInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(localInflater, this));
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet, or when the wrapper's activity is the one now
        // attaching.
        Preconditions.checkState(this.contextWrapper == null || ComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            ComponentHolder generatedComponent = (ComponentHolder) generatedComponent();
            RegionSelectionDialog dialog = (RegionSelectionDialog) this;
            generatedComponent.getClass();
        }
    }
}
