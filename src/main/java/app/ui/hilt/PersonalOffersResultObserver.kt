/*
 * Turns each Resource state of the membership result into UI changes on the fragment. On error the
 * button stops loading and the error view appears. While loading the button shows progress. On
 * content the onboarding view model is told that personal offers are enabled.
 */
package app.ui.hilt

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource

class PersonalOffersResultObserver(private val fragment: OnboardingEnablePersonalOffersFragment) : Observer<Resource<Unit>> {
    override fun onChanged(offersResult: Resource<Unit>) {
        when (offersResult) {
            is ErrorResource -> {
                fragment.binding.enableButton.setLoading(false)
                fragment.binding.onboardingEnableOffersError.isVisible = true
            }
            is LoadingResource -> fragment.binding.enableButton.setLoading(true)
            is ContentResource -> fragment.onboardingViewModel.onPersonalOffersEnabled()
        }
    }
}
