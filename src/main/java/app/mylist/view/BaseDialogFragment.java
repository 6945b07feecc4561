/*
 * Dialog-fragment base whose component context and injection are set up on attach, with
 * ConfirmDialogFragment as the only subclass type the cast accepts. generatedComponent lazily
 * creates one ComponentManager under componentLock and returns its component. On the first attach
 * that component is cast to FragmentInjector and handed this fragment. getContext and the layout
 * inflater both hand out component-wrapped contexts, and DefaultViewModelFactories wraps the
 * superclass's default view-model factory.
 */
package app.mylist.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.context.ContextCheck;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ComponentContextWrapper componentContext;
    public boolean wasContextCreated;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injectFragment runs, so if injection throws, a later attach will not retry it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
        // Gives null whenever the host context is absent and the stored ContextCheck flag is
        // false, which covers every call before the first attach.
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
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((ConfirmDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made around the inflater on each call, separate from componentContext,
        // so inflated views receive a component-bound context rather than the plain host one.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = componentContext;
        Preconditions.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((ConfirmDialogFragment) this);
        }
    }
}
