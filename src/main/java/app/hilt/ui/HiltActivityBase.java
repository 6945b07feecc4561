/*
 * Dialog fragment base whose inject() runs the injector returned by P() on this instance at most
 * once, and whose contexts are wrapped in a ComponentContextWrapper bound to this fragment. Both
 * onAttach overloads build the wrapper and then call inject(). The Activity overload first checks
 * that a re-attach uses the same activity.
 */
package app.hilt.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.belbetor.rules.FullscreenDialogFragment;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class HiltActivityBase extends FullscreenDialogFragment {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    public boolean fromHiltContext;
    public boolean injected;

    public HiltActivityBase() {
        this.injected = false;
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so a second attach call will not inject again; the
        // cast requires the runtime instance to be a TripConfirmDialog.
        if(!this.injected) {
            this.injected = true;
            ((ActivityInjector)this.P()).inject((TripConfirmDialog)this);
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
        // Null only when there is no base context and the flag is false; otherwise the wrapper is
        // built on demand and returned.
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
        return layoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper wrapper = this.contextWrapper;
        // A null wrapper means first attach and passes; an existing wrapper must unwrap to this
        // activity or checkState throws.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || ComponentManager.unwrap(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }
}
