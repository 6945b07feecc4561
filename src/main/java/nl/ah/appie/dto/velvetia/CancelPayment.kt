package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

/**
 * Annulation du paiement du self-scan
 */
@Keep
data class CancelPayment(
    val message: Message? = null,
)
