/*
 * Base bottom sheet fragment that supplies an injection component and hands out a context tied to
 * it. Either onAttach overload creates the ComponentContextWrapper around the host context, then
 * on the first attach casts the lazily built component to OverviewComponent, guarded by the
 * injected flag. getContext and onGetLayoutInflater return wrapped contexts, so lookups from this
 * fragment and from its inflated views go through this fragment. The view model factory is routed
 * through DefaultViewModelFactories. generatedComponent builds its ComponentManager at most once
 * under componentLock.
 */
package app.landaro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.checks.StateChecks;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.inject.ComponentHolder;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import nl.ah.appie.bralevik.overview.NavigationFragment;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements ComponentHolder {
    /**
     * Created on the first initComponentManager call and never replaced, so it keeps the context
     * from the first attach.
     */
    public ContextWrapperFactory.ComponentContextWrapper componentManager;
    /**
     * volatile so a thread passing the unlocked null check sees a fully constructed manager.
     */
    public volatile ComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Read once, when the wrapper is created, from FragmentGetContextFix.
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
        // After detach super.getContext() is null: by default this returns null, but with the fix
        // disabled it returns the wrapper kept from the earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory instead of replacing it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Sets up the wrapper before the component is requested; does nothing if a wrapper already
        // exists.
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            OverviewComponent overviewComponent = (OverviewComponent)this.generatedComponent();
            NavigationFragment fragment = (NavigationFragment) this;
            overviewComponent.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper built from the parent inflater and this fragment.
        return layoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper contextWrapper = this.componentManager;
        // A first attach (no wrapper yet) always passes; attaching again to a different activity
        // fails with this message because the wrapper still points at the old one.
        StateChecks.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement OverviewComponent, or this cast throws
            // ClassCastException.
            OverviewComponent overviewComponent = (OverviewComponent)this.generatedComponent();
            NavigationFragment fragment = (NavigationFragment) this;
            overviewComponent.getClass();
        }
    }

}
