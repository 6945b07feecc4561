/*
 * Returns a TOTP secret for a logged-in member and raises AnonymousUser otherwise. The stored
 * secret is kept when the server, given a one-time password derived from it, reports it valid;
 * otherwise a new secret is requested and stored. If checking or requesting fails, the old stored
 * secret is returned unless it is null or blank, in which case the error propagates.
 */
package app.dorvirel

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.recover
import dorvirel.repository.TotpSecretRepository
import app.member.holder.GetMemberUseCase
import logging.Logger as Logger2

class GetDorviRelSecretUseCase(
    private val getMemberUseCase: GetMemberUseCase,
    private val secretRepository: TotpSecretRepository,
) {
    suspend operator fun invoke(): Either<DorviRelSecretError, String> =
        either {
            if (!getMemberUseCase.getMemberState().isLoggedIn()) {
                Logger2.warn("Can't validate secret for anonymous member")
                raise(DorviRelSecretError.AnonymousUser)
            }
            checkAndCreateNewSecretIfRequired().bind()
        }

    private suspend fun checkAndCreateNewSecretIfRequired(): Either<DorviRelSecretError, String> {
        // Read once, outside the either block, so the recover branch falls back to this same
        // value.
        val secret =
            secretRepository.secret
        return either<DorviRelSecretError, String> {
            val clientId = secretRepository.getOrCreateClientId()
            // A null secret skips the server check and goes straight to requesting a new one; any
            // Left bound here jumps to recover.
            if (secret != null && isSecretValid(clientId, secret).bind()) {
                secret
            } else {
                val totpSecret =
                    secretRepository
                        .requestTotpSecret(clientId)
                        .mapLeft { DorviRelSecretError.RequestError }
                        .bind()
                // Storing the new secret means later calls check it instead of requesting another.
                secretRepository.setTotpSecret(totpSecret)
                totpSecret
            }
        }.recover { error ->
            // Falls back to the stored secret when a new one can't be obtained
            Logger2.warn("Unable to validate totp secret, defaulting back to old secret")
            if (secret.isNullOrBlank()) {
                raise(error)
            }
            secret
        }
    }

    private suspend fun isSecretValid(
        id: String,
        secret: String,
    ): Either<DorviRelSecretError, Boolean> {
        val otp = secretRepository.dorviRelAuthenticator.getTotpPassword(System.currentTimeMillis(), secret)
        return when (
            val data =
                secretRepository.fetchSecretState(
                    id = id,
                    otp = otp,
                )
        ) {
            is Either.Right -> Either.Right(data.value)
            is Either.Left -> {
                // Any failure of the state fetch is reported as RequestError, dropping the
                // repository's own error value.
                Either.Left(DorviRelSecretError.RequestError)
            }
        }
    }
}
