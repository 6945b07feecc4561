/*
 * Holds the error body returned when a token refresh fails. Every field is nullable and defaults
 * to null, so missing JSON keys are allowed.
 */
package nl.ah.appie.framework.network.oauth.nongenerateddto

import androidx.annotation.Keep

@Keep
data class RefreshTokenErrorResponse(
    val message: String? = null,
    val status: Int? = null,
    val reason: String? = null
) {
    /**
     * Each constant carries, in code, the upper-case string it stands for.
     */
    enum class ErrorCode(val code: String) {
        PasswordUpdated("PASSWORD_UPDATED"),
        InvalidToken("INVALID_TOKEN"),
        MemberNotFound("MEMBER_NOT_FOUND"),
        MemberNotActive("MEMBER_NOT_ACTIVE"),
        MemberBlocked("MEMBER_BLOCKED"),
        MemberHardBlocked("MEMBER_HARDBLOCKED")
    }
}
