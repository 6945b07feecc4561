/*
 * Sealed product actions: two choice events without data, and PlusMin, which carries
 * PlusMinViewData.
 */
package productdetail.viewdata

import app.quantity2.PlusMinViewData

sealed interface ProductAction {

    data object ChooseAlternative : ProductAction

    data object ChooseProduct : ProductAction

    data class PlusMin(val plusMinComponentViewData: PlusMinViewData) : ProductAction
}
