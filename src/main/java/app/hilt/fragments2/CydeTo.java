/*
 * Abstract bottom-sheet fragment base that gives Hilt a lazily built fragment component, a wrapped
 * context and a wrapped view-model factory. Attaching builds the ComponentContextWrapper once. On
 * the first attach it then casts generatedComponent() to HiltInjectable and this fragment to
 * CardIssuersSelectionFragment. getContext() and onGetLayoutInflater() hand out wrappers built
 * from this fragment rather than the bare base context. The Activity overload of onAttach refuses
 * reattachment to a different activity.
 */
package app.hilt.fragments2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CydeTo extends ThemedBottomSheetFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureComponentContext() and then reused; getContext() returns it instead of
     * the plain base context.
     */
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean contextInjected;
    public final Object componentLock;
    /**
     * Written only inside the synchronized block; volatile so the unlocked null check in
     * generatedComponent() sees a fully built manager.
     */
    public volatile ComponentManager componentManager;
    public boolean injected;

    public CydeTo() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner one stops two threads that both saw null from each building one.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context baseContext = super.getContext();
            this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(baseContext, this);
            // Read once, together with the wrapper; while it is true, getContext() returns the
            // wrapper even when the base context is null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Both onAttach overloads can run for one attach; setting the flag before the casts makes
        // the step run only once.
        if (!this.injected) {
            this.injected = true;
            // Injection has no members; only the component and receiver types are checked.
            HiltInjectable injectable = (HiltInjectable) generatedComponent();
            CardIssuersSelectionFragment cardIssuersSelectionFragment = (CardIssuersSelectionFragment) this;
            injectable.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = this.componentContext;
        // On the first attach componentContext is still null, so only a wrapper left from an
        // earlier attach is compared with the new activity.
        if (componentContextWrapper != null && ComponentManager.unwrapActivity(componentContextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            HiltInjectable injectable = (HiltInjectable) generatedComponent();
            CardIssuersSelectionFragment cardIssuersSelectionFragment = (CardIssuersSelectionFragment) this;
            injectable.getClass();
        }
    }
}
