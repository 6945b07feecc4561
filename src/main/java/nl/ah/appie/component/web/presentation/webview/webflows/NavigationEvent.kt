package nl.ah.appie.component.web.presentation.webview.webflows

import webflow.WebFlowAction

/**
 * What the web screen asks its host activity to do: open an in-app destination, close, or confirm
 * leaving the app for an external url.
 */
sealed interface NavigationEvent {
    data class Navigate(val action: WebFlowAction) : NavigationEvent

    data object Close : NavigationEvent

    data class ShowDialog(val url: String) : NavigationEvent
}
