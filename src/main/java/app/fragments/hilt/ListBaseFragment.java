/*
 * Base for a list fragment that owns a lazily created Hilt ComponentManager, puts a
 * ComponentContextWrapper in place of its context and layout inflater, and runs member injection
 * once. On attach, the wrapper is created first. Then generatedComponent builds the component and
 * injects through ListFragmentComponent, which requires the instance to be a
 * TaxonomyOverviewFragment. The default ViewModel factory is wrapped by Hilt's fragment factory,
 * with the superclass factory as the fallback delegate.
 */
package app.fragments.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class ListBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;

    public final Object componentManagerLock = new Object();

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully constructed
     * manager published by another thread.
     */
    public volatile ComponentManager componentManager;
    public boolean contextInjected;
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the first check skips the lock once the manager is set, and the
        // second check, under the lock, stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A null base context yields null here unless contextInjected is true; a wrapper from an
        // earlier attach is reused, not rebuilt.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag keeps injection to one run, because super.onAttach(Context) may dispatch to the
        // Activity overload within the same attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ListFragmentComponent) generatedComponent()).injectListFragment((TaxonomyOverviewFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        // Fails with the given message if a wrapper already exists around a different activity
        // than the one now attaching; a first attach passes because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || ComponentManager.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ListFragmentComponent) generatedComponent()).injectListFragment((TaxonomyOverviewFragment) this);
    }
}
