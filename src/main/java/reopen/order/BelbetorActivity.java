/*
 * Connects ReopenNotPossibleDialog to a Hilt fragment component: the component is built on first
 * request, the fragment's context and layout inflater are wrapped so lookups through them reach
 * it, and the dialog's members are injected on attach. Both onAttach overloads share the wrapper
 * and the injected flag, so whichever runs first injects and the other returns early. getContext
 * hands out the wrapper, which is created lazily from the host context.
 */
package reopen.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

/**
 * Hilt base of ReopenNotPossibleDialog (the name it extends; written in the shape of the tree's other
 * dialog bases): the cast in injection means only ReopenNotPossibleDialog may extend it.
 */
public abstract class BelbetorActivity extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Bound to the first host context; once set, ensureContextWrapper keeps it.
     */
    public ContextWrapperFactory.ComponentContextWrapper contextWrapper;

    public final Object componentManagerLock = new Object();

    /**
     * Volatile so a thread reading it outside the lock sees a fully built manager.
     */
    public volatile ComponentManager componentManager;
    /**
     * True when Hilt's getContext fix is disabled; getContext then still returns the wrapper after
     * the host context is gone.
     */
    public boolean contextInjected;
    /**
     * Set before the injection call, so a later onAttach skips injecting again.
     */
    public boolean injected = false;

    /** Implemented by the fragment component: fills in the dialog's injected members. */
    public interface Injector {
        void injectReopenNotPossibleDialog(ReopenNotPossibleDialog dialog);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Checked twice, outside and inside the lock, so two threads asking at once still build
        // only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ContextWrapperFactory.ComponentContextWrapper(context, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Context getContext() {
        // No host context with the fix enabled gives null, as a plain fragment would.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((Injector) generatedComponent()).injectReopenNotPossibleDialog((ReopenNotPossibleDialog) this);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by the dialog get the wrapped context, so their lookups reach this
        // component too.
        return onGetLayoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = this.contextWrapper;
        // The kept wrapper must unwrap to this activity; attaching to a different one fails here.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || ComponentManager.unwrapContext(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((Injector) generatedComponent()).injectReopenNotPossibleDialog((ReopenNotPossibleDialog) this);
    }
}
