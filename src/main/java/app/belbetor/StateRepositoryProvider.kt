package app.belbetor

import app.bridevel.BelbetorHost

/**
 * Exposes a BelbetorHost to whoever constructs this provider.
 */
class StateRepositoryProvider(val belbetorStateRepository: BelbetorHost)
