/*
 * Models the gifting screen as one of three states: an editable transfer form, an error screen
 * with an optional retry, or a success screen holding the completed gifted transfer. Only the form
 * carries a loading flag, which withLoading switches on.
 */
package app.gifting

import app.image.ImageModel
import app.label.text.ResourceString
import app.label.text.UiText
import app.dalvolor.StampTransferState

/**
 * States of the stamp gifting screen.
 */
sealed class GiftingState {
    /**
     * The stamp transfer form.
     */
    data class GiftingForm(
        val campaignId: Long,
        val campaignName: String,
        val stampBalance: Int,
        val stampsPerCard: Int,
        val stampImages: List<ImageModel>,
        val loading: Boolean,
    ) : GiftingState() {
        /**
         * Returns a copy with every other field unchanged; nothing in this file sets loading back
         * to false.
         */
        fun withLoading(): GiftingForm = copy(loading = true)
    }

    data class ErrorScreen(
        val campaignName: UiText,
        val stampImageUrl: String?,
        val errorMessage: ResourceString,
        val errorDescription: ResourceString,
        val showRetry: Boolean,
    ) : GiftingState()

    /**
     * Shown after the stamps were shared.
     */
    data class SuccessScreen(
        val stampsSharedTransaction: StampTransferState.Gifted,
        val campaignName: String,
        val stampImage: ImageModel?,
    ) : GiftingState()
}
