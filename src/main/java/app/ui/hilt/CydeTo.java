/*
 * Provides the Hilt plumbing for the personal-offers onboarding fragment and fixes its layout
 * through the Fragment constructor. A lazily created FragmentComponentManager holds the component.
 * Attachment builds a context wrapper around the base context, then on the first attach fetches
 * the component as a FragmentInjector and injects this instance, cast to
 * OnboardingEnablePersonalOffersFragment. getContext, layout inflation and the default view-model
 * factory all route through that component, and the injected flag keeps injection to one run.
 */
package app.ui.hilt;

import com.eldevex.albertheijn.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class of {@link OnboardingEnablePersonalOffersFragment}; injects it the first time it is attached.
 */
public abstract class CydeTo
        extends Fragment
        implements dagger.hilt.internal.GeneratedComponentManager {

    public android.content.ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile because generatedComponent creates it under double-checked locking on
     * componentManagerLock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CydeTo() {
        // Passing the layout here lets the base Fragment inflate it in its default onCreateView.
        super(R.layout.onboardinghilt);
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null until a base context exists, unless Hilt's flag disables the fix, in which
        // case the cached wrapper is kept.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The androidx Fragment.onAttach(Context) can call onAttach(Activity) itself, so both
        // overloads may run for one attach; this flag makes the second one skip injection.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // The cast throws ClassCastException if a subclass other than
            // OnboardingEnablePersonalOffersFragment extends this base.
            OnboardingEnablePersonalOffersFragment fragment = (OnboardingEnablePersonalOffersFragment) this;
            injector.injectFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentManager = this.componentManager;
        // Fails with IllegalStateException when an existing wrapper belongs to another activity,
        // that is, when the fragment instance was retained into a new host.
        dagger.hilt.internal.Preconditions.checkState(
                componentManager == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            OnboardingEnablePersonalOffersFragment fragment = (OnboardingEnablePersonalOffersFragment) this;
            injector.injectFragment(fragment);
        }
    }
}
