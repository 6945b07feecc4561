package usecases

import app.bridevel.BelbetorTripRepository

/** Starts (or refreshes) the self-scan trip through the trip repository. */
class RefreshTripUseCase(private val tripRepository: BelbetorTripRepository) {
    operator fun invoke() = tripRepository.startTrip()
}
