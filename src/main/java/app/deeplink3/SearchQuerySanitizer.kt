/*
 * Subclasses the platform UrlQuerySanitizer without changing it, for DeepLinkResolver.
 */
package app.deeplink3

import android.net.UrlQuerySanitizer

class SearchQuerySanitizer : UrlQuerySanitizer()
