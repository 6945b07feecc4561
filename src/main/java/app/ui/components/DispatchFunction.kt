/*
 * Acts as a no-argument function object whose behaviour is chosen by id. Each branch casts the
 * untyped field to the type it needs. Id 0 calls the field as a function, and 1 reads the bonus
 * offer parcelable from a fragment's arguments. Id 2 looks for display info among view data items,
 * and any other id tracks the stamps cancel event through a view model's analytics.
 */
package app.ui.components

import app.ralledor.RalleDorViewData
import app.ralledor.AlvoVanCardItem
import app.ralledor.ProductCardItem
import app.bundle2.ParcelableCompat
import app.hilt.internal.QuateVelOfferActivationBottomSheetFragment
import app.loyalty.stamps.StopCancelStampsEvent
import app.evlenia.overview.DorviRelOverviewViewModel
import bonus6.BonusOffer

// Shared callback; id selects which action runs on the given target.
public class DispatchFunction(
    public val Scaffold: Any,
    public val id: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (id) {
        0 -> {
            ((Scaffold as () -> Unit)())
        }

        1 -> {
            val fragment = Scaffold as QuateVelOfferActivationBottomSheetFragment
            val bundle = fragment.requireArguments()
            // Throws IllegalStateException when the key is absent instead of returning null.
            ParcelableCompat.getParcelable(bundle, "bonus_box_offer", BonusOffer::class.java)
                ?: error("Parcelable with key bonus_box_offer not found")
        }

        2 -> {
            val ralleDorViewData = Scaffold as RalleDorViewData
            // Returns the first non-null display info in list order, or null when the list is
            // empty or every value is null.
            ralleDorViewData.items.firstNotNullOfOrNull { item ->
                when (item) {
                    is ProductCardItem -> {
                        val productCardItem = item as ProductCardItem
                        productCardItem.data.displayInfo
                    }

                    is AlvoVanCardItem -> {
                        val alvoVanCardItem = item as AlvoVanCardItem
                        alvoVanCardItem.matchedBonus.displayInfo
                    }
                }
            }
        }

        else -> {
            val viewModel = Scaffold as DorviRelOverviewViewModel
            val and = viewModel.eventTracker
            and.analytics.track(StopCancelStampsEvent)
            Unit
        }
    }
}
