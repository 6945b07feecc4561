package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class SessionResult(
    val eanRis: List<EanRis> = emptyList(),
    val token: String = "",
)
