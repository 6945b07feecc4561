/*
 * Host-side navigation actions that Flutter navigation requests are forwarded to.
 */
package nl.ah.ah_platform_navigation

interface AHPlatformNavigationApi {
    suspend fun routeTo(route: NavigationMessages.AppRoute)
    fun toggleSwipeToDismissGesture()

    fun close(step: NavigationMessages.OnboardingStep)
}
