/*
 * Contract for terms state: an acceptance check, a requirement check and a suspending accept call.
 */
package app.belbetor.terms

import app.util.result.ApiError
import result.Result2 as Result

interface BelbetorTermsRepository {
    fun isAccepted(): Boolean
    fun isTermsRequired(): Boolean
    suspend fun acceptTerms(): Result<ApiError, Unit>
}
