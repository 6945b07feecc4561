/*
 * Hilt wiring for a fragment built on FlutterEngineBaseFragment. It wraps the base context in a
 * ComponentContextWrapper, which getContext returns and the layout inflater is cloned around. Both
 * onAttach overloads create the wrapper and then inject once through injectIfNeeded. Subclasses
 * must be LoyaltyCardFragment, because injection casts this to that type.
 */
package app.talvirix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.injection.FlutterEngineBaseFragment;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class HiltBottomSheetFragment extends FlutterEngineBaseFragment {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    public boolean contextInjected;
    /**
     * The flag is set before injection runs, so a second attach callback does not inject again.
     */
    public boolean injected = false;

    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((BottomSheetInjector) generatedComponent()).injectBottomSheet((LoyaltyCardFragment) this);
        }
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            // getContext uses this flag to keep returning the wrapper once the base context has
            // become null.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, and when the flag is false, this returns null instead of creating a
        // wrapper around a null base context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The wrapper is created before injection, so anything injected during attach already sees
        // it from getContext.
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone is wrapped around the inflater, so views inflated through it get a context
        // tied to this fragment's component.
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
        injectIfNeeded();
    }
}
