/*
 * Abstract bottom-sheet fragment that wires in Hilt. It builds one FragmentComponentManager
 * lazily, wraps its context and layout inflater in ComponentContextWrapper, and sends view model
 * creation through Hilt's fragment factory. On the first onAttach, whichever overload runs, it
 * injects itself as a PremiumPromoFragment through FragmentInjector, so any subclass of another
 * type fails the cast. The fields set during attach are read by getContext and by later attaches.
 */
package app.premium.promo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.AdaptiveBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CydeTo extends AdaptiveBottomSheetFragment implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked locking in generatedComponent sees a fully built manager
     * without taking the lock every time.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean componentContextReady;
    public boolean injected;

    public CydeTo() {
        this.componentManager = null;
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context superGetContext = super.getContext();
            this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(superGetContext, this);
            // Records whether Hilt's get-context fix is disabled, and getContext uses this to keep
            // returning the wrapper after the host context is gone.
            this.componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A null host context yields null unless that fix is disabled, in which case the wrapper
        // created on attach is returned.
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater superOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return superOnGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(superOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper wrapper = this.componentContext;
        boolean z = true;
        // A repeat attach passes only if the existing wrapper's activity is this same activity,
        // and a first attach has no wrapper yet, so it passes.
        if (!(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity)) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // injected is set before inject runs, so each instance is injected at most once across
        // both onAttach overloads.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((PremiumPromoFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((PremiumPromoFragment) this);
        }
    }
}
