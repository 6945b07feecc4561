/*
 * Base dialog fragment that gives its subclass a dependency-injection component and a context
 * wrapped around that component. generatedComponent creates the ComponentManager lazily under a
 * lock. onAttach builds the context wrapper once, and the LayoutInflater is cloned so that
 * inflated views see the same kind of wrapper. Either onAttach overload runs the one-time
 * component check. The injected flag keeps that check from running twice when both overloads are
 * called. getContext returns the wrapper only when a base context exists or the flag check allowed
 * it.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectedFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    public boolean contextInjected;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * that another thread published inside the lock.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so the component check runs at most once per instance.
     */
    public boolean injected = false;

    public InjectedFragment() {
        // Passes a content layout resource id, which DialogFragment inflates as this fragment's
        // view.
        super(2131558601);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again inside the lock because another thread may have created the
                // manager between the first check and acquiring the lock.
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextOnce() {
        // Only the first call builds the wrapper, so it keeps the first attached base context for
        // the fragment's lifetime; the check in onAttach(Activity) relies on this.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            // The stored result lets getContext return the wrapper even after super.getContext()
            // has become null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the base context passed FragmentGetContextFix.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextOnce();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the standard factory so that ViewModels requested from this fragment are created
        // through the Hilt fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextOnce();
        if (!this.injected) {
            // Set before the casts run, so a ClassCastException thrown here is not retried on a
            // later attach.
            this.injected = true;
            // Checks the component and fragment types; nothing is injected.
            ComponentMarker marker = (ComponentMarker) generatedComponent();
            ChangeStampsBoosterFragment fragment = (ChangeStampsBoosterFragment) this;
            marker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the cloned inflater get a component-aware wrapper around the
        // original inflater's context.
        return onGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists for an activity other than the one now attaching,
        // for example when a retained instance is attached again.
        Preconditions.checkState(this.contextWrapper == null || ComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextOnce();
        if (!this.injected) {
            // Set before the casts, so a failed cast is not retried on a later attach.
            this.injected = true;
            // Checks the component and fragment types; nothing is injected.
            ComponentMarker marker = (ComponentMarker) generatedComponent();
            ChangeStampsBoosterFragment fragment = (ChangeStampsBoosterFragment) this;
            marker.getClass();
        }
    }
}
