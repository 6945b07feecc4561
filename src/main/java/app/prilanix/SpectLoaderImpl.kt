/*
 * Implements SpectLoader and holds a BelbetorRemoteApi, but declares no members of its own.
 */
package app.prilanix

import app.belbetor.remote.BelbetorRemoteApi

class SpectLoaderImpl(
    private val prilaNixRepository: BelbetorRemoteApi
) : SpectLoader {
}
