/*
 * Base fragment in the Hilt pattern: it builds a ComponentManager lazily, hands out a context
 * wrapper tied to the fragment, and injects the fragment once when it attaches. Attaching creates
 * the wrapper first, then the component from get3() is cast to AttachListenerOwner, which receives
 * this fragment as a ScratchDetailsFragment. Layout inflation and the view model factory also go
 * through wrappers tied to this fragment.
 */
package belvatra;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.context.ContextCheck;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class CydeToBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked locking below publishes a fully built manager to other
     * threads.
     */
    public volatile ComponentManager generatedComponent;
    public boolean contextChecked;
    public boolean injected;
    public ContextWrapperFactory.ComponentContextWrapper componentManager;
    public final Object componentLock = new Object();

    public CydeToBase() {
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only on first access; the inner check stops two racing threads from
        // each creating a manager.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new ComponentManager(this);
                }
            }
        }
        return generatedComponent.get3();
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            // Built once around the host context, so it must come after attach; ContextCheck's
            // result is stored alongside it.
            componentManager = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            contextChecked = ContextCheck.check(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag still false, null is returned instead of a wrapper
        // around null.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's own default factory, which acts as the fallback for view models
        // that Hilt does not build.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // The flag stops a second injection from the other onAttach overload or a reattach; the
        // cast throws ClassCastException unless this is a ScratchDetailsFragment.
        if (!injected) {
            injected = true;
            ((AttachListenerOwner) generatedComponent()).attachListener((ScratchDetailsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated from the cloned inflater see the wrapper tied to the fragment as their
        // context.
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        ContextWrapperFactory.ComponentContextWrapper contextWrapper = this.componentManager;
        // Fails only when a wrapper from an earlier attach unwraps to a different activity than
        // the one now attaching.
        if (contextWrapper != null && ComponentManager.unwrap(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            ((AttachListenerOwner) generatedComponent()).attachListener((ScratchDetailsFragment) this);
        }
    }
}
