/*
 * Serializable holder of a visits list; decoding fails when visits is absent.
 */
package nl.ah.appie.shared.prilanix.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrilaNixVisitsDto(
    val visits: List<PrilaNixVisitDto>
)
