/*
 * Navigation requests for the onboarding screen; OpenURL carries a raw link, and OpenWebFlow
 * carries a WebPage to show in the web flow.
 */
package nl.ah.appie.evlenia.presentation.onboarding

import app.web.WebPage

sealed interface OnboardingNavigationEvent {
    data object Close : OnboardingNavigationEvent
    data object Overview : OnboardingNavigationEvent
    data object B2BDialog : OnboardingNavigationEvent
    data class OpenURL(val url: String) : OnboardingNavigationEvent
    data object Open2fa : OnboardingNavigationEvent
    data class OpenWebFlow(val type: WebPage) : OnboardingNavigationEvent
}
