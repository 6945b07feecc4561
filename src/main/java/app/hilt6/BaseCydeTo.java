/*
 * Base bottom sheet fragment that owns a lazily built component and routes its context, layout
 * inflater and view model factory through it. getContext, onAttach and onGetLayoutInflater all
 * depend on a context wrapper that initContext creates once from the fragment's base context.
 * Either onAttach overload then requests the component and casts it to FragmentInjector once,
 * guarded by the injected flag.
 */
package app.hilt6;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;
import dagger.hilt.internal.Preconditions;
import components.ComponentHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseCydeTo extends ThemedBottomSheetFragment implements ComponentHolder {
    /**
     * volatile so that a thread skipping the lock still sees a fully built manager.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object getComponent() {
        // Create the component manager once, guarded by double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that two racing callers build only one manager.
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean disableGetContext = false;

    public final void initContext() {
        // Wrap the base context only once.
        if (componentContext == null) {
            Context oldSuperContext = super.getContext();
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(oldSuperContext, this);
            // Read in the same step that sets componentContext; within this class the flag is not
            // set anywhere else.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public final Context getContext() {
        // With no base context, null is returned unless the flag is set, in which case initContext
        // runs and the wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrap the factory of the base class.
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initContext();

        // Runs once: the cast below fails with ClassCastException if the component is not a
        // FragmentInjector, and nothing is called on it.
        if (!injected) {
            injected = true;
            ((FragmentInjector) getComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper contextWrapper = componentContext;
        // Passes when no wrapper exists yet or the existing one unwraps to this same activity;
        // otherwise it throws with the message given.
        Preconditions.checkState(
                       contextWrapper == null || ComponentManager.unwrap(contextWrapper) == activity,
                       "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContext();

        if (!injected) {
            injected = true;
            ((FragmentInjector) getComponent()).getClass();
        }
    }

    public boolean injected = false;

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // Clone the inflater over a ComponentContextWrapper of itself.
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return superInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(superInflater, this));
    }
}
