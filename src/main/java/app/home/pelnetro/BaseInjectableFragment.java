/*
 * Base fragment that attaches a Hilt-generated component: it lazily builds one ComponentManager,
 * wraps the host context in a ComponentContextWrapper and injects the concrete PelneTroFragment
 * through FragmentInjector on first attach. Both onAttach overloads run the same order: super
 * first, then the wrapper, then injection guarded by the injected flag. getContext and the layout
 * inflater both hand out wrapped contexts.
 */
package app.home.pelnetro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.context.ContextCheck;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;

public abstract class BaseInjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked check in generatedComponent only sees a fully built holder.
     */
    public volatile ComponentManager componentHolder;
    public ComponentContextWrapper contextWrapper;
    public boolean contextChecked;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // creating a manager.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentManager(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Needs super.onAttach to have run, because before that the base context is null.
            Context base = super.getContext();
            contextWrapper = new ComponentContextWrapper(base, this);
            contextChecked = ContextCheck.isValid(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only before any attach when no valid context was recorded; otherwise it
        // returns the existing wrapper or a newly built one.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();

        // The flag is set before inject runs, so a second onAttach call skips injection; the cast
        // throws ClassCastException unless this is a PelneTroFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject(((PelneTroFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloned = super.onGetLayoutInflater(bundle);
        return cloned.cloneInContext(new ComponentContextWrapper(cloned, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when an existing wrapper belongs to another activity, which means the same
        // instance was attached to a new host.
        Preconditions.checkState(contextWrapper == null
                        || ComponentManager.unwrap(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();

        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((PelneTroFragment) this);
        }
    }
}
