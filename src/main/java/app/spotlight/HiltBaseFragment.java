/*
 * Base dialog fragment that sets up Hilt dependency injection for SpotlightDialogFragment. It
 * creates its component manager lazily and once only. It wraps the fragment's context and layout
 * inflater so that views built inside it can reach the component. On the first attach it requests
 * the component and sets a flag, so later attaches skip injection. Both onAttach overloads follow
 * the same steps, and the Activity one also rejects a re-attach to a different activity.
 */
package app.spotlight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ComponentManager componentManager;
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext builds the
     * wrapper even if the fragment has no host context.
     */
    public boolean injectionEnabled;
    public final Object componentLock = new Object();
    /**
     * Guards injection so that it runs only on the first attach, even though both onAttach
     * overloads can run.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked a second time under the lock, so two threads racing past the first null
                // check still create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // Built once and reused; the Activity onAttach check below relies on a later attach seeing
        // the first wrapper.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            this.injectionEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, unless the flag above is set, in which case a wrapper around
        // the null base context is returned.
        if (super.getContext() == null && !this.injectionEnabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // A second attach keeps the existing injection rather than asking the component again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentEntryPoint) generatedComponent()).getClass();
        SpotlightDialogFragment spotlightDialogFragment = (SpotlightDialogFragment) this;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a context that also carries this fragment, so inflated views
        // see the fragment's component.
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        // Throws IllegalStateException if the fragment was wrapped for one activity and is now
        // attached to another.
        Preconditions.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentEntryPoint) generatedComponent()).getClass();
        SpotlightDialogFragment spotlightDialogFragment = (SpotlightDialogFragment) this;
    }
}
