/*
 * Records that an advertisement was shown. For a GarleTroState.Available state it tracks the
 * model's toHyPrimary event, while a click tracks toHySecondary. Every other state is ignored,
 * with no tracking and no navigation.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import app.advertisement.toHyPrimary
import shopping.intent.state.GarleTroState

class AdvertisementDisplayFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (GarleTroState) -> Unit {
    override fun invoke(advertisementViewData: GarleTroState) {
        val viewModel = receiver as RecipeDetailViewModel
        if (advertisementViewData is GarleTroState.Available) {
            viewModel.eventTracker.track(advertisementViewData.model.toHyPrimary())
        }
    }
}
