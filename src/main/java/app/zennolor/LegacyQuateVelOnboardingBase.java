package app.zennolor;

import base.ActivityBase;

import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity;

/**
 * Injects the onboarding activity once its context is available.
 */
public abstract class LegacyQuateVelOnboardingBase extends ActivityBase {
    public boolean injected;

    public LegacyQuateVelOnboardingBase() {
        this.injected = false;
        // Registered in the no-argument constructor only, so the int constructor gets no automatic
        // injection.
        addOnContextAvailableListener(new QuateVelContextListener(this, 0));
    }

    @Override
    public final void inject() {
        boolean wasInjected = this.injected;
        if (!wasInjected) {
            // Set first, so repeated or nested calls never inject twice.
            this.injected = true;
            ((OnboardingInjector) P()).injectOnboardingActivity((LegacyQuateVelOnboardingActivity) this);
        }
    }

    public LegacyQuateVelOnboardingBase(int i) {
        super(i);
    }
}
