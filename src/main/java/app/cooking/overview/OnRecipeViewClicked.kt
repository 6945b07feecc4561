/*
 * Handles a click on an available advertisement banner. It tracks two events: one converted from
 * the ad model by toHySecondary, and an AdvertisementClickEvent with the region's language code
 * and the banner index. It then posts RecipeMmiAdvertisement with the same model.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.internal.FunctionReferenceImpl
import app.advertisement.AdvertisementClickEvent
import app.advertisement.toHySecondary
import app.home.Destination
import app.swipe.ItemRelativePosition
import shopping.intent.state.GarleTroState

public class OnRecipeViewClicked(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function2<GarleTroState.Available, Int, Unit> {
    override fun invoke(available: GarleTroState.Available, bannerIndex: Int) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        viewModel.eventTracker
            .track(
                event = available.model.toHySecondary()
            )
        // The region is read synchronously through the use case's repository on every click, and
        // its languageCode goes into the click event.
        val region =
            viewModel.getRegionUseCase.regionRepository.getRegion()
        // The banner index becomes a top-level ItemRelativePosition; for example, bannerIndex 2
        // gives position 2 and parentPosition null.
        viewModel.eventTracker
            .track(
                event = AdvertisementClickEvent(
                    advertisementModel = available.model,
                    languageCode = region.languageCode,
                    relativePosition = ItemRelativePosition(
                        position = bannerIndex,
                        parentPosition = null
                    )
                )
            )
        // Navigation is posted last, after both tracking calls have returned.
        viewModel.eventChannel.post(
            value = Destination.RecipeMmiAdvertisement(
                advertisement = available.model
            )
        )
    }
}
