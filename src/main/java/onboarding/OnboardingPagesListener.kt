/*
 * Declares one callback taking the selected position and its page.
 */
package onboarding

interface OnboardingPagesListener {
    fun onPageSelected(position: Int, viewItem: OnboardingPage)
}
