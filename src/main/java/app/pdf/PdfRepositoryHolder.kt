/*
 * Exposes the given remote PDF repository only through its PdfRepository interface.
 */
package app.pdf

import web.pdf.DefaultRemotePdfRepository
import web.pdf.PdfRepository

class PdfRepositoryHolder(remotePdfRepository: DefaultRemotePdfRepository) {
    val pdfRepository: PdfRepository = remotePdfRepository
}
