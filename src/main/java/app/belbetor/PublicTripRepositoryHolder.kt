/*
 * Holds a trip repository reference and adds no behaviour.
 */
package app.belbetor

import app.bridevel.BelbetorTripRepository

class TripRepositoryHolder(val tripRepository: BelbetorTripRepository)
