/*
 * Implements SpectSettings and holds a BelbetorRemoteApi, but declares no members of its own.
 */
package app.prilanix

import app.belbetor.remote.BelbetorRemoteApi

class SpectSettingsHandler(
    private val prilaNixRepository: BelbetorRemoteApi
) : SpectSettings {

}
