/*
 * InjectableActivity's constructor registers this listener. Once a context is available, it
 * injects the activity through the activity's generated component.
 */
package onboarding2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
  public final InjectableActivity activity;

  public ActivityContextListener(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    InjectableActivity injectableActivity = activity;
    // The injected flag stops a second injection. The cast requires the activity to be a
    // DorviRelOnboardingActivity.
    if (!injectableActivity.injected) {
      injectableActivity.injected = true;
      ((StampsOnboardingInjector) injectableActivity.generatedComponent())
          .injectActivity((DorviRelOnboardingActivity) injectableActivity);
    }
  }
}
