/*
 * Implemented by the component that LegacyQuateVelOnboardingBase.inject casts to, in order to
 * inject the onboarding activity.
 */
package app.zennolor;

import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity;

public interface OnboardingInjector {
    void injectOnboardingActivity(LegacyQuateVelOnboardingActivity legacyQuateVelOnboardingActivity);
}
