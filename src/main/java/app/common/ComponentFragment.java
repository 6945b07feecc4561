/*
 * Base fragment that lazily builds one ComponentManager and hands out a context wrapper bound to
 * it. On attach it creates the wrapper. On the first attach only, it fetches the generated
 * component and casts it to ComponentMarker while casting itself to
 * VelsaRioProductDetailsFragment, so any other subclass fails there with ClassCastException.
 * getContext returns the wrapper rather than the raw host context. The layout inflater and the
 * default view-model factory are also routed through this fragment's component setup.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.context.ContextCheck;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment base for VelsaRioProductDetailsFragment with one ComponentManager and a component-wrapped
 * context.
 */
public abstract class ComponentFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ComponentContextWrapper componentContext;
    public boolean wasContextCreated;
    /**
     * Volatile so the double-checked locking in generatedComponent sees a fully built manager
     * without taking componentLock on every call.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so concurrent first calls build
        // exactly one ComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.get();
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            wasContextCreated = ContextCheck.check(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only while no host context exists and the ContextCheck result stored by
        // initComponentContext is false; once that flag is true, the wrapper keeps being returned
        // even if the host context later goes away.
        if (super.getContext() == null && !wasContextCreated) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // AndroidX Fragment.onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so the overload below can run first; the injected flag keeps the injection
        // step to one run.
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ComponentMarker marker = (ComponentMarker) generatedComponent();
            VelsaRioProductDetailsFragment fragment = (VelsaRioProductDetailsFragment) this;
            marker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = componentContext;
        Preconditions.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ComponentMarker marker = (ComponentMarker) generatedComponent();
            VelsaRioProductDetailsFragment fragment = (VelsaRioProductDetailsFragment) this;
            marker.getClass();
        }
    }
}
