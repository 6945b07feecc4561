/*
 * Handles a click on an advertisement list item. It records two tracking events for the ad, then
 * posts an action carrying the ad to the cookbook category overview's view events. The first
 * argument is the item's list position and the second is the clicked list item.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.favorites

import app.advertisement.AdvertisementClickEvent
import adtracking.toClickTrackingEvent
import app.cookbook.CookbookCategoryOverviewViewModel
import cookbook.view.CookbookAction
import listitems.ListItem
import app.swipe.ItemRelativePosition
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class AdvertisementClickReference(arity: Int, flags: Int, ownerClass: Class<out Any>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function2<Int, Any, Unit> {
    override fun invoke(p1: Int, p2: Any) {
        val vm = (receiver as CookbookCategoryOverviewViewModel)
        // The second argument must be a ListItem.Advertisement; any other item throws
        // ClassCastException here, before anything is tracked.
        val ad = (p2 as ListItem.Advertisement).advertisement

        // The ad-specific click event goes first, then the generic AdvertisementClickEvent below.
        vm.eventTracker.track(toClickTrackingEvent(ad))
        vm.eventTracker.track(
            AdvertisementClickEvent(
                    advertisement = ad,
                    language = vm.regionUseCase.provider.get().languageCode(),
                    itemPosition = ItemRelativePosition(
                        currentPosition = p1,
                        listSize = null
                    )
                )
        )
        vm.viewEvents.post(CookbookAction.Advertisement(ad))
    }
}
