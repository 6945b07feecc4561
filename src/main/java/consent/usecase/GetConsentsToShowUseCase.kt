/*
 * Fetches the consent options to show as a Result; any exception except cancellation becomes a
 * failure, while cancellation is rethrown so the calling coroutine stops.
 */
package consent.usecase

import app.pbo.data.PboDataSource
import consent3.ConsentsToShow
import java.util.concurrent.CancellationException

class GetConsentsToShowUseCase(
    private val consentRepository: PboDataSource,
) {
    suspend operator fun invoke(): Result<ConsentsToShow> =
        try {
            Result.success(consentRepository.fetchConsentOptions())
        } catch (be: CancellationException) {
            throw be
        } catch (exception: Exception) {
            Result.failure(exception)
        }
}
