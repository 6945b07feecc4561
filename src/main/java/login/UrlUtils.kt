/*
 * Checks URL strings by host and scheme to route web-flow navigation. sameHostAndPath parses with
 * Android Uri and compares registrable domains. The other checks parse with java.net.URI, return
 * false for empty input, and log and return false on URISyntaxException.
 */
package login

import android.net.Uri
import java.net.URI
import java.net.URISyntaxException
import logging.Logger
import okhttp3.internal.publicsuffix.PublicSuffixDatabase

object UrlUtils {

    fun sameHostAndPath(url: String, otherUrl: String): Boolean {
        val uri1: Uri = Uri.parse(url)
        val uri2: Uri = Uri.parse(otherUrl)

        val host1 = uri1.host?.run {
            if (isNotEmpty()) PublicSuffixDatabase.get().getEffectiveTldPlusOne(this)
                ?: this
            else this
        }

        val host2 = uri2.host?.run {
            if (isNotEmpty()) PublicSuffixDatabase.get().getEffectiveTldPlusOne(this)
                ?: this
            else this
        }

        return host1.equals(host2, ignoreCase = true) && uri1.path.equals(uri2.path, ignoreCase = true)
    }

    fun isAhWidgetUrl(url: String): Boolean {
        if (url.isEmpty()) return false

        return try {
            val (host, path) = URI(url).let { it.host to it.path }

            host?.let { Regex("(^|\\.)ah\\.(nl|be)$", RegexOption.IGNORE_CASE).containsMatchIn(it) } == true &&
                    (path.startsWith("/widgets/") || url.startsWith("https://qr.ah"))
        } catch (e: URISyntaxException) {
            Logger.log("Not a valid URL: $url")
            false
        }
    }

    /**
     * Checks if the specified URL is an AH URL.
     * @param url The url to check.
     * @return True if the host ends with ah.nl or ah.be
     */
    fun isAhUrl(url: String): Boolean {
        if (url.isNotEmpty()) {
            try {
                return URI(url).host?.let { Regex("(^|\\.)ah\\.(nl|be)$", RegexOption.IGNORE_CASE).containsMatchIn(it) } == true
            } catch (e: URISyntaxException) {
                Logger.log("Not a valid URL: $url")
            }
        }

        return false
    }

    /**
     * Only the scheme is checked, so any appie: URL matches whatever its host or path.
     */
    fun isAppieUrl(url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }

        try {
            return URI(url).scheme == "appie"
        } catch (e: URISyntaxException) {
            Logger.log("Not a valid URL: $url")
        }

        return false
    }
}
