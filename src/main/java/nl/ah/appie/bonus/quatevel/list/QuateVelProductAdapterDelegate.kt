/*
 * Shows QuateVelGroupItem rows whose entry is a BonusProduct as product cards that carry an
 * activate-bonus control. The base CardAdapterDelegate receives two lambdas: one builds a
 * QuateVelProductCardItem wired to the theme and callbacks, and one wraps it in a
 * ProductViewHolder. areItemsTheSame and bind cast their arguments without checks. They therefore
 * depend on isForViewType having routed only group rows with product entries here, and any other
 * item throws ClassCastException.
 */
package nl.ah.appie.bonus.quatevel.list

import android.content.res.Resources
import android.view.View
import bonusactivation.bindActivateBonus
import bonusboxitems.QuateVelGroupItem
import bonusboxitems.QuateVelProductCardItem
import bonusentries.QuateVelEntry
import bonusproducts.BonusActivationStatus
import bonusproducts.BonusProduct
import bonusstate.isActivatable
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import themes.AppTheme
import viewholders.position

class QuateVelProductAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    theme: AppTheme,
    onQuantityChanged: (BonusProduct, quantity: Int) -> Unit,
    onItemClick: (QuateVelEntry) -> Unit,
) : CardAdapterDelegate<QuateVelProductCardItem>(
    configurator = configurator,
    layoutCreator = {
        QuateVelProductCardItem(
            configurator = configurator,
            theme = theme,
            onBonusClick = onItemClick,
            onQuantityChanged = onQuantityChanged,
        )
    },
    viewHolderCreator = { cardContainer, cardLayout, adapterConfig ->
        ProductViewHolder(cardContainer, cardLayout, adapterConfig)
    },
) {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as QuateVelGroupItem).entry.id() == (newItem as QuateVelGroupItem).entry.id()

    override fun isForViewType(item: Any): Boolean =
        (item as? QuateVelGroupItem)?.entry is BonusProduct

    override fun getSpanSize(resources: Resources, position: Int): Int = 1


    class ProductViewHolder(
        containerView: View,
        cardLayout: CardItem,
        adapterConfiguration: CardAdapterDelegate.Configurator,
    ) : CardViewHolder(containerView, cardLayout, adapterConfiguration) {

        /**
         * Starts true and is overwritten on each bind before super.bind, so isActivatable reflects
         * the product being bound.
         */
        private var activatable = true

        // The card only keeps its flag when the bonus has been activated
        override fun createCardState(item: Any, position: Int): CardState {
            val state = super.createCardState(item, position)
            // Any status other than ACTIVATED stored under this property key counts as not
            // activated.
            val isActivated =
                state.getProperty("propertyBonusActivationStatusExtra") == BonusActivationStatus.ACTIVATED
            // For example, available true with ACTIVATED stays true, and available true with any
            // other status becomes false. Available false stays false either way.
            return state.copy(available = state.available && isActivated)
        }

        override fun isActivatable(): Boolean {
            return activatable
        }

        override fun bind(item: Any, key: String?, partialBinds: List<Any>) {
            val bonusItem = item as QuateVelGroupItem
            // The base bind receives the unwrapped product, not the group row.
            val product = bonusItem.entry as BonusProduct
            val view = cardItem as QuateVelProductCardItem
            activatable = product.isActivatable
            super.bind(product, key, partialBinds)

            val component = view.activateBonusViewComponent
            // The activation controls are bound after the base card bind, using this holder's
            // position.
            product.bindActivateBonus(
                component.activateButton,
                component.activatedLabel,
                component.loadingIndicator,
                component.rootView,
                position(),
            )
        }
    }
}
