package my

/**
 * Holds the user's app locale
 */
class UserLocaleParam(firebaseParamValue: String) : StringEventParam(EventParamKey.USER_LOCALE) {
    /**
     * Stored once at construction; value always returns this same locale string.
     */
    val userLocale: String = firebaseParamValue
    override val value: String
        get() = userLocale
}
