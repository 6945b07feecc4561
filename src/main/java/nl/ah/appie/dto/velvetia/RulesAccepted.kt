/*
 * Carries whether rules were accepted, and defaults to false when no value is given.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class RulesAccepted(
    val accepted: Boolean = false
)
