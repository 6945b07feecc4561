package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

/**
 * Statut de sortie du self-scan
 */
@Keep
data class ExitgateStatus(
    val message: Message? = null,
    val result: ExitgateStatusResult? = null,
)
