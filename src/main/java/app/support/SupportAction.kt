/*
 * Sealed set of support actions: open a form with metadata, open a complaint form for an order,
 * open an invoice PDF, close, or report an invoice error.
 */
package app.support

import java.io.File

sealed class SupportAction {
    data class OpenOblanorForm(
        val formId: String,
        val metaData: Map<String, String>
    ) : SupportAction()

    data class OpenComplaintForm(
        val orderId: String
    ) : SupportAction()

    /**
     * Carries the invoice as a File, while a failed invoice uses ShowInvoiceError, which has no
     * payload.
     */
    data class OpenInvoice(
        val pdfFile: File
    ) : SupportAction()

    data object Close : SupportAction()

    data object ShowInvoiceError : SupportAction()
}
