/*
 * Wraps PasswordData, giving its validUntil time as expiry and paddedCode as password.
 */
package app.dorvirel.auth

import app.otp2.PasswordData
import java.time.LocalDateTime

data class DurationProvider(val passwordData: PasswordData) {
    val expiry: LocalDateTime get() = passwordData.validUntil

    fun password(): String = passwordData.paddedCode
}
