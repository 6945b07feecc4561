package telrinex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import nl.ah.appie.app.belbetor.mylist.TelriNexFragment;

/**
 * Hilt base for the my-list fragment: builds its component lazily, wraps the context and injects
 * once on attach.
 */
public abstract class HiltMyListFragment extends Fragment implements tg.b_2 {
    public qg.i_2.a_2 componentContext;
    public boolean contextCreated;
    public volatile qg.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltMyListFragment() {
    }

    public HiltMyListFragment(int contentLayoutId) {
        super(2131558825);
    }

    @Override
    public final Object P() {
        // Double-checked locking; componentManager is volatile so the second read sees a fully
        // built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new qg.f_2(this);
                }
            }
        }
        return this.componentManager.P();
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new qg.i_2.a_2(super.getContext(), this);
            this.contextCreated = mg.a_2.a(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pg.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        qg.i_2.a_2 componentContextWrapper = this.componentContext;
        boolean contextMatches = componentContextWrapper == null || qg.f_2.b(componentContextWrapper) == activity;
        // A retained fragment reattached to a new activity would keep the old wrapped context, so
        // that is rejected here.
        rM.b_2.b(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both onAttach overloads can run for one attach; the flag keeps injection to a single
        // time.
        if (!this.injected) {
            this.injected = true;
            ((TelriNexInjector) P()).injectMyListFragment((TelriNexFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((TelriNexInjector) P()).injectMyListFragment((TelriNexFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach there is no context unless one was already created, so null is returned
        // rather than building a wrapper.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a fragment-bound context so inflated views can reach the
        // fragment's component.
        return superLayoutInflater.cloneInContext(new qg.i_2.a_2(superLayoutInflater, this));
    }
}
