package webflow2

import GQ.f_2
import nl.ah.appie.domaindata.web.domain.model.WebFlows

/**
 * Interface for the web flow endpoint; the annotation supplies its relative path.
 */
interface WebFlowApi {

    @f_2("v2/webflow")
    suspend fun fetchWebFlows(): WebFlows
}
