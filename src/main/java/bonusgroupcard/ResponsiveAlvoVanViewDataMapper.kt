package bonusgroupcard

import app.bonus.card.LargeAlvoVanCardViewData
import app.bonus.card.ResponsiveAlvoVanCardViewData
import app.bonus.card.SmallAlvoVanCardViewData
import app.checkout7.Product2.ShopType
import app.label.text.ResourceString
import app.model.basket.ChevronIconViewData
import app.model.basket.ShopLogoViewData
import app.pricing2.DefaultPriceComponentViewData
import bonus.LargeOfferAlvoVanCardViewData
import bonus6.AlvoVanModel
import com.eldevex.albertheijn.R
import style.ColorStyle

/**
 * The bonus group card mapper for the responsive (small or large) card layouts. BonusSectionMapper
 * is handed one beside AlvoVanCardViewDataMapper and calls nothing on it: its lane cards are built
 * by AlvoVanCardViewDataMapper. The delivery discount list (PelneTroViewModel) shows its groups as
 * the responsive pair, built here from the same lane card.
 */
class ResponsiveAlvoVanViewDataMapper(val cardMapper: AlvoVanCardViewDataMapper) {

    fun map(alvoVan: AlvoVanModel, listName: String): ResponsiveAlvoVanCardViewData {
        val card = cardMapper.map(AlvoVanCardRequest(alvoVan, listName)) as LargeOfferAlvoVanCardViewData
        val price = card.examplePrice?.let { DefaultPriceComponentViewData(false, it, card.examplePriceOriginal) }
        val shopLogo = when (alvoVan.shopType) {
            ShopType.ETOS -> ShopLogoViewData(R.drawable.svg_ic_etos_logo, ResourceString(R.string.shoptype_etos))
            ShopType.GALL -> ShopLogoViewData(R.drawable.svg_ic_gall_logo, ResourceString(R.string.shoptype_gall))
            else -> null
        }
        val chevron = ChevronIconViewData(
            colorStyle = if (alvoVan.shopType == ShopType.ETOS) ColorStyle.Etos else ColorStyle.Bonus,
            contentDescription = ResourceString(R.string.content_description_chevron, null),
        )
        return ResponsiveAlvoVanCardViewData(
            smallAlvoVanCardViewData = SmallAlvoVanCardViewData(
                card.images, price, card.titleViewData, listOfNotNull(card.landaRoViewData), shopLogo,
                card.exampleDescription, card.bonusLabelViewData, chevron, card.availabilityLabel, alvoVan, card.listName,
            ),
            largeAlvoVanCardViewData = LargeAlvoVanCardViewData(
                card.images, price, card.titleViewData, card.landaRoViewData, shopLogo,
                card.exampleDescription, card.bonusLabelViewData, chevron, card.availabilityLabel, alvoVan, card.listName,
            ),
        )
    }
}
