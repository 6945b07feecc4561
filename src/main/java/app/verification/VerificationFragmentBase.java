/*
 * Gives a fragment a component-backed context and one-time injection. Both onAttach overloads
 * create the ComponentContextWrapper lazily through ensureComponentContext and then call
 * injectIfNeeded. injectIfNeeded hands this fragment, as a BelbetorListPresenter, to the
 * VerificationStarter from fragmentComponent at most once per instance. getContext returns the
 * wrapper instead of the raw fragment context, and onGetLayoutInflater clones the inflater around
 * a new wrapper.
 */
package app.verification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.injection.FlutterEngineBaseFragment;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.android.flags.FragmentGetContextFix;

import nl.ah.appie.profile.verification.BelbetorListPresenter;

public abstract class VerificationFragmentBase extends FlutterEngineBaseFragment {
    public ContextWrapperFactory.ComponentContextWrapper componentContext;
    /**
     * This is set from isFragmentGetContextFixDisabled when the wrapper is made, and it decides
     * whether getContext still returns the wrapper once the fragment's own context is null.
     */
    public boolean contextInjected;
    public boolean injected = false;

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the call, so a second attach cannot inject again, even if the
            // call throws.
            injected = true;
            ((VerificationStarter) fragmentComponent()).onVerificationStarted((BelbetorListPresenter) this);
        }
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context fragmentContext = super.getContext();
            componentContext = new ContextWrapperFactory.ComponentContextWrapper(fragmentContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null because contextInjected starts false; after detach it
        // returns the existing wrapper only if contextInjected was set true.
        if (super.getContext() == null && !contextInjected) return null;
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapperFactory.ComponentContextWrapper wrapper = new ContextWrapperFactory.ComponentContextWrapper(inflater, this);
        return inflater.cloneInContext(wrapper);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapperFactory.ComponentContextWrapper context = componentContext;
        // A later onAttach is rejected when its activity differs from the one behind the existing
        // wrapper; the first attach passes because the wrapper is still null.
        Preconditions.checkState(
                context == null || ComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureComponentContext();
        injectIfNeeded();
    }
}
