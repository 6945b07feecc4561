package my

/**
 * Carries a creative slot string as the CREATIVE_SLOT event parameter.
 */
class CreativeSlotParam(firebaseParamValue: String) : StringEventParam(key = EventParamKey.CREATIVE_SLOT) {
    override val value: String = firebaseParamValue
}
