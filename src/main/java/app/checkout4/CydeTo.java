/*
 * Fragment base that builds a dependency-injection component through Dagger Hilt on demand and
 * runs injection once on attach. generatedComponent() creates the FragmentComponentManager on
 * first use under componentLock. Each onAttach overload first wraps the host context through
 * initializeContext(), then sets injected and fetches the component, so a repeat attach skips
 * injection. getContext() and the layout inflater hand out ComponentContextWrapper instances
 * instead of the raw host context.
 */
package app.checkout4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ContextWrapperFactory;

public abstract class CydeTo extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the double-checked creation in generatedComponent() publishes a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    public boolean contextCreated;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the unlocked check avoids taking the lock once the manager
        // exists, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only once; later calls from getContext() and both onAttach overloads keep
     * the first wrapper, and contextCreated keeps what isFragmentGetContextFixDisabled returned
     * for the host context at that moment.
     */
    public final void initializeContext() {
        if (componentContext == null) {
            Context host = super.getContext();
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(host, this);
            contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, unless isFragmentGetContextFixDisabled reported a context earlier.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from Fragment is handed to getFragmentFactory, and its result
        // becomes the factory used for this fragment's view models.
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, base);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Context must exist before injection, which asks generatedComponent() for the component.
        initializeContext();
        // The injected flag makes this block run once per instance, even if onAttach is called
        // again or both overloads run.
        if (!injected) {
            injected = true;
            // The casts require the component to be a ComponentHolder and this fragment to be a
            // CheckoutInformationFragment; any other subclass fails here with ClassCastException.
            ComponentHolder holder = (ComponentHolder) generatedComponent();
            CheckoutInformationFragment fragment = (CheckoutInformationFragment) this;
            holder.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a component-aware context because the inflater is cloned around this
        // wrapper.
        ContextWrapperFactory.ComponentContextWrapper wrapped = new ContextWrapperFactory.ComponentContextWrapper(inflater, this);
        return inflater.cloneInContext(wrapped);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper cc = componentContext;
        // A wrapper built by an earlier attach must resolve to the same activity; attaching to a
        // different one makes checkState throw with the message shown.
        dagger.hilt.internal.Preconditions.checkState(cc == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(cc) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            ComponentHolder holder = (ComponentHolder) generatedComponent();
            CheckoutInformationFragment fragment = (CheckoutInformationFragment) this;
            holder.getClass();
        }
    }
}
