package repository

import mfa.repository.MfaRepository

/**
 * Holds one MfaRepository instance so it can be passed or injected as a distinct type.
 */
class RepositoryHolder(val repository: MfaRepository) {

    /** Approves the login request of the challenge. */
    suspend operator fun invoke(challengeId: String, code: String) = repository.acceptLogin(challengeId, code)
}
