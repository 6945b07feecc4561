/*
 * Fragment base that wires a sheet fragment into a generated component. It wraps its context in a
 * ComponentContextWrapper and builds one ComponentManager lazily under a lock. On attach it checks
 * that the component and the fragment have the expected types. getContext and onGetLayoutInflater
 * hand out wrapped contexts, and getContext stays null until a host context exists.
 */
package belbetor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.SheetContentFragment;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseCydeTo extends SheetContentFragment implements GeneratedComponentManager<Object>
{
    public ComponentContextWrapper componentContext;
    /**
     * Guards creation of componentManager so that concurrent first calls build only one.
     */
    public final Object componentLock;
    /**
     * volatile lets the unlocked null check in generatedComponent see a fully published manager.
     */
    public volatile ComponentManager componentManager;
    /**
     * Once set, getContext keeps returning the wrapper even after the host context becomes null.
     */
    public boolean contextInitialized;
    public boolean injected;

    public BaseCydeTo() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Builds the wrapper only once. contextInitialized records whether the host context passed
     * FragmentGetContextFix.isFragmentGetContextFixDisabled at that moment.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lock: the outer test skips locking once the manager is built, and the
        // inner one stops a thread that waited on the lock from building a second manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponentInstance();
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag unset, return null instead of building a wrapper
        // around null.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to DefaultViewModelFactories, which supplies the
        // factory returned.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initComponentContext();
        // Both onAttach overloads can run for one attach, and injected limits the casts to one
        // run. A component that is not a ComponentMarker, or a subclass other than
        // BelbeTorFragment, throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            // Only the component and fragment types are checked; nothing is injected here.
            final ComponentMarker marker = (ComponentMarker)this.generatedComponent();
            final BelbeTorFragment fragment = (BelbeTorFragment)this;
            marker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a fresh ComponentContextWrapper rather than reusing
        // componentContext.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ComponentContextWrapper componentContext = this.componentContext;
        // Runs before initComponentContext. On a first attach componentContext is still null and
        // the check passes, while a re-attach whose wrapper leads to another activity fails with
        // IllegalStateException.
        Preconditions.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Only the component and fragment types are checked; nothing is injected here.
            final ComponentMarker marker = (ComponentMarker)this.generatedComponent();
            final BelbeTorFragment fragment = (BelbeTorFragment)this;
            marker.getClass();
        }
    }
}
