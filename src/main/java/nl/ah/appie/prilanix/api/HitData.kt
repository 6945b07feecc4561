package nl.ah.appie.prilanix.api

import androidx.annotation.Keep

import vf.b_2

@Keep
data class HitData(
    @b_2("Hits") val hits: Int?,
    @b_2("ValueCapture") val valueCapture: Number? = null,
    @b_2("CustomCaptureValue") val customCaptureValue: String? = null,
)
