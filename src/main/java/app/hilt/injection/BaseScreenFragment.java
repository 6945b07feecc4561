/*
 * Gives a dialog fragment a context wrapper tied to its injection component and runs member
 * injection once when it attaches. The wrapper is built lazily and cached in injectedContext.
 * getContext and both onAttach overloads return or prepare that cached wrapper, while the layout
 * inflater gets a fresh one. Each onAttach builds the wrapper before calling inject, so injection
 * happens with the component context in place.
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

import app.belbetor.rules.FullscreenDialogFragment;

public abstract class BaseScreenFragment extends FullscreenDialogFragment {
    public ContextWrapperFactory.ComponentContextWrapper injectedContext;
    public boolean isHiltContext;
    public boolean injected = false;

    @Override
    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so later calls from the other onAttach overload do
            // nothing.
            this.injected = true;
            ((BaseComponent) generatedComponent()).injectBase((NoticeDialogFragment) this);
        }
    }

    public final void ensureInjectedContext() {
        if (this.injectedContext == null) {
            Context context = super.getContext();
            this.injectedContext = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            // The FragmentGetContextFix flag is read once, when the wrapper is first built, and
            // getContext consults it from then on.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the base context is gone and the flag captured above is false.
        // Otherwise it returns the cached wrapper, creating it first if needed.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        ensureInjectedContext();
        return this.injectedContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureInjectedContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.injectedContext == null || ComponentManager.getActivity(this.injectedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjectedContext();
        inject();
    }
}
