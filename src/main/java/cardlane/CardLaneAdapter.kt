package cardlane

import fl0.DelegateAdapter
import nl.ah.appie.composed.productcard.CardAdapterDelegate

/**
 * The adapter of a lane of product cards: every item goes to [baseCardAdapterDelegate]; [debugTag] names the lane
 * in logs.
 */
class CardLaneAdapter(baseCardAdapterDelegate: CardAdapterDelegate<*>) : DelegateAdapter(baseCardAdapterDelegate) {

    /** The lane's name in logs. */
    var debugTag: String? = null
}
