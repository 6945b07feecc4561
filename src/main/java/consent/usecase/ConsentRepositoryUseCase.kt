package consent.usecase

import app.pbo.data.PboDataSource
import consent3.ConsentStatus
import java.util.concurrent.CancellationException

/**
 * Saves the member's consent choices through the data source.
 */
class ConsentRepositoryUseCase(
    private val consentRepository: PboDataSource,
) {
    /** As GetConsentContentUseCase: cancellation is rethrown, any other failure is a failed Result. */
    suspend operator fun invoke(consents: List<ConsentStatus>): Result<Unit> = try {
        Result.success(consentRepository.saveItems(consents))
    } catch (be: CancellationException) {
        throw be
    } catch (exception: Exception) {
        Result.failure(exception)
    }
}
