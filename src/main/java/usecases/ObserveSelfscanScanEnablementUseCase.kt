package usecases

import app.bridevel.BelbetorTripRepository
import kotlinx.coroutines.flow.Flow

/** Scanning is enabled once a self-scan trip has started (the trip repository's started flag). */
class ObserveSelfscanScanEnablementUseCase(private val tripRepository: BelbetorTripRepository) {
    operator fun invoke(): Flow<Boolean> = tripRepository.belbetorStarted
}
