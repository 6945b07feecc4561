/*
 * Gives the select pickup fragment a lazily built dependency component, a component-aware context,
 * and a single injection on attach. initContext wraps the host context the first time it runs, and
 * getContext, onGetLayoutInflater and the view model factory hand that wrapping on. Either
 * onAttach overload calls super, wraps the context, and then passes this fragment to the
 * component's attachFragment once.
 */
package pickup.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentFragmentThree
        extends Fragment
        implements GeneratedComponentManager<Object> {

    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean contextReady;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ComponentFragmentThree() { super(2131558816); }

    @Override
    public final Object generatedComponent() {
        // The volatile field is read without the lock first; the second check under the lock keeps
        // concurrent callers from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    public final void initContext() {
        // The wrapper is built once; calls after that return early and keep the first wrapper and
        // contextReady value.
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(base, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached, super.getContext is null, so callers get null unless contextReady was
        // set by an earlier initContext.
        if (super.getContext() == null && !contextReady) return null;
        initContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // A single flag covers both onAttach overloads, so attachFragment runs at most once; the
        // cast throws ClassCastException for a subclass other than SelectPupFragment.
        if (!injected) {
            injected = true;
            FragmentCallbacks c = (FragmentCallbacks) generatedComponent();
            SelectPupFragment self = (SelectPupFragment) this;
            c.attachFragment(self);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views a context that wraps this fragment's component.
        return inflater.cloneInContext(
            new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper wrapper = componentContext;
        // If a wrapper already exists, it must unwrap to this same activity; otherwise checkState
        // throws IllegalStateException before the context is touched again.
        Preconditions.checkState(wrapper == null || ComponentManager.unwrapActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            FragmentCallbacks c = (FragmentCallbacks) generatedComponent();
            SelectPupFragment self = (SelectPupFragment) this;
            c.attachFragment(self);
        }
    }
}
