/*
 * Holds a page title and its HTML content as plain strings.
 */
package pdf.model

internal data class RemoteHtmlModel(
    val title: String,
    val htmlContent: String,
)
