/*
 * Supplies the dependency-injection plumbing for a dialog fragment: a lazily created component
 * manager, a context wrapper that exposes that component to getContext and to layout inflation,
 * and a view-model factory wrapped by Hilt. Attachment drives the setup. Either onAttach overload
 * builds the context wrapper, then on the first attach fetches the component, casts it to
 * ComponentInterface and casts the instance to DigitalScratchCardDialogFragment. The injected flag
 * keeps that step to one run per instance.
 */
package app.belvatra.card;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class of {@link DigitalScratchCardDialogFragment}.
 */
public abstract class HiltDialogFragment
        extends DialogFragment
        implements dagger.hilt.internal.GeneratedComponentManager {

    public android.content.ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked lock in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile app.viewmodel.ComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so two threads racing here still
        // create only one manager.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new app.viewmodel.ComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            componentManager = new app.viewmodel.ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the flag is still false, so a missing base context yields null.
        // Once the fix is disabled, the wrapper built earlier is returned even when the base
        // context is gone.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a component context wrapper around the original inflater, so
        // inflated views get a context tied to this fragment.
        return inflater.cloneInContext(new app.viewmodel.ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ComponentInterface injector = (ComponentInterface) generatedComponent();
            DigitalScratchCardDialogFragment dialogFragment = (DigitalScratchCardDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentManager = this.componentManager;
        // Throws IllegalStateException if a wrapper already exists for a different activity,
        // meaning the instance was kept across activities.
        dagger.hilt.internal.Preconditions.checkState(
                componentManager == null
                        || app.viewmodel.ComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ComponentInterface injector = (ComponentInterface) generatedComponent();
            DigitalScratchCardDialogFragment dialogFragment = (DigitalScratchCardDialogFragment) this;
            injector.getClass();
        }
    }
}
