/*
 * Base for a navigation fragment that gives out a wrapped Context and runs member injection once
 * on attach. Both onAttach overloads build the ComponentContextWrapper around the host context
 * before injecting. After that, getContext returns the cached wrapper instead of the raw context.
 * Injection goes through HostInjector, and the cast means the runtime instance must be a
 * ProductsNavigationFragment.
 */
package app.fragments.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import garnorex.NavigationFragment;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class HiltBaseHost extends NavigationFragment {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the base context becomes null.
     */
    public boolean contextInjected;
    /**
     * Guards injectOnce so that repeated attaches inject only the first time.
     */
    public boolean injected = false;

    @Override // garnorex.NavigationFragment
    public final void injectOnce() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((HostInjector) P()).injectHiltHost((ProductsNavigationFragment) this);
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only once; later attaches keep the first one, and
        // onAttach(Activity) checks that it still matches.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the base context is null and contextInjected is false; in every
        // other case it returns the wrapper, creating it on first use.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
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
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || ComponentManager.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
