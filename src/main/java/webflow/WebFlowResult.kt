/*
 * Outcomes published on urlUpdateFlow, including Loading while a cancelled action is handled, and
 * in-app navigation.
 */
package webflow

sealed class WebFlowResult {
    data object Completed : WebFlowResult()
    data object Loading : WebFlowResult()
    data object Failed : WebFlowResult()
    data object DoNothing : WebFlowResult()
    data class AppNavigation(val navigationDestination: WebFlowAction) : WebFlowResult()
}
