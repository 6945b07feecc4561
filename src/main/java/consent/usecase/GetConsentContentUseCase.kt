/*
 * Fetches the consent content and wraps it in a Result; cancellation is rethrown so the coroutine
 * still stops, and other exceptions become failures.
 */
package consent.usecase

import app.pbo.data.PboDataSource
import consent3.ConsentContent
import java.util.concurrent.CancellationException

class GetConsentContentUseCase(
    private val consentRepository: PboDataSource,
) {
    suspend operator fun invoke(): Result<ConsentContent> = try {
        Result.success(consentRepository.fetchConsentContent())
    } catch (be: CancellationException) {
        throw be
    } catch (exception: Exception) {
        Result.failure(exception)
    }
}
