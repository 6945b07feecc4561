/*
 * Bridges the activity's context-available callback to inject. It holds the activity it was built
 * with and calls inject on it each time the callback fires.
 */
package app.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class OnboardingContextListener implements OnContextAvailableListener {
    public final OnboardingActivityBase activity;

    public OnboardingContextListener(OnboardingActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
