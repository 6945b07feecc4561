/*
 * Shows the onboarding page that asks the user to enable personal offers. It fills in the intro
 * texts and image and attaches click listeners to the back, privacy terms, enable and no-thanks
 * buttons. The fragment observes the view model's membership LiveData through
 * PersonalOffersResultObserver, which drives the enable button and error view. It acts as its own
 * coroutine scope for as long as the fragment instance lives. It also sends a page-view event to
 * the tracker.
 */
package app.ui.hilt

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentOnboardingEnablePersonalOffersBinding
import app.helpers.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import app.navigation.NavigationRequest
import nl.ah.appie.quatevel.onboarding.QuateVelOnboardingViewModel
import app.tracking6.EventTracker

@AndroidEntryPoint
class OnboardingEnablePersonalOffersFragment : CydeTo(), CoroutineScope {

    /**
     * The Main dispatcher lets coroutines touch views directly. The SupervisorJob keeps one
     * failing child from cancelling its siblings or the scope itself.
     */
    override val coroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * The binding is created from requireView(), so it may only be read while the view exists,
     * from onViewCreated on.
     */
    val binding by viewBinding { FragmentOnboardingEnablePersonalOffersBinding.bind(requireView()) }
    /**
     * activityViewModels shares this instance with the hosting activity and its other fragments.
     */
    val onboardingViewModel: QuateVelOnboardingViewModel by activityViewModels()
    val personalOffersViewModel: OnboardingEnablePersonalOffersViewModel by viewModels()

    @Inject
    lateinit var applicationTracker: EventTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            introPage.title.setText(R.string.ah_bonus_onboarding_heading_personal_offers)
            introPage.onboardingIntroPageSubtitle.isGone = true
            introPage.image.setImageResource(R.drawable.ah_bonus_onboarding_offers)
            // The button starts idle; PersonalOffersResultObserver switches loading on and off
            // later.
            enableButton.setLoading(false)

            backButton.setOnClickListener(NavigateBackClickListener(this@OnboardingEnablePersonalOffersFragment))
            privacyTermsButton.setOnClickListener(LaunchClickListener(this@OnboardingEnablePersonalOffersFragment))
            enableButton.setOnClickListener(ViewModelClickListener(this@OnboardingEnablePersonalOffersFragment))
            noThanksButton.setOnClickListener(FragmentClickListener(this@OnboardingEnablePersonalOffersFragment, 0))
        }

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // it never writes to a dead binding.
        personalOffersViewModel.membershipLiveData.observe(viewLifecycleOwner, PersonalOffersResultObserver(this@OnboardingEnablePersonalOffersFragment))

        // This is sent on every onViewCreated, so recreating the view tracks the page again.
        applicationTracker.track(NavigationRequest("/bonus/quatevel/onboard-membership"))
    }

    override fun onDestroy() {
        // This cancels every coroutine in this scope. The scope ends with the fragment itself, not
        // with its view.
        coroutineContext.cancel()
        super.onDestroy()
    }

    companion object
}
