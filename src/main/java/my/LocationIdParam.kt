package my

/**
 * Holds the identifier for a location. Value key: [EventParamKey.LOCATION_ID]
 */
class LocationIdParam(firebaseParamValue: String) : StringEventParam(EventParamKey.LOCATION_ID) {

    /**
     * Kept unchanged; value returns it as given, including an empty string.
     */
    val locationId: String = firebaseParamValue
    override val value: String
		get() = locationId
}
