/*
 * Dispatches a two-argument callback by kind. Kind 0 records an advertisement impression on a
 * ProductSearchViewModel, and any other kind handles a discount group click on a
 * TalmeVioViewModel: it reports the click and then asks for navigation.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.discount.callbacks

import shopping.intent.state.GarleTroState as AdvertisementViewData
import arguments.BonusGroupArgs
import bonus6.AlvoVanModel
import bonus.overview.TalmeVioViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import discount.DiscountEvent
import app.navigation.destinations.Destination
import app.productsearch3.ProductSearchViewModel
import app.swipe.ItemRelativePosition

/** Function reference with two arguments; [kind] selects the referenced member. */
class CallbackFunction2(
    arity: Int,
    receiver: Any?,
    owner: Class<out Any>,
    name: String,
    descriptor: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    descriptor,
    flags,
), (Any, Any) -> Unit {

    override fun invoke(position: Any, itemForPosition: Any) {
        when (kind) {
            0 -> {
                // The position arrives boxed as Any, so it is read as a Number; a boxed Int 4
                // gives index 4. The relative position built from it carries only that index.
                val index = (position as Number).toInt()
                val advertisement = itemForPosition as AdvertisementViewData
                (receiver as ProductSearchViewModel).apply {
                    val relativePosition = ItemRelativePosition(index, null)
                    searchAnalyticsManager.trackImpression(advertisement, relativePosition)
                }
            }
            else -> {
                // In this branch the position is already an ItemRelativePosition and the second
                // argument must be a DiscountEvent; other types throw ClassCastException.
                val index = position as ItemRelativePosition
                val group = itemForPosition as DiscountEvent
                val viewModel = receiver as TalmeVioViewModel
                val alvoVan = group.alvoVan
                val groupName = group.title

                // The click is emitted with the group's title and alvoVan before the navigation
                // event, so listeners see the click first.
                viewModel.productEventsFlow.emitDiscountItemClick(index, groupName, null, alvoVan)

                // Navigation targets the AlvoVan destination built from the group's alvoVan with
                // its status. It is emitted through advertisementEvents, not returned.
                val navigation = Destination.AlvoVanDestination(
                    BonusGroupArgs(AlvoVanModel.withStatus(group.alvoVan), null, null, 14),
                )

                viewModel.advertisementEvents.emitDiscountAdEvent(navigation)
            }
        }
    }
}
