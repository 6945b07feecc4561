/*
 * Flow that, on each collection, resolves every upstream URL update using the interceptor for its
 * id and the handler's exit URL at that moment. It emits only non-null results.
 */
package webflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import webflow3.WebFlowUpdate

class UrlUpdateFlowMapper(
    private val upstream: Flow<WebFlowUpdate>,
    val handler: DefaultWebFlowHandler
) : Flow<WebFlowResult> {
    override suspend fun collect(collector: FlowCollector<WebFlowResult>) {
        upstream.collect { update ->
            val interceptor = handler.provider.getInterceptor(update.webFlowId)
            interceptor?.resolveNavigation(update, handler.webFlow?.exitUrl)?.let {
                collector.emit(it)
            }
        }
    }
}
