/*
 * Declares two no-argument navigation calls, one forward, one back.
 */
package onboarding

interface OnboardingNavigator {
    fun navigateNext()
    fun navigatePrevious()
}
