/*
 * Base fragment that wires in Hilt. It lazily creates a ComponentManager under a lock and wraps
 * the base context in a ComponentContextWrapper, which getContext returns and the layout inflater
 * is cloned around. It injects itself once, on whichever onAttach overload runs first, and the
 * injected flag turns later calls into no-ops. Subclasses must be MemberErrorFixerFragment,
 * because injection casts this to that type.
 */
package app.hilt5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class CydeTo extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    public boolean contextInjected;
    /**
     * The field is volatile so that the unlocked first check in generatedComponent sees a fully
     * built manager.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    /**
     * The flag is set before injectFragment runs, so a second onAttach call does not inject again.
     */
    public boolean injected;

    public CydeTo() {
        // A fixed layout resource id is passed to Fragment's constructor, so the default
        // onCreateView inflates that layout.
        super(2131558658);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating one.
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
        if (this.contextWrapper == null) {
            // The wrapper is built only once; later calls keep it even if the base context
            // changes.
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            // getContext uses this flag to keep returning the wrapper once the base context has
            // become null.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach there is no base context. It returns null unless FragmentGetContextFix reported the
        // context as injected when the wrapper was made.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory, so that ViewModels created through
        // this fragment can be injected.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((MemberErrorFixerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone is wrapped around the inflater rather than the base context, so views inflated
        // through it get a context tied to this fragment's component.
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        // On the first attach the wrapper is null and the check passes; on a later attach it
        // passes only if the wrapper unwraps to this same activity.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || ComponentManager.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((MemberErrorFixerFragment) this);
        }
    }
}
