package app.zennolor;

import androidx.lifecycle.ViewModelProvider;

import base.ActivityBase;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity;

/**
 * Injects the onboarding activity once its context is available.
 */
public abstract class LegacyQuateVelOnboardingBase extends ActivityBase {
    public boolean injected;

    public LegacyQuateVelOnboardingBase() {
        this.injected = false;
        // QuateVelContextListener's kind 0, built in place until its other kind's owner (calvovex.TermsActivityBase) is in.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        boolean wasInjected = this.injected;
        if (!wasInjected) {
            // Set first, so repeated or nested calls never inject twice.
            this.injected = true;
            ((OnboardingInjector) getComponent()).injectOnboardingActivity((LegacyQuateVelOnboardingActivity) this);
        }
    }

    public LegacyQuateVelOnboardingBase(int i) {
        super(i);
        this.injected = false;
        // QuateVelContextListener's kind 0, built in place until its other kind's owner (calvovex.TermsActivityBase) is in.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
