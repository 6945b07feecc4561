/*
 * Fragment base that gives CheckoutAtpFragment its dependency component. The component manager is
 * built lazily under a lock, and one context wrapper is created on the first attach. Either
 * onAttach overload injects the fragment through TorteToInjector, and the shared injected flag
 * stops a second injection. getContext and the layout inflater both hand out wrappers around this
 * fragment.
 */
package torteto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AtpCydeTo extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set from FragmentGetContextFix when the wrapper is first built; when true, getContext keeps
     * returning the wrapper after the base context has gone null.
     */
    public boolean useWrappedContext;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;

    @Override
    public final Object generatedComponent() {
        return getComponent();
    }

    /**
     * Double-checked locking: reading the volatile field avoids locking once a manager exists, and
     * the second check under componentLock stops two threads from each building one.
     */
    public final Object getComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new ComponentManager(this);
            }
        }
        return this.componentManager.getComponent();
    }

    /**
     * Builds the wrapper only while it is null, so later calls keep the one bound to the context
     * seen at the first attach.
     */
    public final void ensureContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            this.useWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null before attach, and after the base context is gone unless useWrappedContext is
     * set; otherwise it returns the wrapper, creating it if needed.
     */
    public final Context getContext() {
        if (super.getContext() == null && !this.useWrappedContext)
            return null;
        ensureContext();
        return this.contextWrapper;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((TorteToInjector) this.getComponent()).inject((CheckoutAtpFragment) this);
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper gives views inflated for this fragment a context
        // that wraps the fragment's component.
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, and throws if a later attach
        // comes from an activity other than the one the wrapper resolves to.
        Preconditions.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((TorteToInjector) this.getComponent()).inject((CheckoutAtpFragment) this);
        }
    }
}
