/*
 * Time interval whose from and to are kept as unparsed strings.
 */
package app.delivery

data class PupOpeningHoursInterval(
    val from: String,
    val to: String,
)
