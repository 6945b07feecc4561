package usecases

import app.bridevel.BelbetorTripRepository

/** Whether a self-scan trip has started. */
class IsSelfscanStartedUseCase(private val tripRepository: BelbetorTripRepository) {
    operator fun invoke(): Boolean = tripRepository.belbetorStarted.value
}
