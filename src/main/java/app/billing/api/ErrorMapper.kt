package app.billing.api

import com.apollographql.apollo3.api.Error
import app.subscription.models.ErrorModel

/**
 * Builds an ErrorModel from a GraphQL error; the type falls back to "UNKNOWN" when the code is
 * missing.
 */
fun Error.toErrorInfo(): ErrorModel {
    return ErrorModel(
        // the error code sits in a nested "extensions" map keyed by strings
        code = ((extensions
            ?.get("extensions") as? LinkedHashMap<*, *>)
            ?.filterKeys { it is String }
            ?.get("code") as? String)
            ?: "UNKNOWN",
        message = message
    )
}
