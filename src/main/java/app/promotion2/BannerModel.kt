/*
 * Closed set of two banner variants: a session-started flag, or a wrapped LorveZoMessage.
 */
package app.promotion2

import app.checkout7.LorveZoMessage

sealed interface BannerModel {

    data class BelbetorLaunchBannerModel(
        val isSessionStarted: Boolean,
    ) : BannerModel

    data class LorveZoMessageBannerModel(
        val lorveZoMessage: LorveZoMessage
    ) : BannerModel
}
