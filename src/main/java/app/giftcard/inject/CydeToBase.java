/*
 * Base for a bottom-sheet fragment that builds its component lazily and injects itself into it on
 * attach. A ComponentContextWrapper around the fragment's context is made once, returned from
 * getContext, and a new wrapper is used for layout inflation. Each onAttach overload builds the
 * wrapper first, then injects at most once, guarded by the injected flag. The injection cast needs
 * the concrete instance to be a GiftCardFormFragment.
 */
package app.giftcard.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;
import app.context.ContextCheck;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;

public abstract class CydeToBase extends ThemedBottomSheetFragment implements GeneratedComponentManager<Object> {

    /**
     * Built lazily under componentLock; because the field is volatile, a thread that sees it
     * non-null also sees it fully constructed.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set in both onAttach overloads before inject is called, so if both overloads run, or attach
     * repeats, injection happens only once.
     */
    public boolean injected = false;

    public ComponentContextWrapper componentContext;
    /**
     * Result of ContextCheck on the fragment's context at the moment the wrapper was built;
     * getContext reads it.
     */
    public boolean contextReady;

    /**
     * Only the first call without a wrapper builds one, so later calls keep the wrapper around the
     * first context seen.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = new ComponentContextWrapper(superContext, this);
            contextReady = ContextCheck.check(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no context and contextReady is false. If contextReady
        // was set true, the existing wrapper is returned even after the base context goes null.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked test skips the lock once the manager exists; the second test, under the
        // lock, stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.get3();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the superclass factory to DefaultViewModelFactories and returns
        // its factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The wrapper is built before injection, so from here getContext returns it.
        initComponentContext();

        // The flag is set before injecting, so if inject throws, the flag stays set and a later
        // attach does not retry.
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((GiftCardFormFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new wrapper around the base inflater, unlike the single cached wrapper
        // used by getContext; cloneInContext returns a copy of the inflater bound to that wrapper.
        return baseInflater.cloneInContext(new ComponentContextWrapper(baseInflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // An existing wrapper must unwrap to this same activity; if it does not, checkState throws
        // IllegalStateException with the message given.
        Preconditions.checkState(
            componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initComponentContext();

        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((GiftCardFormFragment) this);
        }
    }
}
