/*
 * Base dialog fragment that lazily builds a component manager and wraps its context in a
 * ComponentContextWrapper. On attach it creates the wrapper and then, once per instance, fetches
 * the generated component. getContext and the layout inflater both hand out the wrapped context,
 * and the default view model factory is routed through
 * DefaultViewModelFactories.getFragmentFactory.
 */
package app.compose.state;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ComponentManager;
import app.viewmodel.ComponentManager.ComponentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ComponentContextWrapper componentContext;
    /**
     * Being volatile lets the double-checked locking in generatedComponent publish the finished
     * manager to other threads.
     */
    public volatile ComponentManager componentManager;
    /**
     * Set from the FragmentGetContextFix flag. When true, getContext returns the wrapper rather
     * than null even if the base context is null.
     */
    public boolean contextWrapperReady;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads perform the injection step, and this flag makes it run only once per
     * instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // The wrapper is created only once; later calls reuse it even if the base context has
        // changed.
        if (this.componentContext == null) {
            ComponentContextWrapper contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            this.componentContext = contextWrapper;
            this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ComposeMarker marker = (ComposeMarker) generatedComponent();
            DataConsentFragment fragment = (DataConsentFragment) this;
            marker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper of the parent inflater, so the views it inflates
        // get a ComponentContextWrapper as their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Attaching to a different activity than the one the existing wrapper resolves to fails
        // the precondition. A first attach, when there is no wrapper yet, always passes.
        if (componentContextWrapper != null && ComponentManager.findActivity(componentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ComposeMarker marker = (ComposeMarker) generatedComponent();
            DataConsentFragment fragment = (DataConsentFragment) this;
            marker.getClass();
        }
    }
}
