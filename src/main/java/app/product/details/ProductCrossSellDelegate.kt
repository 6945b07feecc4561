package app.product.details

import app.fir.model.ProductDetailsModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import productdetail.viewdata.ViewDataItem

/**
 * Must be initialized with Params before onEvent or onRegionUpdate is called.
 */
interface ProductCrossSellDelegate: ProductDetailEventListener {
    fun initialize(params: Params)

    /**
     * Equality and hashing cover both state and effects, so two Params match only if they refer to
     * equal flows.
     */
    class Params(
        /** The state of the whole screen  */
        val state: MutableStateFlow<out ViewDataItem>,
        effects: MutableSharedFlow<ViewEvent>
    ) {
        /** Effects that will be raised for the whole screen  */
        val effects: MutableSharedFlow<ViewEvent> = effects

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (state != other.state) return false
            if (effects != other.effects) return false

            return true
        }

        override fun hashCode(): Int {
            var result = state.hashCode()
            // Combines the two field hashes with the usual factor 31, so swapping the fields
            // changes the result.
            result = 31 * result + effects.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(state=$state, effects=$effects)"
        }
    }

    /**
     * update cross sell region specific viewdata.
     *
     * @param productDetailsModel the product whose region specific info is shown
     */
    fun onRegionUpdate(productDetailsModel: ProductDetailsModel)
}
