package productdetail.viewdata

import android.os.Parcelable
import navargs.ProductDetailMode as BonusState
import app.search2.SearchArgs
import app.style.CardStyle
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so callers can set only what they need.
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
    val bonusOfferActivationRequestKey : String? = null
) : Parcelable
