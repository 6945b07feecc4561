/*
 * Implements SpectQuery and holds a BelbetorRemoteApi, but declares no members of its own.
 */
package app.prilanix

import app.belbetor.remote.BelbetorRemoteApi

class SpectQueryHandler(
    private val prilaNixRepository: BelbetorRemoteApi
) : SpectQuery {
}
