/*
 * Bottom sheet fragment base that wires in Hilt: it builds a ComponentManager lazily, wraps its
 * context and layout inflater in a ComponentContextWrapper bound to itself, and gives view models
 * a factory from DefaultViewModelFactories. Both onAttach overloads first make sure the wrapped
 * context exists, then run a one-time injection step guarded by the injected flag, so whichever
 * overload fires first does the work. That step casts the component to FragmentEntryPoint and this
 * to SynoVexOfferFragment, so a subclass of any other type throws ClassCastException at attach.
 */
package app.di.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.components.ComponentHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

public abstract class InjectedFragment extends ThemedBottomSheetFragment implements ComponentHolder {

    /**
     * Created once by injectContext and then returned by every getContext call; stays null until a
     * host context first exists.
     */
    public ContextWrapperFactory.ComponentContextWrapper componentContext;

    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the first context; when
     * true, getContext keeps returning the wrapper even after the superclass context becomes null.
     */
    public boolean contextInjected;

    /**
     * Volatile so the unlocked first read in component() sees a manager fully built by another
     * thread.
     */
    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by whichever onAttach runs first, so the entry-point step runs at most once per
     * instance.
     */
    public boolean injected = false;

    @Override
    public final Object component() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads that raced past the first check from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.component();
    }

    public final void injectContext() {
        // A second call keeps the first wrapper, so the context captured at first attach stays in
        // use.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no superclass context and the flag false, null is returned rather than a wrapper
        // around null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to DefaultViewModelFactories.getFragmentFactory, so view
        // models requested through this fragment go through the fragment factory it returns.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before the injected check, so it exists even when injection already
        // ran.
        injectContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        FragmentEntryPoint entryPoint = (FragmentEntryPoint) component();
        SynoVexOfferFragment fragment = (SynoVexOfferFragment) this;
        // Nothing to inject; only the component type is checked.
        entryPoint.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the new inflater's own context, so views inflated through it can reach
        // this fragment as their ComponentHolder.
        return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must unwrap to the same activity passed now; a
        // different activity fails this check.
        Preconditions.checkState(contextWrapper == null || ComponentManager.unwrap(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        FragmentEntryPoint entryPoint = (FragmentEntryPoint) component();
        SynoVexOfferFragment fragment = (SynoVexOfferFragment) this;
        entryPoint.getClass();
    }
}
