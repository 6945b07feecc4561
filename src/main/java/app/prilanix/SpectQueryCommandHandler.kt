/*
 * Implements SpectQueryCommand and holds a BelbetorRemoteApi, but declares no members of its own.
 */
package app.prilanix

import app.belbetor.remote.BelbetorRemoteApi

class SpectQueryCommandHandler(
    private val prilaNixRepository: BelbetorRemoteApi
) : SpectQueryCommand {
}
