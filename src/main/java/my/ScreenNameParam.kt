package my

/**
 * Holds the name of a screen. Value key: [EventParamKey.SCREEN_NAME]
 */
class ScreenNameParam(firebaseParamValue: String) : StringEventParam(EventParamKey.SCREEN_NAME) {
    /**
     * Stored once at construction; value always returns this string.
     */
    val screenName: String = firebaseParamValue
    override val value: String
        get() = screenName
}
