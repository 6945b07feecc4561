/*
 * Gives the pickup tabs fragment a lazily built dependency component, a context wrapped around it,
 * and a single injection step on attach. initContext wraps the host context once, and getContext,
 * onGetLayoutInflater and the view model factory expose component-aware versions. Both onAttach
 * overloads call super, wrap the context, then run the injection step once, which here only casts
 * the component and this fragment.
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

public abstract class ComponentFragmentTwo
        extends Fragment
        implements GeneratedComponentManager<Object> {

    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean contextReady;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ComponentFragmentTwo() {
        super(2131558785);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read avoids the lock after creation, and the inner
        // check ensures a single manager under concurrent calls.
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
        // The first call creates the wrapper and computes contextReady; any later call leaves both
        // unchanged.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context yet, this returns null unless contextReady was set by an earlier
        // initContext.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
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
        // The flag keeps the step to once across both onAttach overloads; each cast throws
        // ClassCastException if the component or subclass has another type.
        if (!injected) {
            injected = true;
            FragmentComponent c = (FragmentComponent) generatedComponent();
            PupTabsFragment self = (PupTabsFragment) this;
            c.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is cloned around a component wrapper so that inflated views resolve this
        // fragment's component.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                new ContextWrapperFactory.ComponentContextWrapper(inflater, this)
        );
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper wrapper = componentContext;
        // checkState throws IllegalStateException if an existing wrapper belongs to a different
        // activity than the one now attaching.
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrapActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained."
        );
        initContext();
        if (!injected) {
            injected = true;
            FragmentComponent c = (FragmentComponent) generatedComponent();
            PupTabsFragment self = (PupTabsFragment) this;
            c.getClass();
        }
    }
}
