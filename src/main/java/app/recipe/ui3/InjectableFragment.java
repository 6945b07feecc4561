/*
 * Wires CookingHomeFragment to its dependency component. On attach it wraps the host context in a
 * component context and has the lazily built fragment component inject the fragment, at most once
 * per instance. getContext and the layout inflater hand out component-wrapped contexts, so views
 * built from them can reach the component. View models come from the library's fragment factory
 * layered over the default one.
 */
package app.recipe.ui3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ContextWrapperFactory;

/**
 * The Hilt base of CookingHomeFragment, as Hilt generates it (the shape of app.hilt2.InjectableFragment): it
 * wraps its context, injects the fragment on attach and makes its view models through Hilt.
 */
public abstract class InjectableFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public boolean contextInjected;
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            // When this reports the library's getContext fix as disabled, getContext keeps
            // returning the wrapper even after the host context is gone.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: the manager is built once even when two
        // threads ask at the same time.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper around the inflater itself, so views it inflates
        // get a component context.
        return onGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Detached, with the flag from initializeContext false: no host context, so null is
        // returned rather than an empty wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!this.injected) {
            // Set before injecting, so whichever onAttach overload runs second in the same attach
            // skips injection.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((CookingHomeFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameContext = true;
        super.onAttach(activity);
        if (this.componentContext != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentContext) != activity) {
            sameContext = false;
        }
        // A repeat attach must be to the same activity; a different one throws here.
        dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((CookingHomeFragment) this);
        }
    }
}
