/*
 * Per-flow policy that decides whether a URL is cancelled, what to emit on exit, and how debounced
 * navigation resolves.
 */
package webflow

import webflow3.WebFlowUpdate

interface WebFlowInterceptor {
    suspend fun onExit(webFlowUpdate: WebFlowUpdate, exitUrl: String?): WebFlowResult?
    fun shouldCancel(webFlowUpdate: WebFlowUpdate, exitUrl: String?): Boolean
    fun resolveNavigation(webFlowUpdate: WebFlowUpdate, exitUrl: String?): WebFlowResult?
}
