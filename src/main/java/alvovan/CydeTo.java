/*
 * Abstract fragment base that gives each instance its own lazily built ComponentManager, a
 * ComponentContextWrapper around its host context, and one-time injection through
 * FragmentInjector. Attach runs initContext, which builds the wrapper only once. It then casts
 * generatedComponent() to FragmentInjector and injects this fragment as an AlvoVanFragment, and
 * the injected flag stops any repeat. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and the default view-model factory is routed through DefaultViewModelFactories.
 */
package alvovan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;
import dagger.hilt.internal.Preconditions;
import app.context.ContextCheck;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CydeTo extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Monitor used only by generatedComponent while it creates componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so a thread that skips the lock still sees a fully constructed manager.
     */
    public volatile ComponentManager componentManager;

    /**
     * Built by initContext on its first run and reused afterwards; null until then.
     */
    public ComponentContextWrapper componentContext;
    public boolean isHiltContext;

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so a thread that waited here reuses the manager
                // another thread already built.
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.get3();
    }

    public final void initContext() {
        // Later calls do nothing, so the wrapper keeps the base context that existed on the first
        // call.
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            isHiltContext = ContextCheck.check(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before any wrapper exists, the base context is null and isHiltContext is false, so null
        // is returned; once isHiltContext is true, the cached wrapper is returned even after the
        // base context is gone.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Set to true before inject runs; after that, neither onAttach overload injects again.
     */
    public boolean injected = false;

    // Injection happens only once, on the first attach.
    @Override
    public final void onAttach(Context context) {
        // With a host activity, the framework's onAttach(Context) calls onAttach(Activity), which
        // injects first; the flag below then skips a second injection.
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // The cast fails for any subclass that is not a AlvoVanFragment.
            injector.inject((AlvoVanFragment) CydeTo.this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper around the inflater on each call, so views inflated with the clone see the
        // component context.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach because componentContext is still null; fails with the
        // message below if the existing wrapper holds a different activity.
        Preconditions.checkState(
                componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.inject((AlvoVanFragment) CydeTo.this);
        }
    }
}
