/*
 * A sealed set of singleton stickers. Each one passes a resource-string text and a drawable icon
 * id to the base constructor. Only EasterSticker also implements SeasonalSticker, so a check for
 * SeasonalSticker matches it alone.
 */
package productdetail.viewdata

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import app.label.text.ResourceString
import app.label.text.UiText

sealed class StickerViewData(val text: UiText, @DrawableRes val iconResourceId: Int) {
    data object ChristmasSticker : StickerViewData(
        text = ResourceString(R.string.pdp2_christmas_label),
        iconResourceId = R.drawable.ic_seasonal_christmas
    )

    data object BBQSticker : StickerViewData(
        text = ResourceString(R.string.pdp2_bbq_label),
        iconResourceId = R.drawable.ic_unboxing
    )

    /**
     * Marker interface with no members; it does not extend StickerViewData.
     */
    interface SeasonalSticker

    data object EasterSticker : StickerViewData(
        text = ResourceString(R.string.pdp2_easter_label),
        iconResourceId = 2131233038
    ), SeasonalSticker

    data object VegaFavoriteSticker : StickerViewData(
        text = ResourceString(R.string.pdp2_vega_favorite_label),
        iconResourceId = 2131232363
    )
}
