/*
 * Holds the given web flow repository, exposed as a PdfRemoteSource.
 */
package app.webflow

import web.pdf.PdfRemoteSource
import web.repository.DefaultWebFlowRepository

class WebFlowRepositoryProvider(webFlowRepository: DefaultWebFlowRepository) {
    val webFlowRepository: PdfRemoteSource = webFlowRepository
}
