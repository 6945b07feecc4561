package app.popup.inject

import com.bumptech.glide.load.model.GlideUrl
import app.label.text.UiText

/**
 * Data for the Bonus Header, with UI specific data.
 */
data class BonusHeaderViewData(
    val imageUrl: GlideUrl?,
    val title: String?,
    val subtitle: String?,
    val isQuateVelLabelVisible: Boolean,
    val bonusLabelText: UiText,
    val isBonusLabelActivated: Boolean,
)
