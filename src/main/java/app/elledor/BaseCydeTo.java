/*
 * Hilt base for ProductSearchFragment. Attaching builds a context wrapper once in ensureContext,
 * then performInjection casts generatedComponent() to FragmentInjector and injects this instance.
 * Any other subclass therefore fails that cast with ClassCastException. getContext and
 * onGetLayoutInflater hand out Hilt wrappers in place of the host context, and the injected flag
 * makes repeated attaches inject only once.
 */
package app.elledor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import garnorex.NavigationFragment;

public abstract class BaseCydeTo extends NavigationFragment {
    /**
     * Holds whether Hilt's fragment getContext fix is disabled; when true, getContext keeps
     * returning the wrapper while the base context is null.
     */
    public boolean hasBaseContext;
    public android.content.ContextWrapper hiltContext;

    public boolean injected = false;

    @Override
    public final void performInjection() {
        if (!this.injected) {
            // Set before injecting, so a second attach skips injection even if the first one
            // threw.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((ProductSearchFragment) this);
        }
    }

    public final void ensureContext() {
        if (this.hiltContext == null) {
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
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
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.hiltContext;
        // If a wrapper is left from an earlier attach, the new activity must be the one that
        // wrapper resolves to, because the wrapper and the injected members belong to that first
        // host.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        performInjection();
    }
}
