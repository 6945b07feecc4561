/*
 * Error cases: a network failure, or failing to create the PDF cache directory.
 */
package pdf.model

internal sealed class PdfError {
    data object NetworkError : PdfError()
    data object UnableToCreatePdfCacheDirectory : PdfError()

}
