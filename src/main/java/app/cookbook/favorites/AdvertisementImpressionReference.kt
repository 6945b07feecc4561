/*
 * Records impressions for advertisement list items as they are shown on the cookbook category
 * overview. Unlike the click handler, it checks the item type, so items that are not
 * advertisements are ignored without error. It posts no view event, so showing an ad only produces
 * tracking.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.favorites

import app.advertisement.AdvertisementImpressionEvent
import adtracking.toImpressionTrackingEvent
import app.cookbook.CookbookCategoryOverviewViewModel
import listitems.ListItem
import app.swipe.ItemRelativePosition
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class AdvertisementImpressionReference(arity: Int, flags: Int, ownerClass: Class<out Any>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function2<Int, Any, Unit> {
    override fun invoke(p1: Int, p2: Any) {
        val vm = (receiver as CookbookCategoryOverviewViewModel)
        if (p2 is ListItem.Advertisement) {
            val ad2 = p2.advertisement

            // toImpressionTrackingEvent can return null for an ad; then only the generic
            // impression event below is tracked.
            val hySecondary = toImpressionTrackingEvent(ad2)
            if (hySecondary != null) {
                vm.eventTracker.track(hySecondary)
            }

            // This is tracked for every advertisement item, with position p1 and listSize null,
            // the same as the click event.
            vm.eventTracker.track(
                AdvertisementImpressionEvent(
                        advertisement = ad2,
                        language = vm.regionUseCase.provider.get().languageCode(),
                        itemPosition = ItemRelativePosition(
                            currentPosition = p1,
                            listSize = null
                        )
                    )
            )
        }
    }
}
