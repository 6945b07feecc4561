/*
 * Lists screen events: navigation carrying a web-flow action, opening a PDF by URI, closing, and a
 * generic loading error.
 */
package webflow3

import webflow.WebFlowAction
import java.net.URI

/**
 * Defines screen interactions.
 */
sealed class ScreenEvent {

    data class Navigation(val navigationEvent: WebFlowAction) : ScreenEvent()

    data class OpenPdfFile(val uri: URI) : ScreenEvent()

    data object Close : ScreenEvent()
    data object GenericLoadingError : ScreenEvent()
}
