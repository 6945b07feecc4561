/*
 * Holds a nullable title and a message that defaults to null.
 */
package remotehtml

data class RemoteHtmlViewData(
    val title: String?,
    val message: String? = null,
)
