/*
 * Turns a URL-encoded advertisement payload into an AdvertisementAction by decoding it, parsing it
 * as a Uri and sorting it by scheme and host. An http or https scheme wins first, so a web URL
 * whose host is the search host still counts as a web page. Next comes the search host, where the
 * shared sanitizer is loaded with the URL and then asked for the query parameter. After that comes
 * the app scheme, and anything else is UNKNOWN.
 */
package app.deeplink3

import advertisement3.AdActionType
import advertisement3.AdvertisementAction
import android.net.Uri
import java.net.URLDecoder

class DeepLinkResolver(private val searchQuerySantizer: SearchQuerySanitizer) {

    fun resolve(payload: String): AdvertisementAction {

        val decodedUri = URLDecoder.decode(payload, Charsets.UTF_8.displayName())

        val parsedUri = Uri.parse(decodedUri)
            ?: return AdvertisementAction(AdActionType.UNKNOWN, payload)

        return when {
            parsedUri.scheme == URL_HTTP || parsedUri.scheme == URL_HTTPS ->
                AdvertisementAction(AdActionType.WEB_PAGE, parsedUri.toString())
            Uri.parse(parsedUri.toString()).host == SEARCH_HOST -> {

                // This must run before hasParameter, which reads the values parsed here for this
                // URL.
                searchQuerySantizer.parseUrl(parsedUri.toString())

                if (searchQuerySantizer.hasParameter(SEARCH_PARAM)) {
                    val unescapedUri = decodedUri
                        .substringAfter("$SEARCH_PARAM=", decodedUri)
                        .replace("\\", "")

                    AdvertisementAction(AdActionType.SEARCH, unescapedUri)
                } else if (parsedUri.scheme == DEEPLINK_SCHEME) {
                    AdvertisementAction(AdActionType.DEEPLINK, payload)
                } else {
                    AdvertisementAction(AdActionType.UNKNOWN, payload)
                }
            }
            parsedUri.scheme == DEEPLINK_SCHEME ->
                AdvertisementAction(AdActionType.DEEPLINK, payload)
            else ->
                AdvertisementAction(AdActionType.UNKNOWN, payload)
        }
    }

    private companion object {
        private const val URL_HTTP = "http"
        private const val URL_HTTPS = "https"
        private const val SEARCH_HOST = "zoeken"
        private const val SEARCH_PARAM = "query"
        private const val DEEPLINK_SCHEME = "appie"
    }

}
