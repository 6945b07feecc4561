package app.hilt3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that builds its component lazily and injects once on attach.
 */
public abstract class CydeTo extends Fragment implements tg.b_2 {
    public qg.i_2.a_2 contextWrapper;
    public boolean contextChecked;
    public volatile qg.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object P() {
        // Double-checked locking: the volatile field lets readers skip the lock once it is set,
        // and the second check inside the lock stops two managers being built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new qg.f_2(this);
                }
            }
        }
        return componentManager.P();
    }

    public final void initComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = new qg.i_2.a_2(super.getContext(), this);
            // This is checked once, when the wrapper is first built.
            contextChecked = mg.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, null is returned unless the earlier check allowed a context.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pg.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The injected flag keeps a second onAttach call from injecting a second time.
        if (injected) {
            return;
        }
        injected = true;
        ((FragmentInjector) P()).inject((WalletLandingFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a component wrapper so that inflated views resolve through
        // this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new qg.i_2.a_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        qg.i_2.a_2 componentContextWrapper = contextWrapper;
        // If the fragment is attached again to a different activity, this check fails with the
        // message shown.
        rM.b_2.b(componentContextWrapper == null || qg.f_2.b(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should n" +
                "ot be retained.");
        initComponentContext();
        if (injected) {
            return;
        }
        injected = true;
        ((FragmentInjector) P()).inject((WalletLandingFragment) this);
    }
}
