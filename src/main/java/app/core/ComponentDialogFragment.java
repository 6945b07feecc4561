/*
 * Dialog-fragment base that owns one lazily created ComponentManager and serves a component-bound
 * context wrapper in place of the host context. The first attach builds the wrapper and binds this
 * instance through FragmentBinder.bindFragment, which casts it to MockServerDialog, so a subclass
 * of any other type fails there. Inflaters cloned in onGetLayoutInflater get their own fresh
 * wrapper around the inflater rather than reusing componentContext.
 */
package app.core;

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
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ComponentDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ComponentContextWrapper componentContext;
    public boolean wasContextCreated;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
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
        // Returns whatever the manager's get yields; the manager itself is created at most once
        // per fragment.
        return componentManager.get();
    }

    /**
     * Runs its body only once: later calls keep the first wrapper and the wasContextCreated value
     * read at that moment.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            wasContextCreated = ContextCheck.check(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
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
        // Guards the bind so it happens once, even though both onAttach overloads can reach this
        // point during a single attach.
        if (!injected) {
            injected = true;
            ((FragmentBinder) generatedComponent()).bindFragment((MockServerDialog) this);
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
        // Fails with the given message when a wrapper already exists and its activity differs from
        // the new one, as happens when the same instance is attached again under another activity.
        Preconditions.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentBinder) generatedComponent()).bindFragment((MockServerDialog) this);
        }
    }
}
