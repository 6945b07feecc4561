/*
 * Carries a creative name string as the CREATIVE_NAME event parameter.
 */
package my

class CreativeNameParam2(firebaseParamValue: String) : StringEventParam(key = EventParamKey.CREATIVE_NAME) {
    override val value: String = firebaseParamValue
}
