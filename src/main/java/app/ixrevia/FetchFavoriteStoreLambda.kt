/*
 * Builds the favorite store state for the page from the member's address and the stored favorite
 * store. It geocodes the address when there is one, reads the favorite store, and returns
 * NoFavoriteStore when none is stored; otherwise it picks list and marker icons by store format,
 * formats the distance when a location exists and derives today's open or closed label.
 */
package app.ixrevia

import com.eldevex.albertheijn.R

import app.dates.amsterdamZone
import app.dates.formatTime
import app.dates.isToday
import app.geocoding.DistanceFormatter
import app.geocoding.getLocationForAddress
import app.label.text.ResourceString
import java.time.LocalTime
import nl.ah.appie.dto.legacy.StoreFormatCodes

internal class FetchFavoriteStoreLambda constructor(private val viewModel: FavoriteStoreViewModel) {
    /**
     * Suspends on the member lookup, the geocoding and the repository read in that order;
     * geocoding runs only when the member has a single-line address.
     */
    suspend operator fun invoke(): FavoriteStoreState {
        // A missing address leaves the location null, which only drops the distance and
        // never the store.
        val member = viewModel.getMemberUseCase.getMemberState()
        val addressStreet = member.address?.singleLineAddress
        val location = if (addressStreet != null) {
            getLocationForAddress(addressStreet, viewModel.geocoderUtil)
        } else {
            null
        }
        val store = viewModel.getFavoriteStoreUseCase.getRepository().getFavoriteStore()
        return if (store != null) {
            // Set only when both the geocoded location and the measured distance are non-null;
            // otherwise distanceToStore stays null.
            val distanceBetweenLocations = location?.distanceToLocation(store.location)?.let {
                DistanceFormatter.formatDistance(it)
            }
            // Any format code other than the three listed falls back to the xs icon; the marker
            // mapping below follows the same rule.
            val storeIcon = when (store.formatCode) {
                StoreFormatCodes.TOGO.code -> R.drawable.store_togo
                StoreFormatCodes.XL.code -> R.drawable.store_xl
                StoreFormatCodes.PUP.code -> R.drawable.store_pup
                else -> R.drawable.store_xs
            }
            with(store.addressModel) {
                val markerIcon = when (store.formatCode) {
                    StoreFormatCodes.TOGO.code -> R.drawable.store_togo_marker
                    StoreFormatCodes.XL.code -> R.drawable.store_xl_marker
                    StoreFormatCodes.PUP.code -> R.drawable.store_pup_marker
                    else -> R.drawable.store_xs_marker
                }
                FavoriteStoreState.CurrentFavoriteStore(
                    storeIconRes = storeIcon,
                    address = streetAndNumber,
                    zipAndCity = "$zipCode, $city",
                    openState = store.openingHours?.firstOrNull {
                        // Only the first entry dated today counts; a null list or no entry for
                        // today gives the closed label.
                        it.date.isToday
                    }?.let { dayForToday ->
                        val fromTime = dayForToday.fromTime
                        val untilTime = dayForToday.untilTime
                        val currentTime = LocalTime.now(amsterdamZone)
                        // Bounds are inclusive because isBefore and isAfter are strict: with hours
                        // 08:00 to 22:00, 22:00 shows open until 22:00 and 22:01 shows closed; a
                        // missing from or until time also counts as closed.
                        when {
                            fromTime == null || untilTime == null ||
                                // Before open
                                currentTime.isBefore(fromTime) ||
                                // After closed
                                currentTime.isAfter(untilTime) -> ResourceString(R.string.store_favorite_closed)
                            else -> ResourceString(
                                R.string.favorite_open_until,
                                arrayListOf(formatTime(untilTime)),
                            )
                        }
                    } ?: ResourceString(R.string.store_favorite_closed),
                    mapMarkerIconRes = markerIcon,
                    location = store.location,
                    distanceToStore = distanceBetweenLocations,
                )
            }
        } else {
            FavoriteStoreState.NoFavoriteStore
        }
    }
}
