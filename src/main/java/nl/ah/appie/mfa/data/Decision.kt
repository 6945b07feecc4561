/*
 * Serializable three-state decision, encoded by constant name under kotlinx.serialization
 * defaults.
 */
package nl.ah.appie.mfa.data

import kotlinx.serialization.Serializable

@Serializable
enum class Decision {
    APPROVED,
    PENDING,
    DENIED,
}
