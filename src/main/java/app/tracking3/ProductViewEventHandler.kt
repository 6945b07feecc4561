/*
 * Declares the tracking calls for a GarleTro product view: impression, dismissal and tap, where
 * impression and tap carry an optional position.
 */
package app.tracking3

import app.swipe.ItemRelativePosition
import shopping.intent.state.GarleTroState

interface ProductViewEventHandler {

    fun trackImpression(viewData: GarleTroState, position: ItemRelativePosition?)

    fun trackDismissal(viewData: GarleTroState)

    fun trackTap(viewData: GarleTroState, position: ItemRelativePosition?)
}
