/*
 * Base bottom-sheet content fragment whose view data comes from the subclass's buildActions. It
 * wraps the host context in a ComponentContextWrapper and creates its ComponentManager lazily. On
 * the first onAttach it marks itself injected after casting the component to ComponentMarker and
 * itself to ReceiptDetailFragment. getContext, onGetLayoutInflater and the default view-model
 * factory all use the wrapped context.
 */
package app.welvenia.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.SheetContentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.components.ComponentHolder;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ReceiptBaseFragment extends SheetContentFragment implements ComponentHolder {

    /**
     * Subclasses build the sheet's ViewData here. getViewData calls it on every request, so the
     * result is not cached.
     */
    public abstract SheetContentFragment.ViewData buildActions();

    @Override
    public SheetContentFragment.ViewData getViewData() {
        return buildActions();
    }

    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean componentContextRequired;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper, and it stays tied to the first context seen.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
            componentContextRequired = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object component() {
        // Double-checked locking on componentLock with a volatile field yields a single
        // ComponentManager across threads.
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
        // Returns null while detached, unless the get-context fix flag was disabled, in which case
        // the wrapper is still returned.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Both onAttach overloads check the same flag, so the casts run once per instance,
        // whichever overload reaches them first.
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component and fragment types are checked.
            ComponentMarker marker = (ComponentMarker) component();
            ReceiptDetailFragment fragment = (ReceiptDetailFragment) this;
            marker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Cloning the inflater with a wrapper makes views inflated here resolve the component
        // context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast if the fragment is attached to a different activity than the one the existing
        // wrapper was built around.
        Preconditions.checkState(
                componentContext == null || ComponentManager.unwrap(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ComponentMarker marker = (ComponentMarker) component();
            ReceiptDetailFragment fragment = (ReceiptDetailFragment) this;
            marker.getClass();
        }
    }
}
