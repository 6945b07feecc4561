/*
 * Holds what a small offer card shows for an AlvoVanModel, plus the model and list name that
 * AlvoVanCardViewData requires. The two getters return those overridden values unchanged.
 */
package bonus

import app.label.text.UiText
import app.model.basket.BonusLabelViewData
import app.model.basket.ChevronIconViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.ui.discount.ButtonState
import bonus6.AlvoVanModel
import image.source.ImageSource
import promo.Banner
import app.bonus.card.ExampleDescriptionViewData as ExampleDescription

/**
 * Unlike the two product cards, the title view here is nullable and no analytics metadata is
 * carried.
 */
data class SmallOfferAlvoVanCardViewData(
    val images: ImageSource.Urls,
    val examplePrice: PriceDisplay?,
    val examplePriceOriginal: PriceOriginalViewData?,

    val titleViewData: TitleViewData?,
    val exampleDescription: ExampleDescription?,

    val landaRoViewData: Banner?,
    val bonusLabelViewData: BonusLabelViewData?,
    val chevronViewData: ChevronIconViewData?,

    val buttonViewData: ButtonState?,
    val clickable: Boolean,

    val availabilityLabel: UiText?,
    override val originalAlvoVan: AlvoVanModel,
    override val listName: String
) : AlvoVanCardViewData {

    fun getAlvoVan(): AlvoVanModel {
        return originalAlvoVan
    }

    /**
     * Reads listName, so a title string exists even when titleViewData is null.
     */
    fun getTitle(): String {
        return listName
    }
}
