/*
 * Provides a notice dialog fragment with a lazily created, cached context wrapper tied to
 * SheetComponent and injects its members once. The onAttach overloads both build the wrapper
 * before injecting, getContext returns the cached wrapper, and the inflater is cloned over a fresh
 * wrapper. The cast in inject requires the instance to be a TripDismissDialogFragment.
 */
package app.hilt.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class SheetScreenFragment extends NoticeDialogFragment {
    public ContextWrapperFactory.ComponentContextWrapper screenContext;
    public boolean isScreenHiltContext;
    public boolean screenInjected = false;

    @Override
    public final void inject() {
        if (!this.screenInjected) {
            // Because the flag flips before the component call, any later inject call returns
            // without injecting.
            this.screenInjected = true;
            ((SheetComponent) generatedComponent()).injectSheet((TripDismissDialogFragment) this);
        }
    }

    public final void ensureScreenContext() {
        if (this.screenContext == null) {
            Context context = super.getContext();
            this.screenContext = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            this.isScreenHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and the stored fix flag is false. In
        // every other case it returns the ensured wrapper.
        if (super.getContext() == null && !this.isScreenHiltContext) {
            return null;
        }
        ensureScreenContext();
        return this.screenContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureScreenContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A separate wrapper is built around the inflater on each call. It is not cached, unlike
        // screenContext.
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.screenContext == null || ComponentManager.getActivity(this.screenContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureScreenContext();
        inject();
    }
}
