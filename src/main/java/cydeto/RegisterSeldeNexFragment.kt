package cydeto

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.eldevex.albertheijn.R
import nl.ah.appie.quatevel.onboarding.OnboardingViewModel

/**
 * The onboarding's register-card step: a back button, and a button that asks the shared onboarding
 * view model to open the loyalty card's web registration.
 */
class RegisterSeldeNexFragment : CydeToBase() {

    @JvmField
    val onboardingViewModel: Lazy<OnboardingViewModel> = activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.back_button).setOnClickListener(BackPressClickListener(this))
        view.findViewById<View>(R.id.register_button).setOnClickListener(OnboardingClickListener(this))
    }

    companion object
}
