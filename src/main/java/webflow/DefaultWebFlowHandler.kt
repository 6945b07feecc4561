/*
 * Routes web view URL events through interceptors and publishes the outcomes on urlUpdateFlow.
 * shouldCancelUserAction decides at once whether to block a URL, then emits Loading and the
 * interceptor's exit result on webFlowScope. onWebFlowHandleUrl queues URLs that are debounced and
 * then resolved into navigation results. Both paths need webFlow set first.
 */
package webflow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import logging.Logger
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import kotlinx.coroutines.CoroutineScope
import webflow3.WebFlowUpdate

class DefaultWebFlowHandler(provider: DefaultInterceptorRegistry) : WebFlowHandler {

    val provider: InterceptorRegistry = provider

    /**
     * Must be assigned before either handler method reaches launch, or reading it throws.
     */
    override lateinit var webFlowScope: CoroutineScope
    override var webFlow: WebFlow? = null

    /**
     * These shared flows have no replay, so values emitted while nothing collects urlUpdateFlow
     * are dropped rather than queued.
     */
    private val urlUpdateChannel = MutableSharedFlow<WebFlowResult>()
    private val navigationChannel = MutableSharedFlow<WebFlowUpdate>()

    // Debounced URL updates resolved by their interceptor, merged with results emitted directly
    val urlUpdateFlow = merge(
        UrlUpdateFlowMapper(
            navigationChannel.debounce(300L),
            this
        ),
        urlUpdateChannel
    )

    /**
     * With no web flow set, every action is cancelled. With no interceptor for the id, the action
     * proceeds and nothing is emitted.
     */
    override fun shouldCancelUserAction(webFlowUrlUpdate: WebFlowUpdate): Boolean {
        if (webFlow == null) {
            Logger.d("WebFlow is not set")
            return true
        }
        val interceptor = provider.getInterceptor(webFlowUrlUpdate.webFlowId) ?: return false
        val shouldCancel = interceptor.shouldCancel(webFlowUrlUpdate, webFlow?.exitUrl)
        webFlowScope.launch {
            // Loading is only shown when the action is cancelled and handled here; an action that
            // proceeds loads in the web view itself.
            if (shouldCancel) urlUpdateChannel.emit(WebFlowResult.Loading)
            interceptor.onExit(webFlowUrlUpdate, webFlow?.exitUrl)?.let {
                urlUpdateChannel.emit(it)
            }
        }
        return shouldCancel
    }

    override fun onWebFlowHandleUrl(webFlowUrlUpdate: WebFlowUpdate) {
        Logger.i("onWebFlowHandleUrl: ${webFlowUrlUpdate.url} and webId: ${webFlowUrlUpdate.webFlowId}")
        if (webFlow == null) {
            Logger.d("WebFlow is not set")
            return
        }
        // Because of the 300 ms debounce, URLs emitted at 0 ms and 200 ms produce one resolution,
        // for the second URL, at 500 ms.
        webFlowScope.launch {
            navigationChannel.emit(webFlowUrlUpdate)
        }
    }
}
