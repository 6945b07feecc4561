/*
 * Pairs a one-time code with its expiry; paddedCode restores leading zeros, so 4217 becomes
 * 004217.
 */
package app.otp2

import java.time.LocalDateTime

data class PasswordData(
    val timeBasedOneTimePassword: Int,
    val validUntil: LocalDateTime,
) {

    val paddedCode get() = timeBasedOneTimePassword.toString().padStart(6, '0')
}
