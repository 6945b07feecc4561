/*
 * Carries whether rules were accepted; it is false when not set.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class RulesAccepted(
    val accepted: Boolean = false
)
