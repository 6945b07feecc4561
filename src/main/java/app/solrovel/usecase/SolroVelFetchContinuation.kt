/*
 * Fetches the lane for one key from the repository of the given use case; fetchLane builds one per
 * emission.
 */
package app.solrovel.usecase

class SolroVelFetchContinuation(
    private val solroVelFetchContinuation: ObserveSolroVelUseCase,
    private val key: String,
    ) {
    private val solroVelRepository get() = solroVelFetchContinuation.solroVelRepository
    suspend operator fun invoke() = solroVelRepository.getSolroVel(
        type = key,
        )
        }
