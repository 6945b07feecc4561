/*
 * Hilt base fragment: it lazily builds one ComponentManager per instance, wraps the host context
 * and each layout inflater in a ComponentContextWrapper bound to this fragment, and routes
 * ViewModel creation through Hilt's factories. Both onAttach overloads create the wrapper and then
 * share the injected flag, so the injection block runs at most once per instance. The Activity
 * overload also rejects reattachment to a different activity.
 */
package app.consent4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean contextCreated;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully published manager; it
     * is only written while holding componentLock.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            // Stays false unless the flag reports the getContext fix as disabled; when true,
            // getContext keeps returning the stored wrapper even after the host context is gone.
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final Context getContext() {
        // Returns null before attach or after detach, unless contextCreated was set when the
        // wrapper was built, in which case the retained wrapper is returned.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CardType) generatedComponent()).getClass();
            ((ConsentFragment) this).getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper is made on every call, so views inflated from the cloned inflater get a
        // context bound to this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public InjectableFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must resolve to this same activity, otherwise
        // checkState fails with the message shown.
        Preconditions.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CardType) generatedComponent()).getClass();
            ((ConsentFragment) this).getClass();
        }
    }
}
