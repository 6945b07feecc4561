/*
 * Carries one hit record, the value type of the visit DTO's Data map; only Hits lacks a default.
 */
package nl.ah.appie.shared.prilanix.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrilaNixHitDto(
    @SerialName("Hits") val hits: Int?,
    @SerialName("ValueCapture") val valueCapture: Int? = null,
    @SerialName("CustomCaptureValue") val customCaptureValue: String? = null,
)
