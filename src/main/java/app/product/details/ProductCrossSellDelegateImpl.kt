package app.product.details

import app.fir.model.ProductDetailsModel
import app.region.FeatureFlag
import app.region.usecase.HasRegionFeatureUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import productdetail.viewdata.ExtraInfoViewData
import productdetail.viewdata.ViewDataItem
import ui.event.ProductDetailsExtraInfoUIEvent

class ProductCrossSellDelegateImpl(
    private val hasRegionFeatureUseCase : HasRegionFeatureUseCase
) : ProductCrossSellDelegate {

    /**
     * Both fields are set only by initialize; using them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var effects : MutableSharedFlow<ViewEvent>
    private lateinit var state : MutableStateFlow<ViewDataItem>

    /**
     * Initialize the delegate with the screen's state and effects.
     *
     * @param params
     */
    override fun initialize(params: ProductCrossSellDelegate.Params) {
        effects = params.effects

        // The cast is unchecked because Params exposes the state with an out projection; writers
        // must only store ViewDataItem values.
        @Suppress("UNCHECKED_CAST")
        state = params.state as MutableStateFlow<ViewDataItem>
    }
    override fun onEvent(event: ProductDetailsExtraInfoUIEvent) {
        // Every event, whatever its type, emits the same effect; tryEmit drops it if the flow has
        // no buffer space.
        effects.tryEmit(BaseFragment.ProductDetailEffectsNone)
    }

    override fun onRegionUpdate(productDetailsModel: ProductDetailsModel) {
        // Nothing changes while the banner flag is off.
        if (hasRegionFeatureUseCase(FeatureFlag.NIX18_BANNER)) {
            // Only a loaded state is changed; any other state is returned as is.
            state.update { current ->
                current.asLoaded()?.run {
                   // Existing extra info items are removed before appending, so at most one stays
                   // and it is always last.
                   copy(
                       items =  this.items.filterNot { it is ExtraInfoViewData } + ExtraInfoViewData(
                           productDetailsModel.product.id,
                           productDetailsModel.disclaimerText,
                           productDetailsModel.nix18
                       )
                   )
                } ?: current
            }
        }
    }
}
