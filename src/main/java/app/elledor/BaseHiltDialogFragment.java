/*
 * Either onAttach overload calls ensureContext before performInjection. The wrapper therefore
 * exists when ComponentInjector.injectFragment runs on this instance cast to ProductListFragment,
 * and any other subclass fails that cast.
 */
package app.elledor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import garnorex.NavigationFragment;

/**
 * Same lazy context wrapping and single injection as BaseCydeTo, for ProductListFragment.
 */
public abstract class BaseHiltDialogFragment extends NavigationFragment {
    public boolean hasBaseContext;
    public android.content.ContextWrapper hiltContext;

    public boolean injected = false;

    @Override
    public final void performInjection() {
        if (!this.injected) {
            this.injected = true;
            ((ComponentInjector) generatedComponent()).injectFragment((ProductListFragment) this);
        }
    }

    public final void ensureContext() {
        // Built from the context seen at the first attach and never replaced, so later calls reuse
        // it.
        if (this.hiltContext == null) {
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and the fix is enabled; with the fix disabled,
        // the existing wrapper is still returned after the base context is gone.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContext();
        return this.hiltContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        performInjection();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the parent inflater with a Hilt wrapper built from it, so views inflated here see
        // this fragment's component rather than the plain host context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.hiltContext;
        // A second attach to a different activity fails here instead of silently reusing the first
        // activity's wrapper.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        performInjection();
    }
}
