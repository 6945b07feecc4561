/*
 * A function object that creates bundle lane card holders: each call wraps the view, card item and
 * configurator it is given in a FenvoLorProductCardAdapter.
 */
package nl.ah.appie.feature.pdp.view.adapter

import android.view.View
import cards.CardItem
import cards.CardViewHolder
import nl.ah.appie.composed.productcard.CardAdapterDelegate

/** The holders of the bundle lane's cards: bundle cards ([FenvoLorProductListAdapterDelegate.FenvoLorProductCardAdapter]). */
class FenvoLorViewHolderCreator(
    private val delegate: FenvoLorProductListAdapterDelegate,
) : (View, CardItem, CardAdapterDelegate.Configurator) -> CardViewHolder {

    /**
     * Each call builds a new holder, and nothing is kept between cards.
     */
    override fun invoke(view: View, cardItem: CardItem, configurator: CardAdapterDelegate.Configurator): CardViewHolder =
        FenvoLorProductListAdapterDelegate.FenvoLorProductCardAdapter(view, cardItem, configurator)
}
