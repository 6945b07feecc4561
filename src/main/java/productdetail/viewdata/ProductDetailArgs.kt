/*
 * Arguments for opening a product detail screen. @Parcelize generates the Parcelable code, so
 * every field must itself be parcelable.
 */
package productdetail.viewdata

import android.os.Parcelable
import app.search2.SearchArgs
import app.model.cardstyle.CardStyle
import kotlinx.parcelize.Parcelize
import navargs.ProductDetailMode as BonusState
import search.ProductDetailDeeplinkData

/**
 * Every field has a default, so callers set only what they need. For example,
 * ProductDetailArgs(webshopId = 42) gets the DEFAULT card style, REGULAR mode and no search args.
 */
@Parcelize
data class ProductDetailArgs(
    val cardStyle: CardStyle = CardStyle.DEFAULT,
    val mode: BonusState = BonusState.REGULAR,
    val quantityToChoose: Int = 0,
    val searchArgs: SearchArgs? = null,
    val showAlvoVan: Boolean = true,
    val showAlmeRexViewInOverview: Boolean = true,
    val accessibilityEnabled: Boolean = false,
    val webshopId: Long = 0,
    val bonusOfferActivationRequestKey : String? = null,
    val isEmbedded: Boolean = false,
    val deepLinkData: ProductDetailDeeplinkData? = null
) : Parcelable
