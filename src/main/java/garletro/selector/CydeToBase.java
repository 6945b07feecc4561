package garletro.selector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;

/**
 * Bottom sheet base that supplies a component-wrapped context and injects dependencies once, on
 * first attach.
 */
public abstract class CydeToBase extends ThemedBottomSheetFragment implements tg.b_2 {
    public qg.i_2.a_2 contextWrapper;
    public boolean contextAttached;
    public volatile qg.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object P() {
        // Lazily create the component manager once, guarded by double-checked locking
        if (componentManager == null) {
            // Double-checked locking: volatile field plus lock so only one component manager is
            // ever built.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new qg.f_2(this);
                }
            }
        }
        return componentManager.P();
    }

    /**
     * The wrapper is built once; later calls keep the first context.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new qg.i_2.a_2(super.getContext(), this);
            contextAttached = mg.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the context was already recorded as attached, so the
        // wrapper never wraps a null base.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pg.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag blocks a second injection when both onAttach overloads run for the same attach.
        if (!injected) {
            injected = true;
            ((FragmentInjector) P()).injectFragment((GarleTroBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater superInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so inflated views see the wrapped context.
        return superInflater.cloneInContext(new qg.i_2.a_2(superInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        qg.i_2.a_2 componentContextWrapper = contextWrapper;
        // A retained fragment re-attached to a new activity would keep an old wrapper; this check
        // rejects that.
        rM.b_2.b(componentContextWrapper == null || qg.f_2.b(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) P()).injectFragment((GarleTroBottomSheet) this);
        }
    }
}
