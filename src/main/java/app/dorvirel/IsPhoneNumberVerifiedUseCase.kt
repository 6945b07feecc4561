/*
 * Wraps the repository's phone verification check in a Result, turning thrown exceptions into
 * failures.
 */
package app.dorvirel

import kotlinx.coroutines.CancellationException
import dorvirel.repository.DorviRelRepository

class IsPhoneNumberVerifiedUseCase(
    private val dorviRelRepository: DorviRelRepository,
) {
    suspend operator fun invoke(): Result<Boolean> {
        return try {
            Result.success(dorviRelRepository.isPhoneNumberVerified())
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of becoming a failure
            // Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
