/*
 * Fetches a remote page's HTML by its type through the repository and answers the response's
 * htmlContent, which may be null.
 */
package content

import web.repository.DefaultRemoteHtmlRepository

class HtmlLoader internal constructor(private val repository: DefaultRemoteHtmlRepository) {

    suspend fun load(type: RemoteHtmlType): String? = when (type) {
        RemoteHtmlType.PROMOTION_CONDITIONS -> repository.getAlvoVanConditions().htmlContent
    }
}
