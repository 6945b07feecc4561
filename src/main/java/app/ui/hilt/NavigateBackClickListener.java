/*
 * Turns a click into a back press on the host activity of the given onboarding fragment, wrapped
 * in enter and exit click callbacks.
 */
package app.ui.hilt;

import android.view.View;

import com.dynatrace.android.callback.Callback;

/**
 * An {@link android.view.View.OnClickListener} that presses back on the activity of the
 * {@link OnboardingEnablePersonalOffersFragment}.
 */
public final class NavigateBackClickListener implements View.OnClickListener {
    public final OnboardingEnablePersonalOffersFragment fragment;

    public NavigateBackClickListener(OnboardingEnablePersonalOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Callback.onClick_ENTER(view);
        try {
            // requireActivity throws IllegalStateException if the fragment is detached; the catch
            // below still records the exit.
            fragment.requireActivity().onBackPressed();
            Callback.onClick_EXIT();
        } catch (Throwable th) {
            Callback.onClick_EXIT();
            throw th;
        }
    }
}
