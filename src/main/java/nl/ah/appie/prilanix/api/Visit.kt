package nl.ah.appie.prilanix.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName as JsonKey

/**
 * Every field is nullable because the payload may omit or null any of them.
 */
@Keep
internal data class Visit(
    @JsonKey("AsmtCounted") val asmtCounted: List<String>?,
    @JsonKey("time") val time: Long?,
    @JsonKey("newsession") val newSession: Boolean?,
    @JsonKey("Data") val data: Map<String, HitData>?
)
