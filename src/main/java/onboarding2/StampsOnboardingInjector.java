/*
 * Injects a DorviRelOnboardingActivity's fields. ActivityContextListener calls it at most once per
 * activity.
 */
package onboarding2;

import nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity;

public interface StampsOnboardingInjector {

  void injectActivity(DorviRelOnboardingActivity activity);
}
