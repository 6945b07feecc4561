/*
 * Watches the onboarding activity's fragment back stack and fires the view model's completion
 * trigger whenever a change leaves the stack empty.
 */
package app.onboarding;

import androidx.fragment.app.FragmentManager;

import app.lifecycle.observer.LiveDataTriggerKt;

import nl.ah.appie.profile.onboarding.OnboardingActivity;

public final class OnboardingBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final OnboardingActivity activity;

    public OnboardingBackStackListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        int defaultInt = OnboardingActivity.DEFAULT_INT;
        FragmentManager fm = activity.getSupportFragmentManager();
        // Only a count of zero triggers completion. Pushes, and pops that leave entries behind, do
        // nothing.
        if (fm.getBackStackEntryCount() == 0) {
            OnboardingViewModel viewModel = activity.getViewModel();
            LiveDataTriggerKt.trigger(viewModel.getCompletion());
        }
    }
}
