/*
 * Looks up the web flow for a page's id and copies its title, entry URL, type and authentication
 * flag into WebFlowViewData, or returns null when the repository has no flow for that id.
 */
package app.webflow

import app.web.WebPage
import nl.ah.appie.component.web.domain.model.WebFlowViewData
import web.pdf.PdfRemoteSource
import web.repository.DefaultWebFlowRepository

class GetWebFlowUseCase(webFlowRepository: DefaultWebFlowRepository) {
    val webFlowRepository: PdfRemoteSource = webFlowRepository

    suspend operator fun invoke(webPage: WebPage): WebFlowViewData? {
        val webFlow = (webFlowRepository as DefaultWebFlowRepository).getWebFlow(webPage.id)
        return if (webFlow != null) {
            WebFlowViewData(webFlow.title, webFlow.entryUrl, webFlow.type, webFlow.authenticationRequired)
        } else {
            null
        }
    }
}
