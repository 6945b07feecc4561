/*
 * Base fragment that ties SetSavingGoalBottomSheet to a generated component. generatedComponent
 * lazily builds one ComponentManager under componentLock. initComponentManager wraps the parent
 * context once in a ComponentContextWrapper, which getContext returns, and onGetLayoutInflater
 * binds its inflater to a new wrapper. Both onAttach overloads create the wrapper first and then
 * run a one-time component lookup.
 */
package app.stamps.goals;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CydeToBase extends androidx.fragment.app.n_2 implements GeneratedComponentManager<Object> {

    public volatile ComponentManager generatedComponentManager;
    public final Object componentLock;
    public boolean contextFixEnabled;
    public ContextWrapperFactory.ComponentContextWrapper componentManager;
    public boolean injected;

    public CydeToBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the second null check inside the lock mean that concurrent first
        // calls build only one ComponentManager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new ComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.get3();
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            // super.getContext() is used because the overridden getContext calls back into this
            // method.
            Context parentContext = super.getContext();
            this.componentManager = new ContextWrapperFactory.ComponentContextWrapper(parentContext, this);
            // contextFixEnabled stores the result of isFragmentGetContextFixDisabled and is set
            // only here, so it stays false until the first initialization.
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no parent context, null is returned unless contextFixEnabled is true. The flag can
        // only be true after initComponentManager has run, so the wrapper returned then is the one
        // built earlier.
        if (super.getContext() == null) {
            if (!this.contextFixEnabled) {
                return null;
            }
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // The flag is set before the lookup, so a failing lookup is not retried. It also limits
        // the check to one run when both onAttach overloads are called.
        if (!this.injected) {
            this.injected = true;
            // The component has nothing to inject here; only its presence is checked.
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            SetSavingGoalBottomSheet setSavingGoalBottomSheet = (SetSavingGoalBottomSheet) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater is bound to the wrapper, so views inflated here see the wrapper
        // rather than the plain context.
        LayoutInflater newInflater = superInflater.cloneInContext(
                new ContextWrapperFactory.ComponentContextWrapper(superInflater, this));
        return newInflater;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Compares the activity behind the wrapper from an earlier attach with the new activity,
        // and fails with this message when they differ. The first attach passes because no wrapper
        // exists yet.
        Preconditions.checkState(
                (this.componentManager == null
                        || ComponentManager.findActivity(this.componentManager)
                        == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            SetSavingGoalBottomSheet setSavingGoalBottomSheet = (SetSavingGoalBottomSheet) this;
            fragmentComponent.getClass();
        }
    }
}
