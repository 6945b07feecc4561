/*
 * Contract for handling web flow URL events: callers set the scope and the web flow, then report
 * URLs and ask whether to cancel.
 */
package webflow

import nl.ah.appie.domaindata.web.domain.model.WebFlow
import kotlinx.coroutines.CoroutineScope
import webflow3.WebFlowUpdate

interface WebFlowHandler {

    var webFlowScope: CoroutineScope
    var webFlow: WebFlow?
    fun onWebFlowHandleUrl(webFlowUrlUpdate: WebFlowUpdate)
    fun shouldCancelUserAction(webFlowUpdate: WebFlowUpdate): Boolean

}
