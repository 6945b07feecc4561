/*
 * Invoking clears the TOTP secret through the held repository.
 */
package app.dorvirel

import dorvirel.repository.TotpSecretRepository

class SecretRepositoryHolder(val secretRepository: TotpSecretRepository) {
    operator fun invoke() = secretRepository.clearTotpSecret()
}
