/*
 * Parcelable page that wraps another page and copies its title, subtitle and image, while the
 * fragment's button setup and navigation use the wrapped page.
 */
package onboarding

import kotlinx.parcelize.Parcelize

@Parcelize
@Suppress("DataClassContainsFunctions")
data class TermsAndConditionsOnboardingPage(
    val onboardingPage: OnboardingPage,
) : OnboardingPage(
    onboardingPage.titleRes,
    onboardingPage.subtitleRes,
    onboardingPage.imageRes,
) {

    init {
        // Forbidding nesting limits the fragment's recursion on wrapped pages to one level.
        require(onboardingPage !is TermsAndConditionsOnboardingPage) {
            "TermsAndConditionsOnboardingPage cannot contain another TermsAndConditionsOnboardingPage"
        }
    }
}
