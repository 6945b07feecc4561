/*
 * Gives its fragments a Hilt component built lazily on first request, a context wrapper bound to
 * that component, and field injection once per instance on attach. Both onAttach overloads wrap
 * the context and then call inject, which casts the component to Injector and this to
 * OrderHubFragment, so a subclass of any other type fails with ClassCastException on attach.
 * getContext and onGetLayoutInflater hand out component-bound wrappers, so inflated views resolve
 * against the component.
 */
package myorders.overview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.context.ContextCheck;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * The orders overview's Hilt base (written in the shape of the in-build bases, e.g. app.seldenex.benefits.BaseCydeTo):
 * a component-aware context, the Hilt view model factory, and one injection of the fragment on its first attach.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    /** What the fragment component does for the orders overview. */
    public interface Injector {
        void inject(OrderHubFragment fragment);
    }

    public final Object componentLock = new Object();
    /**
     * Volatile, so the unsynchronised first check in generatedComponent sees a fully published
     * manager.
     */
    public volatile ComponentManager componentManager;
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            // Recorded once, together with the wrapper; getContext uses it to decide whether to
            // return null after the fragment detaches.
            hasParentContext = ContextCheck.isInjectableContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detaching, super's context is null, yet the existing wrapper is still returned if
        // the original context was injectable.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity fails here instead of keeping a stale wrapper
        // and component.
        Preconditions.checkState(
                componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /** Both onAttach overloads may run for one attach; the flag keeps injection to one run. */
    private void inject() {
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).inject((OrderHubFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(original, this));
    }
}
