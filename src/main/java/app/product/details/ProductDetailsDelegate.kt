/*
 * Declares a delegate that receives gallery events and is bound to shared screen flows through
 * initialize. Its Params carries the screen state, a flow of the possibly absent product details,
 * the effects flow and optional analytics metadata, and compares and hashes by these values like a
 * data class.
 */
package app.product.details

import app.fir.model.ProductDetailsModel
import app.filter.model.AnalyticsExtraMetaData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import productdetail.viewdata.ViewDataItem
import ui.event.GalleryEvent

interface ProductDetailsDelegate {
    fun initialize(params: Params)

    fun onEvent(viewEvent: GalleryEvent)

    class Params(
        /** The state of the whole screen  */
        val state: MutableStateFlow<out ViewDataItem>,
        productDetailsModel: StateFlow<ProductDetailsModel?>,
        effects: MutableSharedFlow<ViewEvent>, val analyticsExtraMetaData: AnalyticsExtraMetaData?
    ) {
        /** Effects that will be raised for the whole screen  */
        val effects: MutableSharedFlow<ViewEvent> = effects

        val productDetailsModel: StateFlow<ProductDetailsModel?> = productDetailsModel

        // Each of the four fields is compared with ==, the nullable analytics metadata included.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (state != other.state) return false
            if (productDetailsModel != other.productDetailsModel) return false
            if (effects != other.effects) return false
            if (analyticsExtraMetaData != other.analyticsExtraMetaData) return false

            return true
        }

        override fun hashCode(): Int {
            var result = state.hashCode()
            result = 31 * result + productDetailsModel.hashCode()
            result = 31 * result + effects.hashCode()
            // A null analyticsExtraMetaData contributes 0, which keeps hashing consistent with
            // equals for Params without metadata.
            result = 31 * result + (analyticsExtraMetaData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Params(state=$state, productDetailsModel=$productDetailsModel, effects=$effects, analyticsExtraMetaData=$analyticsExtraMetaData)"
        }
    }
}
