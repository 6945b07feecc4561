package app.hilt.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that builds its component lazily and injects itself once, on the first attach.
 * Only StampTransactionsFragment can be injected, because of the cast in onAttach.
 */
public abstract class BaseCydeTo extends Fragment implements tg.b_2 {
    public final Object componentLock = new Object();
    public volatile qg.f_2 componentCache;

    @Override
    public final Object P() {
        // Double-checked locking. componentCache is volatile, so a thread that skips the lock
        // still sees a fully built instance. Only one instance is ever created.
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = new qg.f_2(this);
                }
            }
        }
        return componentCache.P();
    }

    public boolean injectionDone = false;
    public qg.i_2.a_2 contextWrapper;
    public boolean contextInitialized;

    /**
     * Builds the wrapper only once. A later attach reuses it and does not wrap a new base context.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new qg.i_2.a_2(super.getContext(), this);
            contextInitialized = mg.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, when there is no base context and nothing is initialized
        // yet. Otherwise it returns the wrapper, never the raw context.
        if (super.getContext() == null && !contextInitialized) {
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
        // The flag is set before inject runs, so an inject that triggers another attach does not
        // inject a second time.
        if (!injectionDone) {
            injectionDone = true;
            ((HiltInjector) P()).inject((StampTransactionsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context, so views inflated in this fragment see
        // the wrapper rather than the raw activity context.
        return inflater.cloneInContext(new qg.i_2.a_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is read before ensureContextWrapper, so a wrapper from an earlier attach can
        // be compared with the new activity.
        qg.i_2.a_2 wrapper = contextWrapper;
        rM.b_2.b(
                wrapper == null || qg.f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((HiltInjector) P()).inject((StampTransactionsFragment) this);
        }
    }
}
