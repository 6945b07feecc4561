/*
 * Gives a bottom sheet fragment a Hilt component. On attach it wraps the context in a component
 * context wrapper and injects once, and getContext and the layout inflater return that wrapped
 * context. The component manager is created lazily and shared through double-checked locking on
 * componentLock.
 */
package an;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of a Hilt-injected fragment: wraps its context in a component context and
 * injects the fragment when it is attached.
 */
public abstract class CydeToBase extends ThemedBottomSheetFragment implements GeneratedComponentManager<Object> {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean componentChecked;
    public boolean injected = false;
    /**
     * Volatile so that a thread skipping the lock in generatedComponent sees a fully built
     * manager.
     */
    public volatile ComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking once the manager is set, and the inner check stops two
        // racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context ctx = super.getContext();
            contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(ctx, this);
            // Lets getContext return a wrapper even when the fragment itself has no context.
            componentChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag is set first, so repeated attach calls inject at most once per instance.
        if (!injected) {
            injected = true;
            Object injector = generatedComponent();
            LordaZaBottomSheet self = (LordaZaBottomSheet) this;
            injector.getClass();
        }
    }

    @Override
    public Context getContext() {
        // With no fragment context and the flag unset, this returns null rather than wrapping a
        // null context.
        if (super.getContext() == null && !componentChecked) return null;
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapperFactory.ComponentContextWrapper wrapper =
                new ContextWrapperFactory.ComponentContextWrapper(defaultInflater, this);
        // Cloning keeps the inflater's setup while views it inflates see the component context.
        return defaultInflater.cloneInContext(wrapper);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when an existing wrapper surrounds a different activity, as
        // when a retained fragment reattaches elsewhere.
        Preconditions.checkState(wrapper == null || ComponentManager.unwrapContext(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
