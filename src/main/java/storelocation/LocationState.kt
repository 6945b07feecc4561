package storelocation

import android.location.Location

/** Where the device is as far as the store list knows: being looked up, found, or unknown and why. */
sealed class LocationState {
    object Searching : LocationState()
    data class Located(val location: Location) : LocationState()
    object NoPermission : LocationState()
    object LocationDisabled : LocationState()

    /**
     * The row that explains a missing location; [canRequestPermission] where the permission may be
     * asked for. None while searching or located.
     */
    fun toNoLocationItem(canRequestPermission: Boolean): NoLocationItem? = when (this) {
        NoPermission -> NoLocationItem(NoLocationItem.Reason.NO_PERMISSION, canRequestPermission)
        LocationDisabled -> NoLocationItem(NoLocationItem.Reason.LOCATION_DISABLED, false)
        else -> null
    }
}
