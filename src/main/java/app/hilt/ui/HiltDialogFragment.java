/*
 * DialogFragment base that lazily creates a Hilt generated component, casts it to DialogInjector
 * and injects this instance, as a TripConfirmDialog2, once on attach. The contexts it exposes are
 * wrapped in a ComponentContextWrapper bound to this fragment. Its default ViewModel factory is
 * Hilt's fragment factory over the superclass one. The Activity overload of onAttach also checks
 * that a re-attach uses the same activity.
 */
package app.hilt.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class HiltDialogFragment extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;
    public boolean fromHiltContext;
    public volatile ComponentManager componentManager;
    public final Object lock;
    public boolean injected;

    public HiltDialogFragment() {
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on lock with a volatile field: only a caller that finds no
        // manager under the lock creates it, and later calls skip the lock.
        if(this.componentManager == null) {
            Object lockObject = this.lock;
            synchronized(lockObject) {
                if(this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if(this.contextWrapper == null) {
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            // Set only alongside the wrapper; getContext reads it to decide whether to return
            // null.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // Guarded so whichever onAttach overload runs first injects and the other does nothing;
        // the cast requires the instance to be a TripConfirmDialog2.
        if(!this.injected) {
            this.injected = true;
            ((DialogInjector)this.generatedComponent()).injectFragment(((TripConfirmDialog2)this));
        }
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
        // A null wrapper means first attach and passes; an existing one must unwrap to this
        // activity or checkState throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || ComponentManager.unwrap(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if(!this.injected) {
            this.injected = true;
            ((DialogInjector)this.generatedComponent()).injectFragment(((TripConfirmDialog2)this));
        }
    }
}
