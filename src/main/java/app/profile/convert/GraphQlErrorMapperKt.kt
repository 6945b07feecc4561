package app.profile.convert

import nl.ah.appie.framework.network.graphql.GraphQLErrorException
import nl.ah.appie.app.flutter.HostException

/**
 * Converts the [GraphQLErrorException] into a [HostException] instance.
 * Since the same exception subclass is used for a response that holds
 * multiple errors, this implementation uses only the first error.
 *
 * [HostException] code is taken from the 'code' key of the first error's
 * extensions, and defaults to "UNKNOWN" when there are no extensions or
 * the code is not a string.
 */
fun GraphQLErrorException.toHostException(): Exception {
    val graphQlError = errors.firstOrNull()
    if (graphQlError != null) {
        // Extensions are read only when they are a LinkedHashMap, and only String keys are kept.
        // Any other shape falls through to the "UNKNOWN" code.
        val extensions = (graphQlError.nonStandardFields?.get("extensions") as? LinkedHashMap<*, *>)
            ?.filterKeys { it is String }
        val extendedCode = extensions?.get("code") as? String
        return HostException(
            extendedCode ?: "UNKNOWN",
            graphQlError.message,
            null, 0,
        )
    }
    // With an empty error list there is nothing to map, so the original exception is returned as
    // it is.
    return this
}
