/*
 * Base for a dialog-style fragment that gets its dependencies from a lazily built
 * ComponentManager. The first onAttach wraps the host context, then casts the component to
 * DialogComponentInjector and injects this fragment as a MyAhEntryPointsFragment, once only.
 * getContext and onGetLayoutInflater hand out wrapper contexts tied to this fragment. Default view
 * models are created through the factory Hilt's DefaultViewModelFactories returns.
 */
package app.home.myahlane;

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

public abstract class ComponentDialogFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built at most once by generatedComponent. Being volatile, a thread that sees it non-null
     * also sees it fully constructed.
     */
    public volatile ComponentManager componentManager;
    public boolean contextReady;
    public boolean injected = false;
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public final Object lock = new Object();

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    // The second null check under the lock stops two racing threads from each
                    // building a manager.
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment receive a wrapper around the inflater and this fragment
        // instead of the plain host context.
        return onGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            // When this is true, getContext keeps returning the wrapper even after the base
            // context has gone null.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = this.componentContext;
        // A repeated attach must come from the same activity the existing wrapper was built for;
        // otherwise checkState throws.
        Preconditions.checkState(componentContextWrapper == null || ComponentManager.getActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            // The flag is set before injecting, so the other onAttach overload will not inject
            // again. The cast throws ClassCastException unless the concrete class is
            // MyAhEntryPointsFragment.
            this.injected = true;
            ((DialogComponentInjector) generatedComponent()).injectDialogFragment((MyAhEntryPointsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((DialogComponentInjector) generatedComponent()).injectDialogFragment((MyAhEntryPointsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only while the base context is null and contextReady is false. Otherwise it
        // builds the cached wrapper if needed and returns it.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
