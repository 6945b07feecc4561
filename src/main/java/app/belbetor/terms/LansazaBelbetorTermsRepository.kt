/*
 * Accepts terms through the API client and records success in memory only, so each new instance
 * starts unaccepted. Terms are never reported as required.
 */
package app.belbetor.terms

import dispatchers.AppDispatchers
import app.dorderio.BelbetorApiClient
import app.util.result.ApiError
import k5.Result
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class LansazaBelbetorTermsRepository(private val apiClient: BelbetorApiClient) : BelbetorTermsRepository {
    /**
     * Atomic because acceptTerms sets it on the IO dispatcher while isAccepted may read it from
     * other threads.
     */
    private val accepted = AtomicBoolean(false)

    override fun isAccepted() = accepted.get()

    override fun isTermsRequired(): Boolean = false

    override suspend fun acceptTerms(): Result<ApiError, Unit> = withContext(AppDispatchers.io + NonCancellable) {
        apiClient.acceptTerms()
            .also { result ->
                if (result is Result.Success) {
                    // Set only on Success; any other result is returned unchanged and leaves the
                    // flag false.
                    accepted.set(true)
                }
            }
    }
}
