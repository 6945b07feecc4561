package app.belbetor

import app.bridevel.BelbetorTripRepository

/**
 * Wraps a BelbetorTripRepository so it can be passed as a single object.
 */
internal class TripRepositoryHolder(val tripRepository: BelbetorTripRepository)
