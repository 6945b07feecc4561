/*
 * The hosting activity may implement this to receive clicks on the toolbar action button.
 */
package onboarding

interface OnboardingListener {
    fun onAction()
}
