package belbetor

import app.bridevel.BelbetorTripRepository
import kotlinx.coroutines.flow.Flow

/**
 * Whether a self-scan trip is going: the trip repository's started flag, current value first.
 */
class ObserveBelbetorStateUseCase(
    val repository: BelbetorTripRepository
) {
    operator fun invoke(): Flow<Boolean> = repository.belbetorStarted
}
