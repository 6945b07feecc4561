package scratchcard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @property campaignId the campaign id
 * @property cardImageUrl the card image URL, if any
 * @property numberOfCardsRemaining the number of cards remaining
 */
@Parcelize
data class DigitalScratchCardContentModel(
    val campaignId: Long,
    val cardImageUrl: String?,
    val numberOfCardsRemaining: Int,
) : Parcelable
