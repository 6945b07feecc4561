/*
 * Supplies a lazily created dependency component, wraps context and inflater in
 * ComponentContextWrapper, and injects itself once when attached. The component comes from a
 * ComponentManager created at most once under componentLock. Each onAttach overload first ensures
 * the wrapper exists, then, while injected is still false, casts the component to
 * FragmentComponentInjector and injects the fragment as a ProfileSettingsFragment. Subclasses
 * other than ProfileSettingsFragment therefore fail that cast with ClassCastException.
 */
package app.profile.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base Fragment with Hilt support
 */
public abstract class HiltLayoutFragment extends Fragment implements GeneratedComponentManager<Object>
{
    public final Object componentLock;
    /**
     * Volatile so that a thread skipping the lock in generatedComponent still sees a fully
     * constructed manager.
     */
    public volatile ComponentManager componentManager;
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    /**
     * Set from isFragmentGetContextFixDisabled. When it is true, getContext returns the wrapper
     * even after the fragment's own context is gone.
     */
    public boolean hasContextWrapper;
    public boolean injected;
    
    public HiltLayoutFragment() {
        // Passes a layout resource to Fragment's constructor, so Fragment's default onCreateView
        // inflates that layout without an override here.
        super(2131558773);
        this.componentLock = new Object();
        this.injected = false;
    }
    
    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the manager exists. The second check, under the
        // lock, keeps two racing threads from each creating a manager.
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
            // Created only once, from whatever context is present at the first call. Re-attaching
            // keeps this wrapper, which the activity check in onAttach(Activity) relies on.
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // Before attach, with the flag false, this returns null just as Fragment would. It never
        // creates a wrapper around a null context here.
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
            // The flag is set before the injection call, so a repeated attach through either
            // overload does not inject twice.
            this.injected = true;
            ((FragmentComponentInjector)this.generatedComponent()).inject((ProfileSettingsFragment)this);
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a ComponentContextWrapper, so views inflated for this
        // fragment get the wrapper as their context.
        return onGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // This accepts a first attach or a re-attach to the same activity. Any other activity
        // fails checkState with the retained-fragment message.
        Preconditions.checkState(this.contextWrapper == null || ComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponentInjector)this.generatedComponent()).inject((ProfileSettingsFragment)this);
        }
    }
}
