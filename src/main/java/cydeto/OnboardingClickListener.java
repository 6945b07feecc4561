/*
 * Handles a click by posting a Navigate event to the REGISTER_SELDENEX_WEB destination on the
 * onboarding view model's navigation stream. The work is wrapped in Dynatrace click enter and exit
 * callbacks.
 */
package cydeto;

import android.view.View;

import nl.ah.appie.quatevel.onboarding.OnboardingViewModel;
import com.dynatrace.android.callback.Callback;

public final class OnboardingClickListener implements View.OnClickListener {

    public final RegisterSeldeNexFragment fragment;

    public OnboardingClickListener(RegisterSeldeNexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RegisterSeldeNexFragment _this = this.fragment;

        RegisterSeldeNexFragment.Companion companion = RegisterSeldeNexFragment.Companion;
        Callback.onClick_ENTER(view);
        try {
            // getValue() resolves the onboarding view model from the fragment's holder field at
            // click time.
            OnboardingViewModel value = _this.onboardingViewModel.getValue();
            OnboardingViewModel.Navigate event = new OnboardingViewModel.Navigate(OnboardingViewModel.Destination.REGISTER_SELDENEX_WEB);
            // The listener only posts the event and does not navigate itself.
            value.navigation.postEvent(event);
        } finally {
            // Placed in finally so the exit callback fires even if posting throws.
            Callback.onClick_EXIT();
        }
    }
}
