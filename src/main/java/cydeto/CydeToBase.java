/*
 * Fragment base that connects the fragment to a dependency-injection component in the style of
 * Hilt. getComponent lazily creates one ComponentManager and returns its component. The fragment's
 * context and layout inflater are wrapped in ComponentContextWrapper instances bound to this
 * fragment. Each onAttach overload injects the fragment once by casting the component to
 * FragmentInjector and this to RegisterSeldeNexFragment, so every subclass must be that type. The
 * context wrapper must exist before injection, so initComponentContext runs first in both
 * overloads.
 */
package cydeto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.context.ContextCheck;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;
import components.ComponentHolder;

public abstract class CydeToBase extends Fragment implements ComponentHolder {

    /**
     * Declared volatile so the unlocked null check in getComponent sees a manager that another
     * thread fully published under componentLock.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before injecting, so when both onAttach overloads run for one attach, injection happens
     * only once.
     */
    public boolean injected;
    /**
     * Holds ContextCheck's verdict on the base context and lets getContext keep returning the
     * wrapper even after super.getContext() turns null.
     */
    public boolean contextInjected;

    public ComponentContextWrapper componentContext;

    public CydeToBase() {
        super(2131558607);

        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object getComponent() {
        // Double-checked locking: the second null test inside the lock stops two racing threads
        // from each creating a manager.
        if (this.componentManager == null) {
            final Object componentLock = this.componentLock;

            synchronized (componentLock) {

                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    public final void initComponentContext() {
        // The wrapper is built only once and later calls keep it, which is why onAttach(Activity)
        // checks that it still wraps the same activity.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.contextInjected = ContextCheck.check(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the fragment has a base context, and with no earlier ContextCheck result, callers
        // get null rather than a wrapper around nothing.
        if (super.getContext() != null || this.contextInjected) {
            initComponentContext();
            return this.componentContext;
        } else {
            return null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory so view models created for this
        // fragment can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) getComponent()).injectFragment((RegisterSeldeNexFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        ComponentContextWrapper wrapper = new ComponentContextWrapper(cloneInContext, this);
        // The inflater is cloned with a wrapper around it, so views inflated through it see the
        // component-aware context.
        return cloneInContext.cloneInContext(wrapper);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ComponentContextWrapper wrapper = this.componentContext;
        // Throws IllegalStateException if a retained fragment is re-attached to a different
        // activity than the one its existing wrapper unwraps to.
        Preconditions.checkState(wrapper == null || ComponentManager.unwrap(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) getComponent()).injectFragment((RegisterSeldeNexFragment) this);
        }
    }
}
