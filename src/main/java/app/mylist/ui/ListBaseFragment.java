/*
 * Base dialog fragment that lazily creates a Hilt ComponentManager, replaces its Context and
 * LayoutInflater with ComponentContextWrapper instances, and routes default ViewModel creation
 * through Hilt's fragment factory. Attaching creates the context wrapper first and then fetches
 * the generated component once. Because GeneratedComponent declares no methods, that step only
 * forces the component to be created and checks its type by cast; no injection method is called.
 */
package app.mylist.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class ListBaseFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;

    public final Object componentManagerLock = new Object();

    /**
     * Written once under componentManagerLock and read without it; volatile makes that unlocked
     * read see the finished object.
     */
    public volatile ComponentManager componentManager;
    public boolean contextInjected;
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            // Records whether FragmentGetContextFix is disabled for this context, which decides
            // whether getContext may return the wrapper once the base context is null.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.n_2
    public final Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.n_2
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.n_2
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Stops the second onAttach overload from repeating the work, since
        // super.onAttach(Context) may dispatch to onAttach(Activity).
        if (this.injected) {
            return;
        }
        // The flag is set before the component is fetched, so a failing cast still leaves it true
        // and later attaches skip this step.
        this.injected = true;
        ((GeneratedComponent) generatedComponent()).getClass();
    }

    @Override // androidx.fragment.app.n_2
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.n_2
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or when the wrapper unwraps to this same activity; a
        // retained fragment re-attached to another activity fails here.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || ComponentManager.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((GeneratedComponent) generatedComponent()).getClass();
    }
}
