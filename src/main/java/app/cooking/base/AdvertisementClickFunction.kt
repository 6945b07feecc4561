/*
 * Handles a click on an advertisement slot, and only a GarleTroState.Available state counts. For
 * it, two events are tracked before navigating to the advertisement destination: toHySecondary of
 * the model, then an AdvertisementClickEvent with the region's language code. Any other state is
 * ignored.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import app.advertisement.AdvertisementClickEvent
import app.advertisement.toHySecondary
import shopping.intent.state.GarleTroState

class AdvertisementClickFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (GarleTroState) -> Unit {
    override fun invoke(advertisementViewData: GarleTroState) {
        val viewModel = receiver as RecipeDetailViewModel
        if (advertisementViewData is GarleTroState.Available) {
            val model = advertisementViewData.model
            viewModel.eventTracker.track(model.toHySecondary())
            // The region is asked for on each click, so the language code follows the current
            // region.
            val languageCode = viewModel.getRegionUseCase().languageCode
            viewModel.eventTracker.track(AdvertisementClickEvent(model, languageCode, null))
            viewModel.navigator.trySend(Destination.Advertisement(model))
        }
    }
}
