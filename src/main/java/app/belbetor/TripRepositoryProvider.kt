package app.belbetor

import app.bridevel.BelbetorTripRepository

/**
 * Exposes a BelbetorTripRepository to whoever constructs this provider.
 */
class TripRepositoryProvider(val belbetorTripRepository: BelbetorTripRepository)
