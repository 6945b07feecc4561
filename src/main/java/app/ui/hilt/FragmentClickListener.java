/*
 * Handles a click for one of two fragments, picked by mode. Mode 0 asks the onboarding view model
 * to start its membership live-data job on the default dispatcher, with an
 * EnablePersonalOffersCoroutine as the work. Any other value posts the notification-settings
 * destination to the settings view model's events. Each branch is bracketed by
 * Callback.onClick_ENTER and onClick_EXIT, and EXIT also runs before a failure is rethrown.
 */
package app.ui.hilt;

import android.view.View;

import com.dynatrace.android.callback.Callback;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;

import app.order.OrderLiveDataFactory;
import app.settings.ui.SettingsFragment;
import app.settings.ui.SettingsViewModel;

/**
 * An {@link android.view.View.OnClickListener} shared by two fragments: mode 0 launches
 * {@link ViewModelClickAction} for an {@link OnboardingEnablePersonalOffersFragment}, any other mode
 * sends the notification settings destination for a {@link SettingsFragment}.
 */
public final class FragmentClickListener
        implements View.OnClickListener {
    public final int mode;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is cast inside each branch, so mode must match the fragment given. Mode 0
        // with a SettingsFragment throws ClassCastException, and any nonzero mode, such as 1,
        // expects a SettingsFragment.
        switch (mode) {
            case 0 -> {
                OnboardingEnablePersonalOffersFragment onboardingFragment = (OnboardingEnablePersonalOffersFragment) this.fragment;
                Callback.onClick_ENTER(view);
                try {
                    OnboardingEnablePersonalOffersViewModel viewModel = onboardingFragment.getPersonalOffersViewModel();
                    OrderLiveDataFactory.launchLiveData(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), viewModel.getMembershipLiveData(), false, new EnablePersonalOffersCoroutine(viewModel));
                    Callback.onClick_EXIT();
                } catch (Throwable th) {
                    Callback.onClick_EXIT();
                    throw th;
                }
            }
            default -> {
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                Callback.onClick_ENTER(view);
                try {
                    settingsFragment.getViewModel().getEvents().setValue(SettingsViewModel.SettingsDestination.NotificationSettings.INSTANCE);
                    Callback.onClick_EXIT();
                } catch (Throwable th) {
                    Callback.onClick_EXIT();
                    throw th;
                }
            }
        }
    }
}
