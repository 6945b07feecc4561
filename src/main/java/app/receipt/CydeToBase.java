/*
 * Gives a Hilt-backed fragment its component context and a one-time injection. Both onAttach
 * overloads lazily create the wrapping context and then inject. getContext hands out that wrapper
 * instead of the plain context, and onGetLayoutInflater wraps inflaters the same way so that
 * inflated views see it. The componentContext and injected fields keep creation and injection to
 * one run per instance.
 */
package app.receipt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.injection.FlutterEngineBaseFragment;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class CydeToBase extends FlutterEngineBaseFragment {
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean injected = false;
    /**
     * Set from Hilt's fragment getContext flag; when true, getContext goes on to return the
     * wrapper even while the base context is null.
     */
    public boolean needsContext;

    /**
     * Does nothing once a wrapper exists, so the first context wrapped is the one kept.
     */
    public final void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.needsContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectIfNeeded() {
        // The flag is set before injecting, so a repeated call, even one made during injection,
        // does not inject twice. Because this is cast to PaperReceiptScreen, injection here only
        // works for that subclass.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((PaperReceiptScreen) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.needsContext) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // Passes when no wrapper exists yet or the existing one unwraps to this same activity; a
        // different activity makes checkState fail with the message below.
        if (!(this.componentContext == null || ComponentManager.unwrap(this.componentContext) == activity)) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The clone keeps the inflater's settings while using a component wrapper built around the
        // inflater as its context.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }
}
