/*
 * Each sticker object pairs a main drawable, an optional badge drawable and a label string
 * resource, and the sealed hierarchy limits stickers to the three objects declared here.
 */
package app.model.basket

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import app.label.text.ResourceString
import app.label.text.UiText

sealed class StickerViewData(
    @DrawableRes val iconResId: Int,
    @DrawableRes val badgeIconResId: Int?,
    labelText: ResourceString
) {
    /**
     * The label is exposed as the wider UiText type, so callers cannot depend on it being a
     * ResourceString.
     */
    val labelViewData: UiText = labelText

    data object EasterSticker : StickerViewData(
        R.drawable.ic_rutscher,
        R.drawable.ic_rutscher_orange,
        ResourceString(R.string.prf_easter_banner_easter_course_shop),
    )

    data object ChristmasSticker : StickerViewData(
        R.drawable.ic_rutscher_winter,
        R.drawable.ic_rutscher_winter_badge,
        ResourceString(R.string.snc_christmas_sticker_text)
    )

    /**
     * This variant passes null for badgeIconResId, so code showing the badge must handle a missing
     * drawable.
     */
    data object ChristmasStickerNoHint : StickerViewData(
        R.drawable.ic_rutscher_nohat,
        null,
        ResourceString(R.string.snc_christmas_sticker_text)
    )
}
