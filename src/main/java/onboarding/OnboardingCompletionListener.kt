/*
 * Declares one no-argument callback, onComplete, returning nothing.
 */
package onboarding

interface OnboardingCompletionListener {
    fun onComplete()
}
