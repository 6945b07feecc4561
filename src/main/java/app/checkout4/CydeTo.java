package app.checkout4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.i_2;

/**
 * Fragment base that creates its component lazily and wraps its context and inflater so injection
 * can reach them.
 */
public abstract class CydeTo extends Fragment implements tg.b_2 {
    /**
     * Volatile so the double-checked creation in P() publishes a fully built manager.
     */
    public volatile qg.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public i_2.a_2 componentContext;
    public boolean contextCreated;

    @Override
    public final Object P() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new qg.f_2(this);
                }
            }
        }
        return componentManager.P();
    }

    /**
     * Runs once: later calls keep the first wrapper even if the host context changes.
     */
    public final void initializeContext() {
        if (componentContext == null) {
            Context host = super.getContext();
            componentContext = new i_2.a_2(host, this);
            contextCreated = mg.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, unless mg.a_2.a reported a context earlier.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        return pg.a_2.b(this, base);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Context must exist before injection, which asks P() for the component.
        initializeContext();
        // The injected flag keeps injection to one run even if both onAttach overloads fire.
        if (!injected) {
            injected = true;
            ComponentHolder holder = (ComponentHolder) P();
            CheckoutInformationFragment fragment = (CheckoutInformationFragment) this;
            holder.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        i_2.a_2 wrapped = new i_2.a_2(inflater, this);
        // Inflation uses the wrapped context so views made by this fragment see the same
        // component.
        return inflater.cloneInContext(wrapped);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2.a_2 cc = componentContext;
        // Fails when a second attach brings a different activity than the one the wrapper holds.
        rM.b_2.b(cc == null || qg.f_2.b(cc) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            ComponentHolder holder = (ComponentHolder) P();
            CheckoutInformationFragment fragment = (CheckoutInformationFragment) this;
            holder.getClass();
        }
    }
}
