/*
 * Holds an MfaRepository as a public property and declares nothing else.
 */
package repository

import mfa.repository.MfaRepository

class RepositoryWrapper(val repository: MfaRepository)
