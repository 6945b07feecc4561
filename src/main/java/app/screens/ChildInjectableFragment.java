/*
 * Fragment layer that keeps its own component-aware context wrapper and injected flag on top of
 * ComposeScreenFragment, and injects the concrete ProductDetailsFragment through ChildInjector.
 * Each onAttach overload calls super, builds the wrapper, then calls injectOnce. getContext
 * returns the wrapper, and the layout inflater is cloned onto a new wrapper.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.context.ContextCheck;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;

public abstract class ChildInjectableFragment extends ComposeScreenFragment {
    public ComponentContextWrapper childContextWrapper;
    public boolean childContextChecked;
    public boolean childInjected = false;

    @Override
    public final void injectOnce() {
        if (!childInjected) {
            // The flag is set before injecting, so repeated attaches inject at most once; the cast
            // requires this to be a ProductDetailsFragment.
            childInjected = true;
            ((ChildInjector) generatedComponent()).injectChild(((ProductDetailsFragment) this));
        }
    }

    public final void initChildContextWrapper() {
        if (childContextWrapper == null) {
            // super.getContext() resolves to the parent's getContext, so the wrapper is built
            // around whatever context the parent returns.
            Context base = super.getContext();
            childContextWrapper = new ComponentContextWrapper(base, this);
            childContextChecked = ContextCheck.isValid(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !childContextChecked) {
            return null;
        }

        initChildContextWrapper();
        return childContextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initChildContextWrapper();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloned = super.onGetLayoutInflater(bundle);
        return cloned.cloneInContext(new ComponentContextWrapper(cloned, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when an existing wrapper unwraps to a different activity than the one now
        // attaching.
        Preconditions.checkState(childContextWrapper == null
                        || ComponentManager.unwrap(childContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initChildContextWrapper();
        injectOnce();
    }
}
