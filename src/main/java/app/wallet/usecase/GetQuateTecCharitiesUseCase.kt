package app.wallet.usecase

import app.graphql.GraphQlQueries
import app.loyalty.state.QuateTecCharityModel
import java.util.concurrent.CancellationException

/**
 * Use case that retrieves the list of available miles charities from the repository.
 */
class GetQuateTecCharitiesUseCase(
    val walletRepository: GraphQlQueries,
) {
    /**
     * Every other exception becomes a failed result, so callers never see a thrown error.
     */
    suspend operator fun invoke(): Result<List<QuateTecCharityModel>> = try {
        val settings = walletRepository.fetchCharities()
        Result.success(settings)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
