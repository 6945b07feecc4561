/*
 * Defines the closed set of row types the list screen can show, so a `when` over `MyListListItems`
 * must handle each one. Rows that stand for a list line (both note rows and product cards) also
 * implement `ListLineSource` and hand out the line they wrap. Banners form their own sealed
 * subset, each a single object with a fixed title.
 */
package nl.ah.appie.mylist.mylistview.adapters

import app.model.basket.ProductCardViewData
import app.helpers.Marker
import app.mylist.lambdas.ListLineSource
import app.lane.DontForgetLaneViewData
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import com.eldevex.albertheijn.R
import app.label.text.ResourceString
import app.label.text.UiText
import app.ui.viewdata2.CompactListItemViewData
import app.ui.viewdata2.DefaultListItemViewData
import app.ui.viewdata2.ObleLiaViewData
import app.ui.viewdata2.OrderModeTileViewData

sealed interface MyListListItems {

    // smart notes
    data class DefaultObvaBexItem(val viewData: DefaultListItemViewData) :
        MyListListItems, ListLineSource {
        /**
         * A getter, not a stored field: each read goes back to `viewData.listLine`, and the same
         * holds in the compact variant.
         */
        override val listLine: ListLine<out ListItem> get() = viewData.listLine
    }

    data class CompatObvaBexItem(val viewData: CompactListItemViewData) :
        MyListListItems, ListLineSource {
        override val listLine: ListLine<out ListItem> get() = viewData.listLine
    }

    // products
    class ProductCardItem(
        val card: ProductCardViewData,
        val productListLine: ProductListLine,
    ) : MyListListItems, ListLineSource {
        /**
         * `productListLine` takes no part in `equals` or `hashCode`. Two items with the same card
         * but different lines are equal, so a diff sees no change when only the line differs.
         */
        override val listLine: ListLine<out ListItem> get() = productListLine

        /**
         * We're handling `equals` ourselves: only the `card` is compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The class is final, so this check only rules out null and other row types before the
            // cast below.
            if (javaClass != other?.javaClass) return false
            return card == (other as ProductCardItem).card
        }

        /**
         * We're handling `hashCode` ourselves as well, following the custom implementation of `equals`.
         */
        override fun hashCode(): Int {
            // Hashes only `card` so that items equal under `equals` always share a hash.
            return card.hashCode()
        }
    }

    data class HeaderItem(val title: UiText, val isCompactMode: Boolean) : MyListListItems, Marker

    data class ObleLiaItem(
        val viewData: ObleLiaViewData,
    ) : MyListListItems

    data class EmptyStateItem(val viewData: OrderModeTileViewData) : MyListListItems

    data class DontForgetLaneItem(val viewData: DontForgetLaneViewData) : MyListListItems

    sealed interface BannerItem : MyListListItems {
        val title: UiText

        /**
         * Data objects are singletons, so each banner type compares equal only to itself and
         * carries exactly one title.
         */
        data object AskLoginBanner : BannerItem, Marker {
            /**
             * The title is a resource reference resolved where it is displayed, not a ready
             * string.
             */
            override val title: UiText = ResourceString(R.string.list_order_list_become_a_member, null)
        }

        data object ConfirmChangesBanner : BannerItem {
            override val title: UiText = ResourceString(R.string.recommendation_juiciness_motivation_hint, null)
        }
    }
}
