/*
 * Outcomes of a PDF download: success, failure, or still in progress.
 */
package pdf.model

internal sealed interface PdfDownloadResult {
    data object Success : PdfDownloadResult
    object Failed : PdfDownloadResult
    object InProgress : PdfDownloadResult
}
