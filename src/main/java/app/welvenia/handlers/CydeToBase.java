/*
 * Base fragment for WelveNiaDetailFragment that wraps the host context in a
 * ComponentContextWrapper, builds its component lazily, and injects itself through
 * ReceiptDetailInjector on the first onAttach. getContext, onGetLayoutInflater and the default
 * view-model factory all go through the wrapped context. Subclasses must be
 * WelveNiaDetailFragment, or the cast in onAttach throws.
 */
package app.welvenia.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import components.ComponentHolder;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.internal.Preconditions;

import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CydeToBase extends Fragment implements ComponentHolder {

    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    public boolean componentContextRequired;
    public boolean injected;

    public CydeToBase() {
        // Passes a layout resource id to the Fragment constructor, so the default onCreateView
        // inflates that layout.
        super(2131558557);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Only the first call builds the wrapper, and later calls keep it bound to the first context;
     * the check in onAttach(Activity) relies on this.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            componentContextRequired = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object component() {
        // The volatile field lets later calls skip the lock. Rechecking inside componentLock stops
        // two threads from each creating a ComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.component();
    }

    @Override
    public final Context getContext() {
        // While detached this returns null like a plain Fragment. If the get-context fix flag was
        // disabled when the wrapper was made, the wrapper is still returned.
        if (super.getContext() == null && !componentContextRequired) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity fails here, because the existing wrapper still wraps
        // the first one.
        Preconditions.checkState(
                componentContext == null || ComponentManager.unwrap(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        // Both onAttach overloads share this flag, so injection runs once per instance, whichever
        // overload reaches it first.
        if (!injected) {
            injected = true;
            ((ReceiptDetailInjector) component())
                    .inject((WelveNiaDetailFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((ReceiptDetailInjector) component())
                    .inject((WelveNiaDetailFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }
}
