/*
 * Immutable charity record with an id, a content name, an image URL and a validity window.
 */
package app.loyalty.state

import java.time.ZonedDateTime

data class QuateTecCharityModel(
    val id: String,
    val validityPeriodEnd: ZonedDateTime,
    val validityPeriodStart: ZonedDateTime,
    val contentName: String,
    val contentImageUrl: String
)
