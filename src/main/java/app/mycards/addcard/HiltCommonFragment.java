/*
 * Base fragment that supplies a lazily created dependency component, wraps its context and layout
 * inflater in ComponentContextWrapper, and injects itself once on attach. generatedComponent
 * creates the ComponentManager at most once, under componentLock. onAttach then casts the
 * component to ComponentInjector and injects the fragment as a BarcodeScanFragment. The injected
 * flag stops a later attach from injecting again. getContext hands out the wrapper rather than the
 * host's own context.
 */
package app.mycards.addcard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.scan.entry.ManualSeldeNexEntryFragment;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltCommonFragment extends ManualSeldeNexEntryFragment implements GeneratedComponentManager<Object>
{
    public final Object componentLock;
    /**
     * Volatile so that the unsynchronized first check in generatedComponent sees a manager fully
     * published by another thread.
     */
    public volatile ComponentManager componentManager;
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. When it is true, getContext keeps
     * returning the wrapper even after the fragment's own context becomes null.
     */
    public boolean hasContextWrapper;
    public boolean injected;
    
    public HiltCommonFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            final Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }
    
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is built once, from the context at the first call. Later calls keep it,
            // which is what lets the onAttach(Activity) check detect a different activity.
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasContextWrapper) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            // The flag is set before injecting, so a second attach, even through the other
            // onAttach overload, skips injection. The cast means only a BarcodeScanFragment
            // subclass can attach without ClassCastException.
            this.injected = true;
            ((ComponentInjector)this.generatedComponent()).inject((BarcodeScanFragment)this);
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the host's inflater so that views inflated for this fragment get a
        // ComponentContextWrapper as their context.
        return onGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // This passes when no wrapper exists yet or when the wrapper's activity is the one now
        // attaching. Attaching to a different activity fails checkState.
        Preconditions.checkState(this.contextWrapper == null || ComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ComponentInjector)this.generatedComponent()).inject((BarcodeScanFragment)this);
        }
    }
}
