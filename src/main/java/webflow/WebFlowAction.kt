/*
 * In-app destinations an interceptor can request through WebFlowResult.AppNavigation.
 */
package webflow

sealed class WebFlowAction {
    data class OpenExternalBrowser(val url: String) : WebFlowAction()
    data class SeldeNexOnboarding(val showLoginButton: Boolean = false) : WebFlowAction()
    data object RegionSelector : WebFlowAction()
}
