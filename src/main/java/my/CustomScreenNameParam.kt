/*
 * Carries a custom screen name string as the CUSTOM_SCREEN_NAME event parameter.
 */
package my

class CustomScreenNameParam(firebaseParamValue: String) : StringEventParam(key = EventParamKey.CUSTOM_SCREEN_NAME) {
    override val value: String = firebaseParamValue
}
