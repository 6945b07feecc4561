/*
 * Message dialog base that injects itself at most once through the BottomSheetInjector returned by
 * P(), and exposes contexts wrapped in a ComponentContextWrapper bound to this fragment. Both
 * onAttach overloads build the wrapper before calling inject(). The Activity overload first
 * verifies that any existing wrapper wraps that same activity.
 */
package app.hilt.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.injection.MessageDialogFragment;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class HiltBottomSheet extends MessageDialogFragment {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    public boolean fromHiltContext;
    public boolean injected;

    public HiltBottomSheet() {
        this.injected = false;
    }

    @Override
    public final void inject() {
        // Setting the flag before the call keeps a later onAttach from injecting again; the cast
        // fails unless the runtime instance is an IntentLaunchFragment.
        if(!this.injected) {
            this.injected = true;
            ((BottomSheetInjector)this.P()).injectBottomSheet(((IntentLaunchFragment)this));
        }
    }

    public final void initContextWrapper() {
        if(this.contextWrapper == null) {
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            this.fromHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if(super.getContext() == null && !this.fromHiltContext) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the base inflater in a new ComponentContextWrapper and clones the
        // inflater onto it; unlike getContext, nothing is cached here.
        return layoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper wrapper = this.contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || ComponentManager.unwrap(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }
}
