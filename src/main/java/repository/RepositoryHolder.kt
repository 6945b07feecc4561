package repository

import mfa.repository.MfaRepository

/**
 * Holds one MfaRepository instance so it can be passed or injected as a distinct type.
 */
class RepositoryHolder(val repository: MfaRepository)
