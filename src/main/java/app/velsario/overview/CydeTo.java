/*
 * Base fragment that creates an injection component and injects the
 * VelsaRioCampaignOverviewFragment subclass through FragmentInjector on first attach. Both
 * onAttach overloads wrap the host context in a ComponentContextWrapper, then call injectFragment
 * once, guarded by the injected flag. getContext and onGetLayoutInflater hand out contexts that
 * carry this fragment. The view model factory goes through DefaultViewModelFactories. The
 * ComponentManager behind generatedComponent is built lazily, at most once, under componentLock.
 */
package app.velsario.overview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class CydeTo extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first initComponentManager call and then reused, so it wraps the context from
     * the first attach.
     */
    public ContextWrapperFactory.ComponentContextWrapper componentManager;
    /**
     * volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile ComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Captured once, alongside the wrapper, from FragmentGetContextFix.
     */
    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once.
        if (this.generatedComponentManager == null) {
            synchronized(this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new ComponentManager(this);
                }
            }
        }

        return this.generatedComponentManager.generatedComponent();
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        // Once detached, this returns null unless the fix is disabled, in which case the earlier
        // wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Wrapper first, so it exists before the component is requested.
        this.initComponentManager();
        if (!this.injected) {
            // The flag is set before injecting, so a second onAttach call skips injection; the
            // cast requires this object to be a VelsaRioCampaignOverviewFragment.
            this.injected = true;
            ((FragmentInjector)this.generatedComponent()).injectFragment((VelsaRioCampaignOverviewFragment)this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a wrapper around the parent inflater plus this fragment.
        return layoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper contextWrapper = this.componentManager;
        // Passes on the first attach; a later attach to a different activity than the wrapper's
        // fails with this message.
        Preconditions.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        if (!this.injected) {
            // Same once-only guard as the Context overload, so whichever onAttach runs first
            // performs the injection.
            this.injected = true;
            ((FragmentInjector)this.generatedComponent()).injectFragment((VelsaRioCampaignOverviewFragment)this);
        }
    }

}
