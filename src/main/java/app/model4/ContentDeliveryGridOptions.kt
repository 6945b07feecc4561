/*
 * Holds optional channel and targeting strings, each defaulting to Optional.Absent.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

data class ContentDeliveryGridOptions(
    val channel: Optional<String> = Optional.Absent,
    val targeting: Optional<String> = Optional.Absent
)
