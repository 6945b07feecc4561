/*
 * Sends a profile route to Flutter. For each non-null channel from the plugin's holder, it builds
 * the route path plus a query string from the destination's extras, then invokes routeTo and
 * possibly updateEntryPath.
 */
package app.profile.flutter

import profile.channel.QueryEntryFormatter
import app.featureflags.FeatureFlag
import kotlinx.coroutines.flow.filterNotNull

class RouteToFlutterCoroutine(
    private val fragment: ProfileFragment,
    private val route: ProfileDestination?,
) {

    suspend fun run() {
        fragment.findStampsPlugin().let { plugin ->
            plugin.bindingHolder.filterNotNull().collect { channel ->
                val modifiedRoute = route ?: ProfileDestination.ProfileOverview

                // Only this extra is also stored on the plugin, and it still appears in the query
                // string built below.
                modifiedRoute.extras
                    .takeIf { it.containsKey("deeplinkAfterPaymentExtraQueryParam") }
                    ?.let { queryParams -> plugin.queryParams = queryParams["deeplinkAfterPaymentExtraQueryParam"] }

                val pageRoute = modifiedRoute.type
                val queryParamsUrl = if (modifiedRoute.extras.isNotEmpty()) {
                    modifiedRoute.extras.entries
                        .joinToString(
                            separator = "&",
                            prefix = "?",
                            transform = QueryEntryFormatter,
                        )
                } else ""

                channel.channel.invokeMethod("routeTo", "${pageRoute.route}$queryParamsUrl")
                // updateEntryPath goes out when the route is an entry path or when NATIVE_PROFILE
                // is enabled, and these two checks never both send it.
                if (pageRoute.isEntryPath) channel.channel.invokeMethod("updateEntryPath", pageRoute.route)
                if (plugin.featureFlagRepository.isFeatureEnabled(FeatureFlag.NATIVE_PROFILE)) {
                    if (!pageRoute.isEntryPath) channel.channel.invokeMethod("updateEntryPath", pageRoute.route)
                }
            }
        }
    }
}
