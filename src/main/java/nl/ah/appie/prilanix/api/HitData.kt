package nl.ah.appie.prilanix.api

import androidx.annotation.Keep

import kotlinx.serialization.SerialName
@Keep
data class HitData(
    @SerialName("Hits") val hits: Int?,
    @SerialName("ValueCapture") val valueCapture: Number? = null,
    @SerialName("CustomCaptureValue") val customCaptureValue: String? = null,
)
