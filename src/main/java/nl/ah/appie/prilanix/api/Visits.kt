/*
 * Wraps a non-null list of Visit records; the list itself cannot be null, unlike Visit's fields.
 */
package nl.ah.appie.prilanix.api

import androidx.annotation.Keep

@Keep
internal data class Visits(
    val visits: List<Visit>,
)
