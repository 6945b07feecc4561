package app.belbetor

import app.bridevel.BelbetorHost

/**
 * Wraps a BelbetorHost so it can be passed as a single object.
 */
internal class BelbetorStateHolder(val belbetorStateRepository: BelbetorHost)
