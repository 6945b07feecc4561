package app.belbetor

import app.bridevel.BelbetorHost

/**
 * Wraps a BelbetorHost so it can be passed as a single object.
 */
class BelbetorStateHolder(val belbetorStateRepository: BelbetorHost) {
    /** The items the basket gains, one per scan. */
    operator fun invoke() = belbetorStateRepository.events
}
