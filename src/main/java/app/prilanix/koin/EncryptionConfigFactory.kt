package app.prilanix.koin

import config.SiteSpectConfig
import app.crypto.AesEncryptor
import app.crypto.Encryptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Runs only when an Encryptor is resolved, never at module load, so a failing size check first
 * surfaces on resolution.
 */
class EncryptionConfigFactory(val spectConfig: SiteSpectConfig) : Function2<Scope, ParametersHolder, Encryptor> {
    override fun invoke(scope: Scope, params: ParametersHolder): Encryptor {
        val event = AesEncryptor()
        // toByteArray encodes as UTF-8, so the count is in bytes: 32 ASCII characters give 32
        // bytes (256 bits). A non-ASCII character adds bytes, and require then throws
        // IllegalArgumentException.
        require(
            value =
                "PLACEHOLDER_KEY_0123456789ABCDEF"
                    .toByteArray()
                    .size == 32,
        ) { "Key size must be exactly 32 bytes" }
        // Same rule for the 16-byte (128-bit) vector.
        require(
            value =
                "PLACEHOLDER_IV_0"
                    .toByteArray()
                    .size == 16,
        ) { "Input vector size must be exactly 16 bytes" }

        return event
    }
}
