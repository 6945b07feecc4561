package app.dorderio

import app.api.belbetor.BelbeTorService

/**
 * Service data fetching.
 */
class BelbetorServiceClient(
    val belbetorServiceApi: BelbeTorService
) {
}
