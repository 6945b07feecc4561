/*
 * On click, takes the onboarding fragment's view model and launches its membership live-data job
 * in the view-model scope on the default dispatcher. An EnablePersonalOffersCoroutine bound to
 * that view model is the work. The same steps run in mode 0 of FragmentClickListener.
 */
package app.ui.hilt;

import android.view.View;

import com.dynatrace.android.callback.Callback;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;

import app.order.OrderLiveDataFactory;

/**
 * An {@link android.view.View.OnClickListener} that launches {@link ViewModelClickAction} in the scope
 * of the {@link OnboardingEnablePersonalOffersFragment}'s view model.
 */
public final class ViewModelClickListener implements View.OnClickListener {
    public final OnboardingEnablePersonalOffersFragment fragment;

    public ViewModelClickListener(OnboardingEnablePersonalOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Callback.onClick_ENTER(view);
        try {
            OnboardingEnablePersonalOffersViewModel viewModel = this.fragment.getPersonalOffersViewModel();
            // The view model is fetched on each click rather than captured, so the listener uses
            // whatever instance the fragment returns at that moment.
            OrderLiveDataFactory.launchLiveData(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), viewModel.getMembershipLiveData(), false, new EnablePersonalOffersCoroutine(viewModel));
            Callback.onClick_EXIT();
        } catch (Throwable th) {
            Callback.onClick_EXIT();
            throw th;
        }
    }
}
