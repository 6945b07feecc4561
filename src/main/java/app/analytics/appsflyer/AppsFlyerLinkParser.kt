/*
 * Turns AppsFlyer attribution parameters into an in-app route string, or null when the link should
 * be ignored. parseLink branches on the campaign value. "appactie" links are limited by end date
 * and by per-ID view counts kept in AppsFlyerPreferences. "applink" maps known targets to fixed
 * routes, and "appdeeplink" builds a route from the target plus an id or a URL-decoded
 * deep_link_value. A map whose only key is "link" is first replaced by that URL's query
 * parameters.
 */
package app.analytics.appsflyer

import android.net.UrlQuerySanitizer
import java.net.URLDecoder
import java.time.DateTimeException
import java.time.LocalDate
import java.util.Locale
import logging.Logger

internal class AppsFlyerLinkParser(
    private val prefs: AppsFlyerPreferences,
) {

    fun parseLink(params: Map<String, Any?>, fromInstall: Boolean, fromUpdate: Boolean): String? {
        Logger.info("Going to parse AppsFlyer link with params $params")

        var params = params
        // Use the query parameters of a lone link param
        if (params.containsKey("link") && params.size == 1) {
            params = parseQueryParameters(params["link"].toString())
        }
        // "campaign" takes precedence over "c"; the comparisons below use equals, so only String
        // values match.
        val campaign = params["campaign"] ?: params["c"]
        return if (campaign == "appactie") {
            val id = params["id"]?.toString()
                ?: return null.also { Logger.error(Exception("Missing AppsFlyer ID param")) }
            val target = params["target"]
                ?: return null.also { Logger.error(Exception("Missing AppsFlyer target param")) }
            // An end_date that fails ISO parsing is treated as absent, so the link stays valid;
            // today's date is still accepted, because only strictly earlier dates are rejected.
            val endDate: String? = params["end_date"]?.toString()
            val endDateAsDate: LocalDate? = endDate?.let {
                try {
                    LocalDate.parse(endDate)
                } catch (e: DateTimeException) {
                    Logger.debug("DateTimeException on endDate $e")
                    null
                }
            }
            if (endDateAsDate != null && endDateAsDate.isBefore(LocalDate.now())) {
                Logger.info("Ignoring outdated AppsFlyer link; end date is before today")
                return null
            }
            // A missing or non-numeric max_views becomes 0, which rejects every install-time
            // parse. With max_views=2, the third install-time parse is rejected (seen counts 0, 1,
            // 2). Non-install parses skip the check but still raise the count.
            val maxViews = params["max_views"]?.toString()?.toIntOrNull() ?: 0
            val seenCount = prefs.seenCount(id)
            if (fromInstall && seenCount >= maxViews) {
                Logger.info("Ignoring AppsFlyer link; seen maximum number of times")
                return null
            }
            prefs.incrementSeenCount(id)
            "appactie/$target"
        } else if (campaign == "applink") {
            // Counts as a first launch when absent or when it is "true" or Boolean true; any other
            // value, such as "false", returns null.
            val isFirstLaunch =
                params["is_first_launch"]?.let { it == "true" || it == true } != false
            if (!isFirstLaunch) {
                return null
            }
            // Targets must match these strings exactly; any other target gives null.
            when (params["target"]) {
                "bonus" -> "bonus"
                "bonus-volgende-week" -> "bonus/volgende-week"
                "quatevel" -> "quatevel"
                "bonuskaart" -> "mijn-ah-bonuskaart"
                "digitaalsparen" -> {
                    val id = params["id"]
                    "digitaalsparen/detail/$id"
                }
                "mijnlijst" -> "mijnlijst"
                "producten" -> "producten"
                "spaarzegels" -> "spaarzegels"
                "koopzegels" -> "koopzegels"
                "oblavik" -> "oblavik"
                "thema" -> {
                    val id = params["id"]
                    "thema/$id"
                }
                else -> null
            }
        } else if (campaign == "appdeeplink") {
            val target =
                params["target"]?.toString()
                    ?: return null.also { Logger.error(Exception("Missing target")) }
            val isFirstLaunch =
                params["is_first_launch"]?.let { it == "true" || it == true } != false
            if (!isFirstLaunch) {
                return null
            }
            // Lowercasing first lets "%2F" match too, so "Bonus%2FDetail" becomes "bonus/detail".
            var targetScreen = target.lowercase(Locale.ROOT)
                .replace("%2f", "/")
            val id = params["id"]
            val deepLinkValue = params["deep_link_value"]
            // An id takes precedence: id 5 gives "bonus/detail/5". Otherwise deep_link_value
            // replaces the route with its decoded text, and a malformed escape keeps the
            // lowercased target.
            when {
                id != null -> {
                    targetScreen = "$targetScreen/$id"
                }
                deepLinkValue != null -> {
                    targetScreen = try {
                        URLDecoder.decode(deepLinkValue.toString(), "UTF-8")
                    } catch (e: IllegalArgumentException) {
                        Logger.errorWithMessage(e, "Cannot decode, deepLinkValue needs to be UTF-8")
                        targetScreen
                    }
                }
            }
            return targetScreen
        } else if (fromUpdate) {
            Logger.warn(Exception("AppsFlyer link without campaign parameter found"))
            return null
        } else {
            return null
        }
    }

    companion object {
        /**
         * Later duplicates of a parameter name overwrite earlier ones in the returned map.
         */
        fun parseQueryParameters(url: String): Map<String, String?> {
            val sanitizer = UrlQuerySanitizer(url)
            val pairs = sanitizer.parameterList
            val params = mutableMapOf<String, String?>()
            for (pair in pairs) {
                params[pair.mParameter] = pair.mValue
            }
            return params
        }
    }
}
