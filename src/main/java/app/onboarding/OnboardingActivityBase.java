/*
 * Base activity that runs a one-time injection step as soon as a context is available and routes
 * default view-model creation through Hilt's activity factory. The no-argument constructor
 * registers OnboardingContextListener, which calls inject. inject only flips the flag and performs
 * the casts, because OnboardingEntryPoint has no members to fill.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import base.ActivityBase;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.ah.appie.profile.onboarding.OnboardingActivity;

public abstract class OnboardingActivityBase extends ActivityBase {
    public boolean injected;

    public OnboardingActivityBase() {
        injected = false;
        // The listener fires when the activity's context becomes available and calls inject there.
        // The layout-id constructor below does not register it.
        addOnContextAvailableListener(new OnboardingContextListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            OnboardingEntryPoint component = (OnboardingEntryPoint) generatedComponent();
            OnboardingActivity activity = (OnboardingActivity) this;
            component.getClass();
        }
    }

    public OnboardingActivityBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the factory from the superclass, which remains the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
