/*
 * Supplies a Dagger Hilt fragment component for a fragment whose concrete class must be
 * FavoriteOverviewFragment, wraps the fragment's context through Hilt's FragmentComponentManager,
 * and injects the fragment once on attach. The component manager is built lazily under
 * componentLock. ensureContextWrapper builds the context wrapper once; getContext then returns it,
 * and later attaches check it against the activity. Both onAttach overloads share the injected
 * flag, so only the first to run performs injection.
 */
package app.favorites.overview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class CydeToBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager
{
    public android.content.ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set once, together with the wrapper, from Hilt's FragmentGetContextFix flag. When it is
     * true, getContext still returns the wrapper after the base context has gone null.
     */
    public boolean contextInjected;
    /**
     * Never reset, so an instance that is attached again is not injected a second time.
     */
    public boolean injected;
    
    public CydeToBase() {
        this.componentLock = new Object();
        this.injected = false;
    }
    
    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    /**
     * Only the first call builds the wrapper. Later calls keep it even if the fragment's base
     * context changes, which onAttach(Activity) checks.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // Returns null before the first attach, when neither a base context nor the flag is set.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the fragment's own default factory to Hilt's factory as the delegate it builds on.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (this.injected) {
            return;
        }
        // The cast requires the component to implement FragmentInjector and this object to be a
        // FavoriteOverviewFragment; otherwise it throws ClassCastException.
        this.injected = true;
        ((FragmentInjector) generatedComponent()).injectFragment((FavoriteOverviewFragment) this);
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt context wrapper, so views inflated with it get that
        // wrapper as their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // The check passes when no wrapper exists yet or when the wrapper's activity is the one
        // now attaching. A different activity fails checkState with the message below.
        boolean sameContext = true;
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) generatedComponent()).injectFragment((FavoriteOverviewFragment) this);
    }
}
