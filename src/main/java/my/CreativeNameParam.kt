package my

/**
 * Name of a creative element. Value key: [EventParamKey.CREATIVE_NAME]
 */
class CreativeNameParam(firebaseParamValue: String) : StringEventParam(EventParamKey.CREATIVE_NAME) {
    /**
     * Kept unchanged; value returns exactly the string given at construction.
     */
    val creativeName: String = firebaseParamValue
    override val value: String
		get() = creativeName
}
