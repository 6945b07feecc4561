package presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import onboarding.OnboardingPage

/**
 * The login step of the personal offers onboarding: its title, the step text under it and the step
 * indicator image.
 */
@Parcelize
@Suppress("DataClassContainsFunctions")
data class LoginOnboardingPage(
    @StringRes val titleTextRes: Int,
    @StringRes val stepTextRes: Int,
    @DrawableRes val stepIndicatorDrawableRes: Int,
) : OnboardingPage(titleTextRes, stepTextRes, stepIndicatorDrawableRes)
