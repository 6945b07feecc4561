/*
 * Gives the favourite list fragment a dependency component that is built lazily, a context wrapper
 * bound to that component, and view models from Hilt's fragment factory. generatedComponent builds
 * the ComponentManager once, under a lock. Both onAttach overloads create the wrapper and inject
 * the fragment through Injector, but only on the first attach, which the injected flag guards.
 * getContext and onGetLayoutInflater hand out the wrapped context, so that lookups and views
 * inflated from the fragment reach the component.
 */
package favorites.list;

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
 * The Hilt base of the favourite list's detail (FavoriteListFragment), in the shape of the other in-build bases
 * (app.mylist.view.BaseFragment): the component made lazily, the fragment injected once on attach through
 * {@link Injector}, view models from the Hilt factory (app.di2.ViewModelComponent).
 */
public abstract class AppComponent extends Fragment implements GeneratedComponentManager<Object> {
    public ComponentContextWrapper componentContext;
    public boolean wasContextCreated;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public AppComponent() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock once it is
        // set, and the second check inside the lock stops two threads from each building a
        // manager.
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
        // Before attach there is no host context and none was recorded as created, so null is
        // returned; once attached, the wrapper is made on demand.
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
        // Both onAttach overloads can run for the same attach, and this flag keeps injection to a
        // single call.
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).inject((FavoriteListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater over a wrapper makes views inflated by this fragment see the
        // component context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = componentContext;
        // A fragment attached again to a different activity would keep a wrapper of the old one,
        // so the state check fails in that case.
        Preconditions.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).inject((FavoriteListFragment) this);
        }
    }

    /** Implemented by the fragment component (app.di2.FragmentComponent). */
    public interface Injector {
        void inject(FavoriteListFragment fragment);
    }
}
