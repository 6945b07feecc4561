/*
 * Base fragment that connects Hilt injection for a StampTransactionsFragment subclass. It lazily
 * builds one FragmentComponentManager, wraps the host context with createContextWrapper, and
 * injects on the first onAttach. getContext, onGetLayoutInflater and the default ViewModel factory
 * return Hilt-wrapped versions of what Fragment supplies. Both onAttach overloads share
 * injectionDone, and each casts this to StampTransactionsFragment.
 */
package app.hilt.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseCydeTo extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentCache;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unsynchronized read see a fully
        // built manager, and the second check under componentLock stops two threads from each
        // creating one.
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentCache.generatedComponent();
    }

    public boolean injectionDone = false;
    public android.content.ContextWrapper contextWrapper;
    public boolean contextInitialized;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextInitialized stores whether Hilt's getContext fix is disabled, read from the
            // superclass context when the wrapper is first built.
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no host context, unless the fix-disabled flag is set; in
        // that case the existing or newly built wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // injectionDone makes injection run once per instance, even if onAttach is called again.
        if (!injectionDone) {
            injectionDone = true;
            ((HiltInjector) generatedComponent()).inject((StampTransactionsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // Rejects a later attach to a different activity than the one the existing wrapper belongs
        // to. A first attach, with no wrapper yet, always passes.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((HiltInjector) generatedComponent()).inject((StampTransactionsFragment) this);
        }
    }
}
