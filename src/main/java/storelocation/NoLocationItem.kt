package storelocation

/**
 * The row of the nearby stores when the device's location is unknown: why, and whether the member
 * can be asked for the location permission from it.
 */
data class NoLocationItem(val reason: Reason, val canRequestPermission: Boolean) {
    enum class Reason { NO_PERMISSION, LOCATION_DISABLED }
}
