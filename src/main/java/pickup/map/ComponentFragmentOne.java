/*
 * Gives the pickup map fragment a lazily built dependency component, a context wrapped around it,
 * and one-time injection. initContext wraps the host context on its first run; getContext,
 * onGetLayoutInflater and the view model factory then hand out component-aware versions. Both
 * onAttach overloads follow the same path: call super, wrap the context, then pass this fragment
 * to the component's attachHost once.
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

public abstract class ComponentFragmentOne
        extends Fragment
        implements GeneratedComponentManager<Object> {

    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean contextReady;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ComponentFragmentOne() {
        super(2131558782);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: the outer read skips the lock once the
        // field is set, and the inner check stops two racing threads from each creating a manager.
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
        // Only the first call builds the wrapper; later calls keep it and leave contextReady as
        // first computed.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext is null, so this returns null unless an earlier
        // initContext set contextReady.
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
        // The flag limits injection to once even when both onAttach overloads run; the cast throws
        // ClassCastException if the subclass is not PupMapFragment.
        if (!injected) {
            injected = true;
            HostComponent c = (HostComponent) generatedComponent();
            PupMapFragment self = (PupMapFragment) this;
            c.attachHost(self);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is cloned so that views inflated by this fragment see a context wrapping
        // the component.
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
        // Throws IllegalStateException when a wrapper exists but unwraps to a different activity,
        // as when an instance is reattached to a new activity.
        Preconditions.checkState(
            wrapper == null || ComponentManager.unwrapActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained."
        );
        initContext();
        if (!injected) {
            injected = true;
            HostComponent c = (HostComponent) generatedComponent();
            PupMapFragment self = (PupMapFragment) this;
            c.attachHost(self);
        }
    }
}
