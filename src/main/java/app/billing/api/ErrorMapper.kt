package app.billing.api

import app.graphql.runtime.GraphQlError
import app.subscription.models.ErrorModel

/**
 * Builds an ErrorModel from a GraphQL error; the type falls back to "UNKNOWN" when the code is
 * missing.
 */
fun GraphQlError.toErrorInfo(): ErrorModel {
    return ErrorModel(
        // the error code sits in a nested "extensions" map keyed by strings
        type = ((extensions
            ?.get("extensions") as? LinkedHashMap<*, *>)
            ?.filterKeys { it is String }
            ?.getValue("code") as? String)
            ?: "UNKNOWN",
        message = message
    )
}
