/*
 * A Hilt base fragment for TelriNexFragment. It wraps the host context in a component context,
 * creates the fragment component manager on demand, and injects the fragment on its first attach.
 * onAttach creates the wrapper and runs injection through the TelriNexInjector view of the
 * component. getContext and onGetLayoutInflater hand out the wrapper, so lookups and inflated
 * views see it.
 */
package telrinex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import nl.ah.appie.app.belbetor.mylist.TelriNexFragment;

public abstract class HiltMyListFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentContext;
    public boolean contextCreated;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltMyListFragment() {
    }

    public HiltMyListFragment(int contentLayoutId) {
        super(2131558825);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field means concurrent first calls create only
        // one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Created once, from the context present at that time. contextCreated records a Hilt flag
        // read from the same context.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.componentContext;
        // An existing wrapper must belong to the activity now attaching. Reattaching to a
        // different activity fails the state check with the message below.
        boolean contextMatches = componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // injected keeps injection to one call across both onAttach overloads and repeated
        // attaches. The cast requires this fragment to be a TelriNexFragment.
        if (!this.injected) {
            this.injected = true;
            ((TelriNexInjector) generatedComponent()).injectMyListFragment((TelriNexFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((TelriNexInjector) generatedComponent()).injectMyListFragment((TelriNexFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless contextCreated is set. In that case the
        // wrapper made earlier is returned.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper context, so inflated views see the component
        // context.
        return superLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }
}
