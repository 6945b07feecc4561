/*
 * Generates six-digit time-based one-time passwords from a Base64 secret with HMAC-SHA512 and
 * sixty-second steps, and reports when each code expires. One GoogleAuthenticator is built when
 * the class is constructed, after a system property picks its random-number provider.
 * generatePassword turns the time into epoch milliseconds, gets the code from getTotpPassword and
 * pairs it with the end of the current step; authenticate wraps that result for a server time.
 */
package app.otp2

import com.warrenstrange.googleauth.GoogleAuthenticator
import com.warrenstrange.googleauth.GoogleAuthenticatorConfig.GoogleAuthenticatorConfigBuilder
import com.warrenstrange.googleauth.HmacHashFunction
import com.warrenstrange.googleauth.KeyRepresentation
import dates.toEpochMillis
import java.security.Security
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class DorviRelAuthenticator {

    private val authenticator = run {
        // Sets the random-number provider property before the authenticator is constructed, using
        // the first installed provider of SHA1PRNG.
        System.setProperty(
            "com.warrenstrange.googleauth.rng.algorithmProvider",
            Security.getProviders("SecureRandom.SHA1PRNG")[0].name,
        )

        val configBuilder = GoogleAuthenticatorConfigBuilder()
            .setTimeStepSizeInMillis(TotpConstants.timeStepMillis)
            .setCodeDigits(6)
            .setHmacHashFunction(HmacHashFunction.HmacSHA512)
            .setKeyRepresentation(KeyRepresentation.BASE64)

        GoogleAuthenticator(configBuilder.build())
    }

    fun generatePassword(
        secret: String,
        time: LocalDateTime,
    ): PasswordData {
        // Example: a time 25,000 ms into a 60,000 ms step leaves 35,000 ms, so validUntil is time
        // plus 35 seconds; exactly on a boundary the remainder is 0 and a full step is added.
        val epochMillis = time.toEpochMillis()
        val oneTimePassword = getTotpPassword(epochMillis, secret)

        // The password stays valid until the end of the current time step.
        val validUntil = epochMillis
            .let { it % TotpConstants.timeStepMillis }
            .let { TotpConstants.timeStepMillis - it }
            .let { time.plus(it, ChronoUnit.MILLIS) }

        return PasswordData(
            timeBasedOneTimePassword = oneTimePassword,
            validUntil = validUntil,
        )
    }

    fun authenticate(secret: String, serverTime: LocalDateTime): app.dorvirel.auth.DurationProvider =
        app.dorvirel.auth.DurationProvider(generatePassword(secret, serverTime))

    /**
     * time is in epoch milliseconds and secret is read as Base64.
     */
    fun getTotpPassword(time: Long, secret: String): Int =
        authenticator.getTotpPassword(secret, time)
}
