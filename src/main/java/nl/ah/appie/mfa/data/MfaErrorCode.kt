/*
 * Serializable set of four error codes, encoded by their constant names under
 * kotlinx.serialization defaults.
 */
package nl.ah.appie.mfa.data

import kotlinx.serialization.Serializable

@Serializable
enum class MfaErrorCode {
    ACCOUNT_BLOCKED,

    NOT_FOUND,

    ALREADY_APPROVED,

    ALREADY_DENIED,
}
